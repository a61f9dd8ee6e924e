// Stand-in for the consent SDK's UserMessagingPlatform: no privacy options form is required, so
// showPrivacyOptionsForm reports the form closed with no error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consentlisteners.FormErrorListener;

public final class UserMessagingPlatform {
    public static void showPrivacyOptionsForm(Activity activity, FormErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormError(null));
    }
}
