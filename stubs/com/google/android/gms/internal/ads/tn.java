// Stand-in for the Mobile Ads SDK's loaded interstitial ad (obfuscated tn): b(activity) "shows" the
// placeholder, telling its content callback (held by c) that it was shown and then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsdk.ScreenContentCallback;

import m5.l0_2;

public final class tn extends r5.a_2 {
    public final l0_2 c = new l0_2();

    public void b(Activity activity) {
        ScreenContentCallback callback = c.callback.i;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShown();
                callback.onAdDismissed();
            });
        }
    }
}
