package com.google.android.gms.internal.ads;

import ads.AdsManager;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banner created by MainActivity.updateBannerAd.
 */
public final class BannerAdListener extends AdListener {
    public final AdsManager adsManager;

    /**
     * Keeps the AdsManager; no AdListener callback is overridden in this class.
     */
    public BannerAdListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
