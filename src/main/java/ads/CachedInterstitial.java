/*
 * Holds one app-open ad for an AppOpenLoader table entry and receives that ad's load result. The
 * loading flag is cleared on both outcomes, so preloadAd may request again.
 */
package ads;

import android.os.SystemClock;

import adcallback.LoadCallback;

import adsdk.LoadFailure;


import com.google.android.gms.internal.ads.mf;

import java.lang.ref.WeakReference;

public final class CachedInterstitial extends LoadCallback {
    public mf ad;
    /**
     * Weak, so the entry does not keep its loader alive; both callbacks handle a collected loader
     * by passing null on.
     */
    public WeakReference owner;

    @Override
    public final void onAdFailedToLoad(LoadFailure loadFailure) {
        this.loading = false;
        this.ad = null;
        AppOpenLoader appOpenLoader = (AppOpenLoader) this.owner.get();
        AdsManager adsManager = appOpenLoader != null ? appOpenLoader.controller : null;
        loadFailure.toString();
        AdsManager.logMissingActivity(adsManager);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        mf ad = (mf) obj;
        this.loading = false;
        // The load time feeds AppOpenLoader's four-hour age check.
        this.loadTimeMillis = SystemClock.elapsedRealtime();
        this.ad = ad;
        AppOpenLoader appOpenLoader = (AppOpenLoader) this.owner.get();
        AdsManager.logMissingActivity(appOpenLoader != null ? appOpenLoader.controller : null);
    }

    public long loadTimeMillis;
    public boolean loading;
    public boolean shown;
}
