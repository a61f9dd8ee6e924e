/*
 * Retries BillingManager.connect() on the main looper with a growing delay by posting itself to a
 * Handler. The scheduled flag, guarded by this object's lock, keeps at most one retry chain alive,
 * and cancel() resets the count and delay.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import app.main.SoundSettings;

public final class RetryScheduler implements Runnable {
    public final BillingManager owner;
    public final Handler handler;
    public int retryCount;
    public long delayMillis;
    public boolean scheduled;

    public RetryScheduler(BillingManager owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.getMainLooper());
        this.retryCount = 0;
        this.delayMillis = 5000L;
        this.scheduled = false;
        boolean enabled = SoundSettings.menuAnimations;
    }

    public final synchronized void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(this, delayMillis);
    }

    public final synchronized void cancel() {
        if (scheduled) {
            // Clears every callback and message on this handler, including the ones BillingManager
            // posts through it.
            handler.removeCallbacksAndMessages(null);
            retryCount = 0;
            delayMillis = 5000L;
            scheduled = false;
        }
    }

    // Reconnects with a doubling delay, giving up after five retries.
    @Override
    public final synchronized void run() {
        if (owner.connect()) {
            int i = retryCount;
            // After the first 5000 ms wait, the delays are 10, 20, 40, 80 and 160 seconds. The run
            // after the fifth retry, or any run where connect() returns false, calls cancel().
            if (i < 5) {
                retryCount = i + 1;
                delayMillis *= 2;
                handler.postDelayed(this, delayMillis);
                return;
            }
        }
        cancel();
    }
}
