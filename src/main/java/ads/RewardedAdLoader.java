/*
 * Keeps a cached rewarded ad for the current activity's layout and starts loading one when needed.
 * refreshAd selects a CachedRewardedAd from a static table that all loaders share. preloadAd
 * requests an ad into it and marks its loadState LOADING, and the entry forwards load results to
 * listener. callback receives earned rewards through RewardCallbackAdapter, which also calls
 * preloadAd after a dismiss. A held entry is replaced only once it has been shown.
 */
package ads;

import android.app.Activity;

import adsdk.AdRequestSpec;


import cache.LayoutHolder;

import com.google.android.gms.internal.ads.ht;

import adcallback.LoadCallback;

import screen.Layout;
import screen.LayoutKey;

import adsdk.RewardEarnedListener;

import java.lang.ref.WeakReference;

public final class RewardedAdLoader {
    /**
     * refreshAd reads and writes only indices 0 and 1 of this holder's key and slot arrays.
     */
    public static final LayoutHolder layoutHolder = new LayoutHolder(6);
    /**
     * Receives forwarded load success and failure from the current entry; may be null.
     */
    public LoadCallback listener;
    public CachedRewardedAd currentAd;
    /**
     * Receives each earned reward after HintStore has been credited; may be null.
     */
    public RewardEarnedListener callback;
    public final AdsManager controller;

    public RewardedAdLoader(AdsManager adsManager) {
        this.controller = adsManager;
    }

    /**
     * With createIfMissing true, it always ends with a non-null entry; with false, it only finds
     * an entry whose key equals the current layout. Nothing changes while the held entry is
     * unshown or there is no current activity.
     */
    public final void refreshAd(boolean createIfMissing) {
        LayoutHolder layoutHolder = RewardedAdLoader.layoutHolder;
        LayoutKey[] layoutKeys = (LayoutKey[]) layoutHolder.keys;
        CachedRewardedAd[] cachedAds = (CachedRewardedAd[]) layoutHolder.slots;
        Activity currentActivity = AdsManager.getCurrentActivity();
        if (currentActivity != null) {
            CachedRewardedAd current = this.currentAd;
            if (current == null || current.shown) {
                CachedRewardedAd cachedRewardedAd = null;
                if (createIfMissing) {
                    layoutHolder.reset();
                    LayoutKey keyFor = Layout.keyFor(currentActivity);
                    int bestDistance = Integer.MAX_VALUE;
                    int index = 0;
                    int bestIndex = 0;
                    while (true) {
                        if (index >= 2) {
                            // No slot matches this layout: reuse the one with the closest width
                            CachedRewardedAd evicted = cachedAds[bestIndex];
                            if (evicted != null) {
                                evicted.ad = null;
                            }
                            layoutKeys[bestIndex] = keyFor;
                            // The new entry's constructor sets loadState to NOT_LOADED and owner
                            // to this loader, so it needs no rebinding.
                            cachedRewardedAd = new CachedRewardedAd(this);
                            cachedAds[bestIndex] = cachedRewardedAd;
                            break;
                        }
                        if (keyFor.equals(layoutKeys[index])) {
                            cachedRewardedAd = cachedAds[index];
                            break;
                        }
                        LayoutKey layoutKey = layoutKeys[index];
                        // Example: width 1080 against stored widths 1000 and 1200 gives 80 and
                        // 120, so index 0 is replaced; an empty key would score 0 and be taken
                        // instead.
                        int distance = layoutKey == null ? 0 : Math.abs(keyFor.size.x - layoutKey.size.x);
                        if (distance < bestDistance) {
                            bestIndex = index;
                            bestDistance = distance;
                        }
                        index++;
                    }
                } else {
                    LayoutKey keyFor = Layout.keyFor(currentActivity);
                    for (int i = 0; i < 2; i++) {
                        if (keyFor.equals(layoutKeys[i])) {
                            cachedRewardedAd = cachedAds[i];
                            break;
                        }
                    }
                }
                this.currentAd = cachedRewardedAd;
                // A reused unshown entry may still belong to another loader; rebinding routes its
                // results to this loader's listener.
                if (cachedRewardedAd != null && !cachedRewardedAd.shown && cachedRewardedAd.owner.get() != this) {
                    cachedRewardedAd.owner = new WeakReference<>(this);
                }
            }
        }
    }

    public final void preloadAd() {
        Activity currentActivity = AdsManager.getCurrentActivity();
        refreshAd(true);
        if (currentActivity != null) {
            CachedRewardedAd cachedRewardedAd = this.currentAd;
            if (cachedRewardedAd != null) {
                com.bumptech.glide.AppState.getConfig().getClass();
                if (cachedRewardedAd.ad == null && !cachedRewardedAd.shown && !cachedRewardedAd.loading) {
                    cachedRewardedAd.loading = true;
                    AdRequestSpec adRequest = AdsManager.createAdRequest();
                    ht.a(currentActivity.getApplicationContext(), "ca-app-pub-0000000000000000/0000000003", adRequest, cachedRewardedAd);
                    // LOADING is published after the request is issued; the entry itself later
                    // sets LOADED or NOT_LOADED.
                    cachedRewardedAd.loadState.k(AdLoadState.LOADING);
                    return;
                }
            }
        }
    }
}
