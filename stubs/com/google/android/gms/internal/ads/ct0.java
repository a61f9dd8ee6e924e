// Stand-in for the Mobile Ads SDK's client configuration (obfuscated ct0); nothing reads it.
package com.google.android.gms.internal.ads;

public final class ct0 {
}
