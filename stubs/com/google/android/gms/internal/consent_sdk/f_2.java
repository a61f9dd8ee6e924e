// Stand-in for the consent SDK's graph helper (obfuscated f_2).
package com.google.android.gms.internal.consent_sdk;

public final class f_2 {
}
