/*
 * Receives full-screen events for one ad show and routes them to the loader it was built for:
 * state 0 for InterstitialLoader, 1 for AppOpenLoader, 2 for RewardedAdLoader. Showing sets
 * AdsManager.observerRegistered and dismissal clears it, which is how AppOpenManager knows a
 * full-screen ad is on screen. Dismissal and show failure both restore the banner. Only dismissal
 * preloads the next ad, and only the interstitial case notifies its mediation callback. The target
 * is weak, so loader work is skipped once the loader is gone.
 */
package ads;

import adsdk.RewardEarnedListener;
import adsdk.ScreenContentCallback;
import adsdk.ShowFailure;

import app.modes.HintStore;

import com.google.android.gms.internal.ads.mn;

import java.lang.ref.WeakReference;

public final class RewardCallbackAdapter extends ScreenContentCallback implements RewardEarnedListener {
    // Kind of loader held in target: 0 interstitial, 1 app open, anything else rewarded
    public final int state;

    /**
     * Grants the reward: 300 hints and 10 pending changes on HintStore, even when the loader is
     * gone, and then forwards the reward to the rewarded loader's callback. The target is cast to
     * RewardedAdLoader whatever the state, so a live target of another kind throws
     * ClassCastException.
     */
    @Override
    public void onAdLoaded(mn reward) {
        HintStore hintStore = HintStore.INSTANCE;
        com.bumptech.glide.AppState.getConfig().getClass();
        hintStore.addHints(300);
        hintStore.pendingChanges += 10;

        RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.target.get();
        if (rewardedAdLoader != null) {
            AdsManager.attachScreenName();
        }
        if (rewardedAdLoader != null) {
            RewardEarnedListener timerListener = rewardedAdLoader.callback;
            if (timerListener != null) {
                timerListener.onAdLoaded(reward);
            }
        }
        AdsManager.logMissingActivity(rewardedAdLoader != null ? rewardedAdLoader.controller : null);
    }

    /**
     * Weak, so an adapter held by the shown ad does not keep the loader alive.
     */
    public final WeakReference target;

    @Override
    public final void onAdDismissed() {
        switch (this.state) {
            case 0:
                // Cleared whether or not the loader is still reachable, so the app-open check is
                // unblocked even when the loader has been collected.
                AdsManager.observerRegistered = false;
                InterstitialLoader interstitialLoader = (InterstitialLoader) this.target.get();
                if (interstitialLoader != null) {
                    interstitialLoader.controller.showBanner();
                    com.google.ads.mediation.QuizInterstitialListener mediationCallback = interstitialLoader.callback;
                    if (mediationCallback != null) {
                        mediationCallback.onAdDismissed();
                    }
                    // Starts the next interstitial load right after dismissal; preloadAd decides
                    // whether a request is actually sent.
                    interstitialLoader.preloadAd();
                }
                break;

            case 1:
                AdsManager.observerRegistered = false;
                AppOpenLoader appOpenLoader = (AppOpenLoader) this.target.get();
                if (appOpenLoader != null) {
                    appOpenLoader.controller.showBanner();
                    appOpenLoader.preloadAd();
                }
                break;

            default:
                AdsManager.observerRegistered = false;
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.target.get();
                if (rewardedAdLoader != null) {
                    rewardedAdLoader.controller.showBanner();
                    rewardedAdLoader.preloadAd();
                }
                break;
        }
    }

    @Override
    public final void onAdFailedToShow(ShowFailure showFailure) {
        // Leaves observerRegistered unchanged and preloads nothing. The banner comes back, and for
        // interstitials the mediation callback hears of the failure.
        AdsManager adsManager = null;
        switch (this.state) {
            case 0:
                InterstitialLoader interstitialLoader = (InterstitialLoader) this.target.get();
                if (interstitialLoader != null) {
                    interstitialLoader.controller.showBanner();
                    com.google.ads.mediation.QuizInterstitialListener mediationCallback = interstitialLoader.callback;
                    if (mediationCallback != null) {
                        mediationCallback.onAdFailedToShow(showFailure);
                    }
                }
                if (interstitialLoader != null) {
                    adsManager = interstitialLoader.controller;
                }
                AdsManager.logMissingActivity(adsManager);
                break;

            case 1:
                AppOpenLoader appOpenLoader = (AppOpenLoader) this.target.get();
                if (appOpenLoader != null) {
                    appOpenLoader.controller.showBanner();
                }
                if (appOpenLoader != null) {
                    adsManager = appOpenLoader.controller;
                }
                showFailure.toString();
                AdsManager.logMissingActivity(adsManager);
                break;

            default:
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.target.get();
                if (rewardedAdLoader != null) {
                    rewardedAdLoader.controller.showBanner();
                }
                if (rewardedAdLoader != null) {
                    adsManager = rewardedAdLoader.controller;
                }
                AdsManager.logMissingActivity(adsManager);
                break;
        }
    }

    @Override
    public final void onAdShown() {
        AdsManager adsManager = null;
        switch (this.state) {
            case 0:
                AdsManager.observerRegistered = true;
                InterstitialLoader interstitialLoader = (InterstitialLoader) this.target.get();
                if (interstitialLoader != null) {
                    AdsManager.attachScreenName();
                }
                if (interstitialLoader != null) {
                    adsManager = interstitialLoader.controller;
                }
                AdsManager.logMissingActivity(adsManager);
                break;

            case 1:
                AdsManager.observerRegistered = true;
                AppOpenLoader appOpenLoader = (AppOpenLoader) this.target.get();
                if (appOpenLoader != null) {
                    AdsManager.attachScreenName();
                }
                if (appOpenLoader != null) {
                    adsManager = appOpenLoader.controller;
                }
                AdsManager.logMissingActivity(adsManager);
                break;

            default:
                AdsManager.observerRegistered = true;
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.target.get();
                if (rewardedAdLoader != null) {
                    adsManager = rewardedAdLoader.controller;
                }
                AdsManager.logMissingActivity(adsManager);
                break;
        }
    }

    /**
     * Each constructor fixes state for the loader kind it wraps, and the handlers cast target to
     * that kind.
     */
    public RewardCallbackAdapter(InterstitialLoader interstitialLoader) {
        this.state = 0;
        this.target = new WeakReference<>(interstitialLoader);
    }

    public RewardCallbackAdapter(AppOpenLoader appOpenLoader) {
        this.state = 1;
        this.target = new WeakReference<>(appOpenLoader);
    }

    public RewardCallbackAdapter(RewardedAdLoader rewardedAdLoader) {
        this.state = 2;
        this.target = new WeakReference<>(rewardedAdLoader);
    }
}
