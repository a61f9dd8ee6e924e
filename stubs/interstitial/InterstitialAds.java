// Stand-in for the Mobile Ads SDK's InterstitialAd.load: loads a plain placeholder ad (tn) and
// reports it loaded on the main thread.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.LoadCallback;

import adsdk.AdRequestSpec;

import com.google.android.gms.internal.ads.tn;

public final class InterstitialAds {
    public static void load(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        // Ignores the unit id and request and never fails to load, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new tn()));
    }
}
