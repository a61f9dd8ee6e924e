// Stand-in for the consent SDK's error builder (zzg): a() gives the FormError.
package com.google.android.gms.internal.consent_sdk;

import formerror.FormFailure;

public final class zzg {
    private final String message;

    public zzg(String message, int code) {
        // The code is dropped here; the SDK's FormError keeps it.
        this.message = message;
    }

    public FormFailure a() {
        return new FormFailure(message);
    }
}
