/*
 * Keeps a cached app-open ad for the current activity's layout and starts loading one when needed.
 * refreshAd picks a CachedInterstitial entry for the current layout from a static table that every
 * AppOpenLoader shares. preloadAd calls refreshAd(true) and then requests an ad into that entry,
 * which receives the load result. AppOpenManager reads currentAd to show the ad, and
 * RewardCallbackAdapter calls preloadAd again once the shown ad is dismissed.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import adsdk.AdRequestSpec;


import com.google.android.gms.internal.ads.mf;

import screen.Layout;
import screen.LayoutKey;

import slots.SlotHolder;

import java.lang.ref.WeakReference;

public final class AppOpenLoader {
    /**
     * Static, so a layout's entry outlives the loader that created it; refreshAd reads and writes
     * only indices 0 and 1 of its key and slot arrays.
     */
    public static final SlotHolder slotCache = new SlotHolder(5);
    public CachedInterstitial currentAd;
    public final AdsManager controller;

    public AppOpenLoader(AdsManager adsManager) {
        this.controller = adsManager;
    }

    /**
     * With createIfMissing false, it only looks up an entry whose key equals the current layout,
     * and leaves currentAd null if none matches. With true, it always ends with a non-null entry,
     * either reusing a matching one or replacing another. It does nothing when there is no current
     * activity.
     */
    public final void refreshAd(boolean createIfMissing) {
        SlotHolder slotHolder = AppOpenLoader.slotCache;
        LayoutKey[] layoutKeys = (LayoutKey[]) slotHolder.keys;
        CachedInterstitial[] cachedAds = (CachedInterstitial[]) slotHolder.slots;
        Activity currentActivity = AdsManager.getCurrentActivity();
        if (currentActivity != null) {
            CachedInterstitial current = this.currentAd;
            if (current != null) {
                // An unshown entry still waiting for its ad (ad null) is also kept. Example:
                // loaded at 1,000,000 ms and now 15,500,000 ms gives 14,500,000 ≥ 14,400,000, so
                // the entry is looked up again.
                boolean shown = current.shown;
                // Keep the current unshown ad unless it was loaded four or more hours ago
                if (!shown && (current.ad == null || shown || SystemClock.elapsedRealtime() - current.loadTimeMillis < 14400000L)) {
                    return;
                }
            }
            CachedInterstitial cachedAd = null;
            if (createIfMissing) {
                slotHolder.reset();
                LayoutKey keyFor = Layout.keyFor(currentActivity);
                int bestDistance = Integer.MAX_VALUE;
                int index = 0;
                int bestIndex = 0;
                while (true) {
                    if (index >= 2) {
                        // No slot matches this layout: reuse the one with the closest width
                        CachedInterstitial evicted = cachedAds[bestIndex];
                        if (evicted != null) {
                            // Dropping the old ad means any loader still holding the evicted entry
                            // finds no ad to show.
                            evicted.ad = null;
                        }
                        layoutKeys[bestIndex] = keyFor;
                        cachedAd = new CachedInterstitial();
                        cachedAd.owner = new WeakReference<>(this);
                        cachedAds[bestIndex] = cachedAd;
                        break;
                    }
                    if (keyFor.equals(layoutKeys[index])) {
                        cachedAd = cachedAds[index];
                        break;
                    }
                    LayoutKey layoutKey = layoutKeys[index];
                    // An empty key scores 0, so an unused index wins, and ties keep the lower
                    // index because the test is strict. Example: current width 1080 against stored
                    // widths 720 and 1440 gives 360 and 360, so index 0 is replaced.
                    int distance = layoutKey == null ? 0 : Math.abs(keyFor.size.x - layoutKey.size.x);
                    if (distance < bestDistance) {
                        bestIndex = index;
                        bestDistance = distance;
                    }
                    index++;
                }
            } else {
                slotHolder.reset();
                LayoutKey keyFor = Layout.keyFor(currentActivity);
                for (int i = 0; i < 2; i++) {
                    if (keyFor.equals(layoutKeys[i])) {
                        cachedAd = cachedAds[i];
                        break;
                    }
                }
            }
            this.currentAd = cachedAd;
            // Rebinds the entry's owner so its load callbacks reach the loader that now holds it;
            // a shown entry keeps its owner.
            if (cachedAd != null && !cachedAd.shown && cachedAd.owner.get() != this) {
                cachedAd.owner = new WeakReference<>(this);
            }
        }
    }

    public final void preloadAd() {
        Activity currentActivity = AdsManager.getCurrentActivity();
        refreshAd(true);
        if (currentActivity != null) {
            CachedInterstitial cachedInterstitial = this.currentAd;
            if (cachedInterstitial != null) {
                com.bumptech.glide.AppState.getConfig().getClass();
                // Setting the loading flag first keeps repeated calls from sending a second
                // request until the entry's callback clears it on success or failure. An entry
                // that already has an ad or was shown is never reloaded.
                if (cachedInterstitial.ad == null && !cachedInterstitial.shown && !cachedInterstitial.loading) {
                    cachedInterstitial.loading = true;
                    AdRequestSpec adRequest = AdsManager.createAdRequest();
                    Context applicationContext = currentActivity.getApplicationContext();
                    mf.a(applicationContext, "ca-app-pub-0000000000000000/0000000002", adRequest, cachedInterstitial);
                    return;
                }
            }
        }
    }
}
