// Stand-in for the Mobile Ads SDK's AppOpenAd (obfuscated mf): a loads a plain placeholder ad and
// reports it loaded; b(activity) "shows" it, telling the content callback (held by field b) that it
// was shown and then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.LoadCallback;

import adsdk.AdRequestSpec;
import adsdk.ScreenContentCallback;

import m5.t_2;

public final class mf {
    public final t_2 b = new t_2();

    public static void a(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new mf()));
    }

    public void b(Activity activity) {
        ScreenContentCallback callback = b.i;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShown();
                callback.onAdDismissed();
            });
        }
    }
}
