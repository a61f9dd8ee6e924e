/*
 * Carries one deferred task chosen by taskType. Each branch casts target and argument to the types
 * it needs. The tasks are finishing a scheduler job, passing a Typeface to j4_2.b, running a
 * command for a SerialExecutor, consuming a billing purchase, or handing a view and a fragment's
 * tint to o0.i0_2.f. Callers must pair each type code with matching target and argument types,
 * because a mismatch fails the casts.
 */
package app.scheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.dralerex.elements.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.j4_2;

import executor.SerialExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.WeakHashMap;

import params.RequestParams;

import quiz.LettersFragment;

import app.store.MultipleModeBinding;


import app.billing.BillingManager;
import app.billing.ProductWrapper;
import x2.BillingClientImpl;
import app.modes.HintStore;
import app.main.SoundPlayer;
import app.util.DebugLog;

public final class DispatchRunnable implements Runnable {

    public final int taskType;
    public final Object target;
    public final Object argument;

    public DispatchRunnable( Object target, int what,  Object arg ) {
        this.taskType = what;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public void run() {
        switch( taskType ) {
            case 0: {
                JobService service = (JobInfoSchedulerService)target;
                JobParameters params = (JobParameters)argument;
                // reading the static field makes sure the service class is initialized
                int value = JobInfoSchedulerService.i_2;
                // Passing false tells JobService that the job does not need rescheduling.
                service.jobFinished( params, false );
                break;
            }
            case 1: ((j4_2)target).b( (Typeface)argument ); break;
            case 2: {
                SerialExecutor executor = (SerialExecutor)target;
                Runnable command = (Runnable)argument;
                try {
                    command.run();
                } finally {
                    // Running this in finally means scheduleNext is reached even when the command
                    // throws.
                    executor.scheduleNext();
                }
                break;
            }
            case 3: {
                BillingManager manager = (BillingManager)target;
                Purchase purchase = (Purchase)argument;
                DebugLog.log( "consumePurchaseAsync: " + purchase );
                // This value is the key both for the processed-purchase check and for the pending
                // set below.
                String token = purchase.b();
                // An already processed purchase skips hint granting and goes straight to
                // consumption, so repeating the request does not grant hints twice.
                if( !MultipleModeBinding.getInstance().isProcessed( token ) ) {
                    ArrayList products = purchase.a();
                    int size = products.size();
                    int handled = 0;
                    int index = 0;
                    // Example: products A (consumable, hintCount 5) and B (without bit 2) add 5
                    // hints and leave handled at 1, so the purchase is marked processed. If every
                    // product lacks bit 2, handled stays 0 and nothing is consumed.
                    while( index < size ) {
                        String productId = (String)products.get( index );
                        index++;
                        // The loop visits every product id, even after one has granted hints.
                        ProductWrapper product = MultipleModeBinding.getInstance().findProduct( productId );
                        // Unknown products, or a manager without the billing cache (set by the activity, dropped
                        // at onDestroy), leave handled unchanged.
                        if( product != null && manager.lifecycle != null ) {
                            int consumed;
                            // only consumable products grant hints
                            if( (product.offerFlags & 2) == 2 ) {
                                HintStore store = HintStore.INSTANCE;
                                store.addHints( product.hintCount );
                                consumed = 1;
                                store.save( true );
                                SoundPlayer.play( R.raw.win );
                            } else {
                                consumed = 0;
                            }
                            // OR-ing keeps handled at 1 once any product grants hints. Each
                            // consumable product adds and saves its own hints.
                            handled |= consumed;
                        }
                    }
                    if( handled == 0 ) {
                        DebugLog.log( "ERROR: a consumable purchase is not processed; aborting the consumption process" );
                        return;
                    }
                    // Marking happens only once hints were granted, and before any consume request
                    // is sent.
                    MultipleModeBinding.getInstance().markProcessed( purchase );
                }
                BillingClientImpl billingClient = manager.billingClient;
                // With no billing client, no request is sent, but hints granted above remain.
                if( billingClient != null ) {
                    HashSet tokens = manager.pendingAcknowledgements;
                    synchronized( tokens ) {
                        if( manager.pendingAcknowledgements.contains( token ) ) {
                            DebugLog.log( "Repeated consume request for: " + purchase );
                            return;
                        }
                        // BillingManager.onConsumeResponse removes the token again, so only a
                        // request made while this one is pending returns early.
                        manager.pendingAcknowledgements.add( token );
                    }
                    String purchaseToken = purchase.b();
                    if( purchaseToken == null ) {
                        throw new IllegalArgumentException( "Purchase token must be set" );
                    }
                    RequestParams params = new RequestParams( 3 );
                    params.value = purchaseToken;
                    billingClient.consume( manager, params );
                }
                break;
            }
            // Any taskType other than 0 to 3 lands here, so target must then be a LettersFragment
            // and argument a View.
            default: {
                LettersFragment fragment = (LettersFragment)target;
                View view = (View)argument;
                ColorStateList tint = fragment.letterButtonTint;
                // reading the static field makes sure the class is initialized
                WeakHashMap viewMap = o0.r0_2.a;
                o0.i0_2.f( view, tint );
                break;
            }
        }
    }
}
