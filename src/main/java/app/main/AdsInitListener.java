/*
 * Handles one of two events for the main activity, chosen by kind. Kind 0 destroys the banner ad
 * when the billing manager exists and BillingManager.isAnyPurchased(1) is true. Any other kind
 * takes the ads-initialized flag and logs it together with whether the call runs on the main
 * thread. It then refreshes ads.
 */
package app.main;

import android.os.Looper;

import androidx.lifecycle.f0_2;

import java.util.List;

import logging.Logger;
import ads.AdsManager;
import app.billing.BillingManager;

public final class AdsInitListener implements f0_2 {
    public final MainActivity owner;
    public final int kind;

    public AdsInitListener(MainActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void u(Object event) {
        switch (kind) {
            case 0: {
                List purchases = (List) event;
                if (owner.billingManager != null && BillingManager.isAnyPurchased(1)) {
                    owner.destroyBannerAd();
                }
                break;
            }
            default: {
                Boolean isMobileAdsInitialized = (Boolean) event;
                Logger.log(
                        "[ads] ads initialized (%b), main thread = %b", isMobileAdsInitialized,
                        Looper.myLooper() == Looper.getMainLooper()
                );
                // Ads are refreshed only when initialization succeeded, the ad manager and binding
                // both exist and AdsManager.consentChecked is false. The app-open ad is preloaded
                // only if AdsManager.mobileAdsReady is also set, but the banner is updated either
                // way.
                if (isMobileAdsInitialized && owner.adManager != null && owner.binding != null && !AdsManager.consentChecked) {
                    if (AdsManager.mobileAdsReady.get()) {
                        owner.adManager.appOpenHelper.preloadAd();
                    }
                    owner.updateBannerAd();
                }
                break;
            }
        }
    }
}
