package recycler;

import app.views.TimerView;

/**
 * TimerView's tick (kind 3): refreshes the text, checks for the end and comes back after the
 * update interval while the timer runs.
 */
public final class DelayedTask implements Runnable {
    public final TimerView timer;

    public DelayedTask(int kind, Object target) {
        this.timer = (TimerView) target;
    }

    @Override
    public void run() {
        TimerView timer = this.timer;
        timer.updateText2();
        timer.checkFinish();
        if (timer.wasRunning) {
            timer.postDelayed(this, timer.updateInterval);
        }
    }
}
