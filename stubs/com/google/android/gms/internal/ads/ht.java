// Stand-in for the Mobile Ads SDK's RewardedAd (obfuscated ht): a loads a plain placeholder ad and
// reports it loaded; b(activity, listener) "shows" it: the content callback (held by c) hears that
// it was shown, the listener gets the reward, then the callback hears that it was dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.LoadCallback;

import adsdk.AdRequestSpec;
import adsdk.RewardEarnedListener;
import adsdk.ScreenContentCallback;

import m5.t_2;

public final class ht {
    public final t_2 c = new t_2();

    public static void a(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new ht()));
    }

    public void b(Activity activity, RewardEarnedListener listener) {
        ScreenContentCallback callback = c.i;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShown();
            }
            listener.onAdLoaded(new mn());
            if (callback != null) {
                callback.onAdDismissed();
            }
        });
    }
}
