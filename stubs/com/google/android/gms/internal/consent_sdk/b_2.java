// Stand-in for the consent SDK's form factory (obfuscated b_2): i is its component graph.
package com.google.android.gms.internal.consent_sdk;

public final class b_2 {
    public c_2 i;
}
