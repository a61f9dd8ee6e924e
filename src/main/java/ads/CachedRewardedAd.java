/*
 * Holds one rewarded ad for a RewardedAdLoader table entry, receives its load result and forwards
 * it to the loader's listener. Alongside the ad it keeps loadState. loadState is NOT_LOADED at
 * creation and on failure, LOADED on success, and LOADING once RewardedAdLoader starts a request.
 */
package ads;

import androidx.lifecycle.e0_2;

import adcallback.LoadCallback;

import adsdk.LoadFailure;

import com.google.android.gms.internal.ads.ht;

import java.lang.ref.WeakReference;

public final class CachedRewardedAd extends LoadCallback {
    public ht ad;
    public boolean loading;
    public boolean shown;
    public final e0_2 loadState;
    /**
     * Set to the creating loader in the constructor and replaced by refreshAd when another loader
     * takes the entry. Weak, so a collected loader yields null and forwarding is skipped.
     */
    public WeakReference owner;

    public CachedRewardedAd(RewardedAdLoader rewardedAdLoader) {
        this.loadState = new e0_2(AdLoadState.NOT_LOADED);
        this.owner = new WeakReference<>(rewardedAdLoader);
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure loadFailure) {
        this.loading = false;
        AdsManager adsManager = null;
        this.ad = null;
        this.loadState.k(AdLoadState.NOT_LOADED);
        RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.owner.get();
        if (rewardedAdLoader != null) {
            LoadCallback loadListener = rewardedAdLoader.listener;
            if (loadListener != null) {
                loadListener.onAdFailedToLoad(loadFailure);
            }
        }
        if (rewardedAdLoader != null) {
            adsManager = rewardedAdLoader.controller;
        }
        loadFailure.toString();
        AdsManager.logMissingActivity(adsManager);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        ht ad = (ht) obj;
        this.loading = false;
        this.ad = ad;
        this.loadState.k(AdLoadState.LOADED);
        RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.owner.get();
        // The listener hears of success only while a loader is still reachable and the ad is
        // non-null.
        if (!(this.ad == null || rewardedAdLoader == null)) {
            LoadCallback loadListener = rewardedAdLoader.listener;
            if (loadListener != null) {
                loadListener.onAdLoaded(ad);
            }
        }
        AdsManager.logMissingActivity(rewardedAdLoader != null ? rewardedAdLoader.controller : null);
    }
}
