// Stand-in for the consent SDK's small provider/listener (obfuscated a6_2): j is its value (a
// form-closed listener, a provider, or a value); c() provides it, b(error) tells the listener.
package com.google.android.gms.internal.consent_sdk;

import consentlisteners.FormErrorListener;

import formerror.FormFailure;

public final class a6_2 {
    public final int kind;
    public Object j;

    public a6_2(int kind, Object value) {
        this.kind = kind;
        j = value;
    }

    public a6_2(int kind) {
        this.kind = kind;
    }

    public Object c() {
        return j instanceof d7_2 ? ((d7_2) j).c() : j;
    }

    public void b(Object error) {
        ((FormErrorListener) j).onConsentFormError((FormFailure) error);
    }
}
