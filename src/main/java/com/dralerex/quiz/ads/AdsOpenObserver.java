/*
 * Shows an app-open ad each time the whole app comes back to the foreground, if timing rules
 * allow. The constructor registers the object both as a process lifecycle observer and as activity
 * lifecycle callbacks. The activity callbacks keep a reference to the latest started or resumed
 * AdHost activity, and the process onStart uses that host's controller and loader. Timing uses the
 * static lastShownTime and suppressUntil, both on the elapsedRealtime clock, so they are shared by
 * every instance. When no ad is shown, the loader is released.
 */
package com.dralerex.quiz.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.v;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AppConfig;

import appopen.AppOpenAdController;
import appopen.AdRecord;
import appopen.AdHost;
import appopen.AppOpenAdLoader;
import appopen.FullScreenCallback;

public class AdsOpenObserver implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Time of the last successful show in elapsedRealtime milliseconds; with 0, the interval check
     * passes once time since boot reaches the interval.
     */
    public static long lastShownTime = 0;
    /**
     * No ad shows while elapsedRealtime is below this value; a successful show resets it to 0.
     */
    public static long suppressUntil = 0;

    public static AdsOpenObserver instance;
    public AdHost currentAdActivity;

    public AdsOpenObserver(Application application) {
        // The process lifecycle sends onStart when the app as a whole returns to the foreground,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        showAdIfAvailable(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    /**
     * ActivityLifecycle methods.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed set the host, so it follows the latest visible AdHost.
        if (activity instanceof AdHost) {
            currentAdActivity = (AdHost) activity;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof AdHost) {
            currentAdActivity = null;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof AdHost) {
            currentAdActivity = (AdHost) activity;
        }
    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }


    @SuppressLint("SuspiciousIndentation")
    private void showAdIfAvailable(@NonNull LifecycleOwner owner) {
        // Without a host activity or its controller there is nothing to show on.
        if (currentAdActivity == null) return;

        AppOpenAdController controller = currentAdActivity.appOpen();
        if (controller == null) return;

        long now = SystemClock.elapsedRealtime();
        // Example: interval 60,000, lastShownTime 100,000, now 130,000 gives 30,000 < 60,000, so
        // the cooldown check fails.
        boolean cooldownOk = now >= suppressUntil
                && now - lastShownTime >= AppConfig.get().appOpenIntervalMillis();

        AppOpenAdLoader loader = controller.loader();
        // While cooling down, a loaded and unshown ad is kept for a later start, and anything else
        // is released.
        if(!cooldownOk) {

            loader.setLoading(false);

            boolean adAvailable = false;
            AdRecord record = loader.record();
            if(record != null){
                if(record.adAvailable() &&  !record.shown())
                adAvailable = true;
            }

            if (!adAvailable) {
                loader.release();
            }
            return;
        }

        // The static flag covers all controllers, so a second ad is never started over one already
        // on screen.
        if (AppOpenAdController.showing) {
            loader.release();
            return;
        }

        // The loader's own controller hosts the ad from here on
        AppOpenAdController adController = loader.controller();
        Activity hostActivity = adController.getContext();
        loader.setLoading(false);
        boolean adShown = false;
        AdRecord record = loader.record();
        // The host activity can be null, and the record must hold an ad that has not been shown.
        if(hostActivity != null && record != null && record.adAvailable() && !record.shown()) {

                    try {

                        FullScreenCallback callback = new FullScreenCallback(loader);
                        // The controller's view is hidden before the full-screen ad takes over.
                        if (adController.view != null) adController.view.setVisibility(View.INVISIBLE);
                        AppOpenAd ad = record.ad();
                        if (ad != null) {
                            if (!record.shown()) {
                                ad.setFullScreenContentCallback(callback);
                                ad.show(hostActivity);
                                // Marking the record keeps this ad from being shown again, and the
                                // cooldown branch will then release it.
                                record.markShown();
                                adShown = true;
                            }
                        }
                        // Nothing was shown, so the controller is dismissed.
                        if(!adShown){
                            adController.dismiss();
                        }
                } catch (Exception e ) {
                        // If show throws, adShown stays false and the loader is released below.
                        e.printStackTrace();
                    }

        }
        else{
            AppOpenAdController.logError("AppOpen Ad did not load");
        }
        if(adShown) {
            lastShownTime = SystemClock.elapsedRealtime();
            suppressUntil = 0;

            // ⬅️ запускаем общий cooldown
            v cooldown = v.a();
            // Example: now 10,000 plus adCooldownMillis 30,000 stores 40,000.
            cooldown.b = SystemClock.elapsedRealtime() + AppConfig.get().adCooldownMillis();
        } else {
            // Every path where no ad was shown ends by releasing the loader.
            loader.release();
        }
    }
}
