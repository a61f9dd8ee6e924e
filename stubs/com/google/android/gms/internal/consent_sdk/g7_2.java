// Stand-in for the consent SDK's consent-info update (obfuscated g7_2): run on the requester's
// executor, it tells the success listener that the consent information is up to date.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consentlisteners.InfoUpdateFailureListener;
import consentlisteners.InfoUpdateSuccessListener;

public final class g7_2 implements Runnable {
    public final InfoUpdateSuccessListener success;

    public g7_2(c_2 requester, Activity activity, w3.x_2 params, InfoUpdateSuccessListener success, InfoUpdateFailureListener failure) {
        this.success = success;
    }

    @Override
    public void run() {
        // Always succeeds; the SDK can report failure instead.
        success.onConsentInfoUpdated();
    }
}
