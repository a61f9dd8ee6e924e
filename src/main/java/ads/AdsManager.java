/*
 * Coordinates ads for MainActivity. It is a lifecycle observer that owns the banner and the
 * interstitial, rewarded and app-open loaders, and it shares static flags with AdsInitTask. On
 * each onStart it runs the consent update, which calls ConsentFlow.onResult directly when cached
 * info is fresh or consentInformation.a() is true, and otherwise sends a request whose listeners
 * receive canInit. The banner loads only after mobileAdsReady is set, and the show methods hide
 * the banner while an ad is shown. onDestroy drops the activity reference, the banner and the
 * cached interstitial and rewarded ads.
 */
package ads;

import consentflow.ConsentFlow;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.g7_2;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

import m5.l0_2;

import w3.x_2;

import app.main.MainActivity;

import logging.Logger;

import adsdk.AdRequestSpec;

public final class AdsManager implements androidx.lifecycle.e_2 {
    public static final AtomicBoolean adsEnabled = new AtomicBoolean(false);
    /**
     * Set true only by AdsInitTask kind 0. It gates loadBanner, decides whether setAppVolume
     * applies at once, and is passed as canInit on each onStart.
     */
    public static final AtomicBoolean mobileAdsReady = new AtomicBoolean(false);
    public static final e0_2 consentState = new e0_2(Boolean.FALSE);
    public static final d0_2 observedState;
    /**
     * Latest volume set before mobileAdsReady. It is read and written only under the
     * AdsManager.class lock, and a newer call replaces an older one.
     */
    public static MuteSettings pendingMuteSettings;
    public static boolean observerRegistered;
    public static boolean consentChecked;
    /**
     * Weak, so the manager does not keep a finished activity alive; it is null before construction
     * and after onDestroy.
     */
    public static WeakReference currentActivityRef;
    public int bannerRetries;
    public g5.BaseAdView banner;
    public final RewardedAdLoader rewardedLoader;
    public final AppOpenLoader appOpenHelper;
    public final InterstitialLoader interstitialLoader;

    static {
        // observedState mirrors consentState but only emits when the value actually changes
        final Ref.BooleanRef firstValue = new Ref.BooleanRef();
        firstValue.element = true;
        d0_2 mediator;
        // When consentState already holds a value (e differs from the e0_2.k marker), the mediator
        // is seeded with that value and firstValue becomes false; otherwise the mediator starts
        // empty and firstValue stays true.
        if (AdsManager.consentState.e != e0_2.k) {
            firstValue.element = false;
            mediator = new d0_2(AdsManager.consentState.d());
            mediator.l = new q.f_2();
        } else {
            mediator = new d0_2();
            mediator.l = new q.f_2();
        }
        final w0_2 onChanged = new w0_2(mediator, firstValue);
        final x0_2 observer = new x0_2(onChanged);
        final c0_2 source = new c0_2(AdsManager.consentState, observer);
        final q.f_2 sources = mediator.l;
        // Registers consentState by hand in the mediator's source list. An existing entry is
        // reused; otherwise a new node is appended at the tail j, becoming the head i too when the
        // list is empty, and the count l grows by one.
        final q.c_2 existingEntry = sources.b(AdsManager.consentState);
        Object existing;
        if (existingEntry != null) {
            existing = existingEntry.j;
        } else {
            final q.c_2 newEntry = new q.c_2(AdsManager.consentState, source);
            sources.l++;
            final q.c_2 tail = sources.j;
            if (tail == null) {
                sources.i = newEntry;
                sources.j = newEntry;
            } else {
                tail.k = newEntry;
                newEntry.l = tail;
                sources.j = newEntry;
            }
            existing = null;
        }
        final c0_2 existingSource = (c0_2) existing;
        // A source may be registered with only one observer; registering it again with a different
        // observer throws.
        if (existingSource != null && existingSource.j != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // consentState.f(source) runs only for a newly added source and only when mediator.c is
        // above 0.
        if (existingSource == null && mediator.c > 0) {
            AdsManager.consentState.f(source);
        }
        observedState = mediator;
        AdsManager.observerRegistered = false;
    }

    /**
     * Publishes mainActivity as the current activity, builds the three loaders around this
     * manager, resets consentState to false, and registers the ConsentOwner singleton and then
     * this manager on the lifecycle.
     */
    public AdsManager(final MainActivity mainActivity, final v_2 lifecycle) {
        currentActivityRef = new WeakReference<>(mainActivity);
        this.interstitialLoader = new InterstitialLoader(this);
        this.rewardedLoader = new RewardedAdLoader(this);
        this.appOpenHelper = new AppOpenLoader(this);
        AdsManager.consentState.k(Boolean.FALSE);
        lifecycle.a(ConsentOwner.getInstance());
        lifecycle.a(this);
    }

    public static AdRequestSpec createAdRequest() {
        // Builds a new request on each call, so no request object is shared between loads.
        return new AdRequestSpec(new g5.f_2(2));
    }

    /**
     * Returns null when no activity was recorded or when it has been collected.
     */
    public static Activity getCurrentActivity() {
        final WeakReference activityRef = AdsManager.currentActivityRef;
        Activity activity;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * Does nothing unless the current activity is a MainActivity with soundEffects set.
     */
    public static void attachScreenName() {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) currentActivity;
            if (mainActivity.soundEffects != null) {
                final Bundle bundle = new Bundle();
                String screenName = mainActivity.currentGroupName;
                // A missing group name becomes the text "null" in the screen entry.
                if (screenName == null) {
                    screenName = "null";
                }
                bundle.putString("screen", screenName);
            }
        }
    }

    public static void setAppVolume(final float volume) {
        synchronized (AdsManager.class) {
            final MuteSettings pendingMuteSettings = new MuteSettings();
            // Any volume at or below zero counts as muted: 0.0f gives muted true, and 0.3f gives
            // muted false with volume 0.3.
            pendingMuteSettings.muted = (volume <= 0.0f);
            pendingMuteSettings.volume = volume;
            // Before initialization the settings are stored, replacing any earlier ones, and
            // AdsInitTask kind 0 applies them.
            if (AdsManager.mobileAdsReady.get()) {
                pendingMuteSettings.applyMuteState();
            } else {
                AdsManager.pendingMuteSettings = pendingMuteSettings;
            }
        }
    }

    /**
     * Logs only when the manager is null; a non-null manager produces no output.
     */
    public static void logMissingActivity(final AdsManager adsManager) {
        if (adsManager == null) {
            Logger.log("Ads: activity is not started");
        }
    }

    public static void updateConsentAndInitAds(final boolean canInit) {
        Logger.log("[ads] updateConsentAndInitAds(%b)", canInit);

        final WeakReference activityRef = AdsManager.currentActivityRef;
        Activity currentActivity;
        if (activityRef != null) {
            currentActivity = (Activity) activityRef.get();
        } else {
            currentActivity = null;
        }

        // Without a live activity nothing happens: no request is sent and ConsentFlow.onResult is
        // not called.
        if (currentActivity != null) {
            final ConsentOwner consentOwner = ConsentOwner.getInstance();

            final ConsentFlow initAction = new ConsentFlow(5);

            // ConsentOwner is a shared singleton, so its activity reference is pointed at the
            // current activity before any request uses it.
            if (consentOwner.activityRef.get() != currentActivity) {
                consentOwner.activityRef = new WeakReference<>(currentActivity);
            }

            // Consent info younger than five hours is reused without a new request
            if (consentOwner.consentUpdated && consentOwner.consentInformation.a() && SystemClock.elapsedRealtime() <= consentOwner.updatedAtMillis + 18000000L) {
                // 18000000 ms is five hours, so info updated at 1000000 ms of uptime is reused
                // until 19000000 ms. consentUpdated must also be set and consentInformation.a()
                // must be true.
                ConsentFlow.onResult(null, canInit);
                return;
            }


            final x_2 requestParameters = new x_2(13);
            final a3_2 consentInformation = consentOwner.consentInformation;

            // Both listeners receive initAction, the owner and canInit, so the result of the
            // asynchronous request can reach the same flow.
            final ConsentUpdateSuccessListener consentUpdateSuccessListener = new ConsentUpdateSuccessListener(initAction, consentOwner, canInit);

            final ConsentUpdateFailureListener consentUpdateFailureListener = new ConsentUpdateFailureListener(initAction, consentOwner, canInit);

            // The flag g is written under lock d. The parameters are then stored and the current
            // time is added to a queue, before the request is handed to the requester's executor.
            synchronized (consentInformation.d) {
                consentInformation.g = true;
            }
            consentInformation.i = requestParameters;
            ((Queue) consentInformation.f.f.get()).add(System.currentTimeMillis());
            final com.google.android.gms.internal.consent_sdk.c_2 requester = consentInformation.b;
            final g7_2 updateRequest = new g7_2(requester, currentActivity, requestParameters, consentUpdateSuccessListener, consentUpdateFailureListener);
            ((Executor) requester.c).execute(updateRequest);

            // If consentInformation.a() is already true, onResult runs at once without waiting for
            // the listeners.
            if (consentOwner.consentInformation.a()) {
                ConsentFlow.onResult(null, canInit);
                return;
            }
        }
    }


    @Override
    public final void a(final t_2 owner) {
        if (this.banner != null) {
            this.banner.d();
        }
    }

    @Override
    public final void b(final t_2 owner) {
    }

    @Override
    public final void d(final t_2 owner) {
        if (this.banner != null) {
            this.banner.c();
        }
    }

    public final void loadBanner() {
        // Before AdsInitTask sets mobileAdsReady the call silently does nothing, while a missing
        // banner is logged.
        if (!AdsManager.mobileAdsReady.get()) {
            return;
        }
        if (this.banner == null) {
            Logger.log("[ads] loadBanner: banner is null");
            return;
        }
        final AdRequestSpec adRequest = createAdRequest();
        this.banner.b(adRequest);
    }

    public final void showBanner() {
        if (this.banner != null) {
            this.banner.setVisibility(View.VISIBLE);
        }
    }

    public final boolean showInterstitialAd() {
        final InterstitialLoader interstitialLoader = this.interstitialLoader;
        final AdsManager controller = interstitialLoader.controller;
        final Activity currentActivity = getCurrentActivity();
        boolean shown = false;
        // refreshSlot(false) runs first, even when there is no activity or nothing to show.
        interstitialLoader.refreshSlot(false);
        if (currentActivity != null) {
            final InterstitialSlot cachedSlot = interstitialLoader.cachedSlot;
            // Only a loaded slot that has not yet been shown qualifies, so a shown slot is never
            // shown again here.
            if (cachedSlot != null && cachedSlot.ad != null && !cachedSlot.shown) {
                try {
                    final RewardCallbackAdapter showCallback = new RewardCallbackAdapter(interstitialLoader);
                    if (controller.banner != null) {
                        // INVISIBLE hides the banner but keeps its layout space, so the screen
                        // does not shift while the interstitial is up.
                        controller.banner.setVisibility(View.INVISIBLE);
                    }
                    final tn ad = cachedSlot.ad;
                    if (ad != null && !cachedSlot.shown) {
                        try {
                            // A RemoteException while attaching the callback is logged, and the ad
                            // is still shown.
                            final l0_2 contentCallback = ad.c;
                            if (contentCallback != null) {
                                contentCallback.H1(new m5.t_2(showCallback));
                            }
                        }
                        catch (RemoteException ex) {
                            q5.j_2.k("#007 Could not call remote method.", ex);
                        }
                        cachedSlot.ad.b(currentActivity);
                        // Marking the slot shown keeps the same ad from being shown twice.
                        cachedSlot.shown = true;
                        shown = true;
                    }
                    // Reached only if the slot's ad or shown flag changed after the outer check;
                    // the banner is then made visible again.
                    if (!shown) {
                        controller.showBanner();
                        return shown;
                    }
                    return shown;
                }
                catch (Exception ex) {
                    // Any exception is printed and the current shown value is returned, which is
                    // false if the exception came before shown was set.
                    ex.printStackTrace();
                    return shown;
                }
            }
        }
        // No activity, or no usable slot, gives false.
        return false;
    }

    public final void showRewardedAd() {
        final RewardedAdLoader rewardedLoader = this.rewardedLoader;
        final AdsManager controller = rewardedLoader.controller;
        final Activity currentActivity = getCurrentActivity();
        // As on the interstitial path, refreshAd(false) always runs first.
        rewardedLoader.refreshAd(false);
        if (currentActivity != null) {
            final CachedRewardedAd currentAd = rewardedLoader.currentAd;
            if (currentAd != null && currentAd.ad != null && !currentAd.shown) {
                try {
                    final RewardCallbackAdapter showCallback = new RewardCallbackAdapter(rewardedLoader);
                    if (controller.banner != null) {
                        controller.banner.setVisibility(View.INVISIBLE);
                    }
                    final ht ad = currentAd.ad;
                    if (ad != null && !currentAd.shown) {
                        // The adapter is both stored on ad.c and passed to the show call. The
                        // cached ad is then marked shown and its loadState set to SHOWN.
                        ad.c.i = showCallback;
                        ad.b(currentActivity, showCallback);
                        currentAd.shown = true;
                        currentAd.loadState.k(AdLoadState.SHOWN);
                        return;
                    }
                    // Reached only if the ad vanished or was shown between the two checks; the
                    // banner is made visible again.
                    controller.showBanner();
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final void onDestroy(final t_2 owner) {
        // Clearing the static reference first makes getCurrentActivity and updateConsentAndInitAds
        // treat the activity as gone.
        AdsManager.currentActivityRef = null;
        if (this.banner != null) {
            this.banner.a();
            this.banner = null;
        }
        final InterstitialLoader interstitialLoader = this.interstitialLoader;
        if (interstitialLoader.cachedSlot != null) {
            interstitialLoader.cachedSlot = null;
        }
        interstitialLoader.callback = null;
        // slotCache and layoutHolder are static, so clearing them also drops entries held for any
        // other manager instance.
        InterstitialLoader.slotCache.clear();
        final RewardedAdLoader rewardedLoader = this.rewardedLoader;
        if (rewardedLoader.currentAd != null) {
            rewardedLoader.currentAd = null;
        }
        rewardedLoader.callback = null;
        rewardedLoader.listener = null;
        RewardedAdLoader.layoutHolder.clear();
    }

    @Override
    public final void onStart(final t_2 owner) {
        // canInit is the value of mobileAdsReady at each start, which is false until AdsInitTask
        // kind 0 has run.
        AdsManager.updateConsentAndInitAds(AdsManager.mobileAdsReady.get());
    }

    @Override
    public final void onStop(final t_2 owner) {
    }
}
