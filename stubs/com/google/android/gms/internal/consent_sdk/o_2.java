// Stand-in for the consent SDK's form-loaded listener and status listener (obfuscated o_2): it
// holds its two parts.
package com.google.android.gms.internal.consent_sdk;

public final class o_2 {
    public final Object a;
    public final Object b;

    public o_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
