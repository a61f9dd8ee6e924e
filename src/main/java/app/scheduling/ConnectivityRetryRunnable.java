/*
 * Runs one retry step for a transport callback. It first runs a TimerListener for the metrics
 * store inside an event-store critical section. If a network is connected, it passes the callback
 * and attempt count to holder.j; otherwise it runs a RescheduleTask in a second critical section.
 * If either critical section throws SynchronizationException, the callback goes to the
 * WorkScheduler with one more attempt. onDone runs on every exit.
 */
package app.scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import backend.TransportTarget;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import eventstore.EventStore;
import eventstore.MetricsStore;

import scheduler.WorkScheduler;

import sync.CriticalSectionGuard;

public final class ConnectivityRetryRunnable implements Runnable {

    public final com.google.android.gms.internal.consent_sdk.c_2 holder;
    public final TransportTarget callback;
    public final int numberOfAttempts;
    public final Runnable onDone;

    public ConnectivityRetryRunnable(com.google.android.gms.internal.consent_sdk.c_2 arg,
                                     TransportTarget callback, int numberOfAttempts, Runnable onDone ) {
        this.holder = arg;
        this.callback = callback;
        this.numberOfAttempts = numberOfAttempts;
        this.onDone = onDone;
    }

    @Override
    public void run() {

        TransportTarget callback = this.callback;
        int numberOfAttempts = this.numberOfAttempts;
        Runnable onDone = this.onDone;
        final com.google.android.gms.internal.consent_sdk.c_2 holder = this.holder;
        final CriticalSectionGuard eventStore = (CriticalSectionGuard) holder.f;
        try {
            MetricsStore timerEventReporter = (MetricsStore) holder.c;
            ((EventStore) eventStore).runCriticalSection(new TimerListener( 1, timerEventReporter ));
            // A null network info means there is no active network, and it takes the reschedule
            // path like a disconnected network.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) holder.a_3).getSystemService( "connectivity" )).getActiveNetworkInfo();
            if( activeNetworkInfo != null && activeNetworkInfo.isConnected() ) {
                // The attempt count is passed unchanged here and to RescheduleTask; only the
                // synchronization failure path adds one.
                holder.j(callback, numberOfAttempts);
                return;
            }
            ((EventStore) eventStore).runCriticalSection(new RescheduleTask( holder, callback, numberOfAttempts ));
        } catch( SynchronizationException unused ) {
            ((WorkScheduler) holder.d).schedule(callback, numberOfAttempts + 1, false);
        } finally {
            onDone.run();
        }
    }
}
