/*
 * Runs after consent information is updated and, when allowed, loads and presents a consent form
 * for the owner's activity. It first records the update on the ConsentOwner. It stops if a form is
 * already pending, or if the update was not user-initiated and BillingManager reports a purchase
 * for 1. Otherwise it builds the form from the consent SDK's provider graph, with one
 * ResultFragment receiving success or error. formPending is set before any form work, so an update
 * that arrives meanwhile only records its timestamp.
 */
package ads;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import app.billing.BillingManager;

import binding.MultipleModeBinding;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.a6_2;
import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.d7_2;
import com.google.android.gms.internal.consent_sdk.h0_2;
import com.google.android.gms.internal.consent_sdk.zzg;

import h.k_2;

import consentflow.ConsentFlow;

import consentlisteners.InfoUpdateSuccessListener;

import logging.Logger;

import status.ModuleStatusBinding;

import java.util.Queue;

public final class ConsentUpdateSuccessListener implements InfoUpdateSuccessListener {
    public final ConsentOwner owner;
    public final boolean fromUser;
    public final ConsentFlow launcher;

    public ConsentUpdateSuccessListener(ConsentFlow launcher, ConsentOwner consentOwner, boolean fromUser) {
        this.owner = consentOwner;
        this.fromUser = fromUser;
        this.launcher = launcher;
    }

    @Override
    public final void onConsentInfoUpdated() {
        ConsentOwner consentOwner = this.owner;
        consentOwner.consentUpdated = true;
        consentOwner.updatedAtMillis = SystemClock.elapsedRealtime();
        Object[] logArgs = new Object[1];
        logArgs[0] = Boolean.valueOf(Looper.myLooper() == Looper.getMainLooper());
        Logger.info("onConsentInfoUpdateSuccess, main thread = %b", logArgs);
        // The activity is held weakly. If it was collected, the instanceof test below fails and no
        // form is built.
        Activity activity = (Activity) consentOwner.activityRef.get();
        if (!consentOwner.formPending) {
            boolean fromUser = this.fromUser;
            if (!fromUser) {
                BillingManager.getInstance().getClass();
                if (BillingManager.isAnyPurchased(1)) {
                    return;
                }
            }
            // A form is built only for a k_2 activity whose lifecycle state is at least CREATED.
            if (activity instanceof k_2
                    && ((k_2) activity).lifecycleRegistry.c.compareTo(androidx.lifecycle.o_2.CREATED) >= 0) {
                consentOwner.formPending = true;
                ResultFragment resultFragment = new ResultFragment(this.launcher, consentOwner, fromUser);
                com.google.android.gms.internal.consent_sdk.c_2 consentComponent = com.google.android.gms.internal.consent_sdk.c_2
                        .r(activity);
                // No consent form is needed: report completion right away
                if (((a3_2) ((d7_2) consentComponent.h).c()).a()) {
                    resultFragment.onConsentFormError(null);
                    return;
                }
                ((Queue) ((c0_2) ((d7_2) consentComponent.g).c()).i.get()).add(Long.valueOf(System.currentTimeMillis()));
                com.google.android.gms.internal.consent_sdk.p_2 formSource = (com.google.android.gms.internal.consent_sdk.p_2) ((d7_2) consentComponent.e)
                        .c();
                h0_2.a();
                com.google.android.gms.internal.consent_sdk.o_2 successListener = new com.google.android.gms.internal.consent_sdk.o_2(
                        activity, resultFragment);
                a6_2 failureListener = new a6_2(2, resultFragment);
                formSource.getClass();
                h0_2.a();
                com.google.android.gms.internal.consent_sdk.q_2 formConfig = (com.google.android.gms.internal.consent_sdk.q_2) formSource.c
                        .get();
                // Without a stored form configuration, the failure listener gets error code 3 and
                // no form is created.
                if (formConfig == null) {
                    failureListener.b(new zzg("No available form can be built.", 3).a());
                    return;
                }
                com.google.android.gms.internal.consent_sdk.b_2 formFactory = (com.google.android.gms.internal.consent_sdk.b_2) formSource.a
                        .c();
                formFactory.getClass();
                com.google.android.gms.internal.consent_sdk.c_2 graph = formFactory.i;
                a6_2 appProvider = (a6_2) graph.b;
                // The providers below wire the form configuration, the form holder and the SDK's
                // shared providers into one graph. formProvider is created empty and bound
                // afterwards, because formHolder depends on statusListener, which depends on
                // moduleStatusBinding, which takes formProvider.
                d7_2 configProvider = d7_2.a(new a6_2(4, appProvider));
                a6_2 formConfigProvider = new a6_2(8, formConfig);
                a6_2 formProvider = new a6_2(7);
                a6_2 sharedAppProvider = (a6_2) graph.b;
                d7_2 storeProvider = (d7_2) graph.f;
                com.google.android.gms.internal.consent_sdk.f_2 graphHelper = (com.google.android.gms.internal.consent_sdk.f_2) graph.i;
                d7_2 contextProvider = (d7_2) graph.c;
                ModuleStatusBinding moduleStatusBinding = new ModuleStatusBinding(sharedAppProvider, configProvider,
                        storeProvider, graphHelper, formProvider, contextProvider);
                com.google.android.gms.internal.consent_sdk.o_2 statusListener = new com.google.android.gms.internal.consent_sdk.o_2(
                        configProvider, moduleStatusBinding);
                d7_2 threadProvider = (d7_2) graph.d;
                d7_2 dataProvider = (d7_2) graph.g;
                d7_2 formHolder = d7_2.a(new MultipleModeBinding(sharedAppProvider, threadProvider, configProvider,
                        contextProvider, formConfigProvider, statusListener, dataProvider));
                // Guards the late binding: formProvider may be bound only once.
                if (((d7_2) formProvider.j) != null) {
                    throw new IllegalStateException();
                }
                formProvider.j = formHolder;
                com.google.android.gms.internal.consent_sdk.l_2 consentForm = (com.google.android.gms.internal.consent_sdk.l_2) formProvider
                        .c();
                consentForm.n = true;
                // successListener carries the activity and the ResultFragment, and failureListener
                // wraps the same ResultFragment, so either outcome reaches one receiver.
                consentForm.b(successListener, failureListener);
            }
        }
    }
}
