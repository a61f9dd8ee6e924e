/*
 * Keeps a cached interstitial ad for the current activity's layout and starts loading one when
 * needed. refreshSlot selects an InterstitialSlot from a static table that all loaders share.
 * preloadAd fills the slot through InterstitialAds.load, with the slot as load callback. After a
 * dismiss, RewardCallbackAdapter notifies callback and calls preloadAd again. Unlike
 * AppOpenLoader, a held slot is replaced only after it has been shown, with no age limit.
 */
package ads;

import android.app.Activity;

import adsdk.AdRequestSpec;


import cache.LayoutHolder;

import interstitial.InterstitialAds;

import screen.Layout;
import screen.LayoutKey;

import java.lang.ref.WeakReference;

public final class InterstitialLoader {
    public static final LayoutHolder slotCache = new LayoutHolder(5);
    public InterstitialSlot cachedSlot;
    public final AdsManager controller;
    /**
     * RewardCallbackAdapter notifies it when the interstitial is dismissed or fails to show; it
     * may be null.
     */
    public com.google.ads.mediation.QuizInterstitialListener callback;

    public InterstitialLoader(AdsManager adsManager) {
        this.controller = adsManager;
    }

    /**
     * With createIfMissing true, it always ends with a non-null slot. With false, it only finds a
     * slot whose key equals the current layout, and the table is not reset. Nothing changes while
     * the held slot is unshown or there is no current activity.
     */
    public final void refreshSlot(boolean createIfMissing) {
        LayoutHolder layoutHolder = slotCache;
        LayoutKey[] layoutKeys = (LayoutKey[]) layoutHolder.keys;
        InterstitialSlot[] slots = (InterstitialSlot[]) layoutHolder.slots;
        Activity currentActivity = AdsManager.getCurrentActivity();
        if (currentActivity != null) {
            InterstitialSlot current = this.cachedSlot;
            if (current == null || current.shown) {
                InterstitialSlot slot = null;
                if (createIfMissing) {
                    layoutHolder.reset();
                    LayoutKey keyFor = Layout.keyFor(currentActivity);
                    int bestDistance = Integer.MAX_VALUE;
                    int index = 0;
                    int bestIndex = 0;
                    while (true) {
                        if (index >= 2) {
                            // No slot matches this layout: reuse the one with the closest width
                            InterstitialSlot evicted = slots[bestIndex];
                            if (evicted != null) {
                                // Clearing the evicted slot's ad means a loader still referencing
                                // it finds nothing to show.
                                evicted.ad = null;
                            }
                            layoutKeys[bestIndex] = keyFor;
                            slot = new InterstitialSlot();
                            slot.ownerRef = new WeakReference<>(this);
                            slots[bestIndex] = slot;
                            break;
                        }
                        if (keyFor.equals(layoutKeys[index])) {
                            slot = slots[index];
                            break;
                        }
                        LayoutKey layoutKey = layoutKeys[index];
                        // An empty key scores 0, so an unused index is taken first, and equal
                        // distances keep the lower index. Example: width 720 against stored widths
                        // 1080 and 600 gives 360 and 120, so index 1 is replaced.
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
                            slot = slots[i];
                            break;
                        }
                    }
                }
                this.cachedSlot = slot;
                // Rebinding ownerRef makes the slot's load callbacks reach this loader.
                if (slot != null && !slot.shown && slot.ownerRef.get() != this) {
                    slot.ownerRef = new WeakReference<>(this);
                }
            }
        }
    }

    public final void preloadAd() {
        Activity currentActivity = AdsManager.getCurrentActivity();
        refreshSlot(true);
        if (currentActivity != null) {
            InterstitialSlot slot = this.cachedSlot;
            if (slot != null) {
                com.bumptech.glide.AppState.getConfig().getClass();
                // Setting loading before the request stops a second call from requesting again
                // while the first is pending.
                if (slot.ad == null && !slot.shown && !slot.loading) {
                    slot.loading = true;
                    AdRequestSpec adRequest = AdsManager.createAdRequest();
                    InterstitialAds.load(currentActivity.getApplicationContext(), "ca-app-pub-0000000000000000/0000000001", adRequest, slot);
                    return;
                }
            }
        }
    }
}
