// Stand-in for the consent SDK's form configuration (obfuscated q_2).
package com.google.android.gms.internal.consent_sdk;

public final class q_2 {
}
