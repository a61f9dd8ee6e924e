package consentflow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdsInitTask;
import ads.AdsManager;
import ads.ConsentOwner;

import formerror.FormFailure;

/**
 * The end of a consent check (kind 5, also named a2.w_2): once consent lets ads be requested, the
 * ads SDK is started once per process (AdsInitTask kind 0, posted on the main thread, where its
 * InitRequest subscribers expect it); when it is already started, the ready state is published
 * again for the activity that asked.
 */
public final class ConsentFlow {
    public final int kind;

    public ConsentFlow(int kind) {
        this.kind = kind;
    }

    public static void onResult(FormFailure formFailure, boolean fromUser) {
        // A form failure is only logged, and nothing else happens.
        if (formFailure != null) {
            Log.w("Ads", "consent: " + formFailure.message);
            return;
        }
        Activity activity = AdsManager.getCurrentActivity();
        // Stops when there is no current activity or when consentInformation.a() is false.
        if (activity == null || !ConsentOwner.getInstance().consentInformation.a()) {
            return;
        }
        if (AdsManager.mobileAdsReady.get()) {
            // The SDK is already started: TRUE is published again through consentState for the
            // activity that asked.
            AdsManager.consentState.i(Boolean.TRUE);
        } else if (AdsManager.adsEnabled.compareAndSet(false, true)) {
            // The application context is passed, so the task keeps no reference to the activity.
            new Handler(Looper.getMainLooper()).post(new AdsInitTask(activity.getApplicationContext(), 0));
        }
    }
}
