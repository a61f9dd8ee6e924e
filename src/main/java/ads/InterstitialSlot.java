/*
 * Load callback for one interstitial. Success stores the ad, failure clears it, and both clear
 * loading and log when the owning loader is gone.
 */
package ads;

import com.google.android.gms.internal.ads.tn;

import java.lang.ref.WeakReference;

import adcallback.LoadCallback;

import adsdk.LoadFailure;


public final class InterstitialSlot extends LoadCallback {
    /**
     * Weak, so the slot does not keep its InterstitialLoader alive; a collected loader gives a
     * null controller, which logMissingActivity logs.
     */
    public WeakReference ownerRef;
    public tn ad;
    public boolean loading;
    public boolean shown;


    @Override
    public final void e(Object obj) {
        final r5.a_2 loadedAd = (r5.a_2) obj;
        this.loading = false;
        this.ad = (tn) loadedAd;
        final InterstitialLoader interstitialLoader = (InterstitialLoader) this.ownerRef.get();
        AdsManager.logMissingActivity(interstitialLoader != null ? interstitialLoader.controller : null);
    }

    @Override
    public final void b(LoadFailure error) {
        this.loading = false;
        this.ad = null;
        final InterstitialLoader interstitialLoader = (InterstitialLoader) this.ownerRef.get();
        final AdsManager controller = interstitialLoader != null ? interstitialLoader.controller : null;
        error.toString();
        AdsManager.logMissingActivity(controller);
    }


}
