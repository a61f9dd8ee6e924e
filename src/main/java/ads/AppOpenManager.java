/*
 * Decides, when its lifecycle owner starts, whether to show an app-open ad. The activity lifecycle
 * callbacks track the latest AdActivity that was started or resumed, and forget it when an
 * AdActivity is destroyed. onStart uses that activity's AdsManager and its AppOpenLoader. A show
 * needs nextAllowedMillis to have passed, at least five minutes since lastShownMillis, and no
 * full-screen ad flagged as on screen. Otherwise onStart only makes sure an ad is cached or
 * loading.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.t_2;

import app.main.MainActivity;

import com.google.android.gms.internal.ads.mf;

public final class AppOpenManager implements androidx.lifecycle.e_2, Application.ActivityLifecycleCallbacks {

    public static AppOpenManager instance;
    /**
     * Both values are on the elapsedRealtime clock. nextAllowedMillis is a lower bound on the
     * current time; it is reset to 0 after a show.
     */
    public static long lastShownMillis;
    public static long nextAllowedMillis;

    /**
     * Set by the started and resumed callbacks and cleared when any AdActivity is destroyed, so it
     * can point to an activity that is paused or stopped.
     */
    public AdActivity currentActivity;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof AdActivity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (activity instanceof AdActivity) {
            this.currentActivity = (AdActivity) activity;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (activity instanceof AdActivity) {
            this.currentActivity = (AdActivity) activity;
        }
    }

    @Override
    public final void a(t_2 owner) {
    }

    @Override
    public final void onDestroy(t_2 owner) {
    }

    @Override
    public final void b(t_2 owner) {
    }

    @Override
    public final void d(t_2 owner) {
    }

    @Override
    public final void onStop(t_2 owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onStart(t_2 lifecycleOwner) {
        AdActivity resumedActivity = this.currentActivity;
        if (resumedActivity != null) {
            // Assumes every tracked AdActivity is a MainActivity; any other subtype throws
            // ClassCastException here.
            MainActivity mainActivity = (MainActivity) resumedActivity;
            AdsManager adsManager;
            // Once AdsManager.consentChecked is true, adsManager stays null and onStart does
            // nothing.
            if (AdsManager.consentChecked) {
                adsManager = null;
            } else {
                adsManager = mainActivity.adManager;
            }
            if (adsManager != null) {
                AppOpenLoader appOpenLoader = adsManager.appOpenHelper;
                boolean shown = false;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime >= nextAllowedMillis) {
                    // Example: last shown at 1,000,000 ms and started at 1,200,000 ms gives
                    // 200,000 < 300,000, so control skips to the lookup and preload at the end.
                    // While lastShownMillis is still 0, the device uptime itself must reach five
                    // minutes.
                    long sinceLastShown = elapsedRealtime - lastShownMillis;
                    com.bumptech.glide.AppState.getConfig().getClass();
                    // At least five minutes since the last app open ad
                    if (sinceLastShown >= 300000) {
                        // RewardCallbackAdapter sets observerRegistered while any full-screen ad
                        // is on screen, so an app-open ad is not stacked on top of another.
                        if (!AdsManager.observerRegistered) {
                            AdsManager loaderManager = appOpenLoader.controller;
                            Activity foregroundActivity = AdsManager.getCurrentActivity();
                            // Lookup only: no entry is created here, so an unknown layout leaves
                            // currentAd null and the code falls through to preloading.
                            appOpenLoader.refreshAd(false);
                            CachedInterstitial availableAd;
                            if (foregroundActivity != null && (availableAd = appOpenLoader.currentAd) != null
                                    && availableAd.ad != null && !availableAd.shown) {
                                try {
                                    RewardCallbackAdapter rewardCallbackAdapter = new RewardCallbackAdapter(appOpenLoader);
                                    View view = loaderManager.banner;
                                    if (view != null) {
                                        // The banner is hidden before the show and brought back by
                                        // showBanner if the ad cannot be shown. After a real show,
                                        // the adapter's dismiss or show-failure handler restores
                                        // it.
                                        view.setVisibility(View.INVISIBLE);
                                    }
                                    CachedInterstitial cachedInterstitial = appOpenLoader.currentAd;
                                    mf mfAd = cachedInterstitial.ad;
                                    if (mfAd != null && !cachedInterstitial.shown) {
                                        // The adapter is attached before b(...) so the ad's events
                                        // reach it. Marking the entry shown stops a second show
                                        // and lets refreshAd replace the entry.
                                        mfAd.b.i = rewardCallbackAdapter;
                                        mfAd.b(foregroundActivity);
                                        cachedInterstitial.shown = true;
                                        shown = true;
                                    }
                                    if (!shown) {
                                        loaderManager.showBanner();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                            }
                            // After a show, the time is recorded and AdCooldown gets a two-minute
                            // hold (now + 120,000 ms). There is no preload here, because
                            // RewardCallbackAdapter's dismiss handler preloads the next ad.
                            if (shown) {
                                lastShownMillis = SystemClock.elapsedRealtime();
                                nextAllowedMillis = 0;
                                com.google.android.gms.internal.ads.AdCooldown cooldown = com.google.android.gms.internal.ads.AdCooldown.getInstance();
                                com.bumptech.glide.AppState.getConfig().getClass();
                                cooldown.getClass();
                                cooldown.nextAllowedMillis = SystemClock.elapsedRealtime() + 120000;
                                return;
                            }
                        }
                        // Reached when no ad was shown; loading waits until mobileAdsReady is set.
                        if (AdsManager.mobileAdsReady.get()) {
                            appOpenLoader.preloadAd();
                        }
                        return;
                    }
                }
                // The timing gate was not met, so nothing is shown. If the current layout has no
                // ready, unshown ad, a load starts so one is waiting for a later start.
                appOpenLoader.refreshAd(false);
                CachedInterstitial cachedAd = appOpenLoader.currentAd;
                if ((cachedAd == null || (cachedAd.ad == null || cachedAd.shown)) && AdsManager.mobileAdsReady.get()) {
                    appOpenLoader.preloadAd();
                }
            }
        }
    }

}
