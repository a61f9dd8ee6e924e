// Stand-in for the consent SDK's provider (obfuscated d7_2): c() gives the value; a(value) makes a
// provider of it.
package com.google.android.gms.internal.consent_sdk;

public final class d7_2 {
    private final Object value;

    public d7_2(Object value) {
        this.value = value;
    }

    public static d7_2 a(Object value) {
        return new d7_2(value);
    }

    public Object c() {
        return value;
    }
}
