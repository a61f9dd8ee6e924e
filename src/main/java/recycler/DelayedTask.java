package recycler;

import adsdk.RewardEarnedListener;

import app.views.TimerView;

import com.google.android.gms.internal.ads.mn;

import quiz.GameOverFragment;

/**
 * Kind 3, TimerView's tick: refreshes the text, checks for the end and comes back after the update
 * interval while the timer runs. Kind 6, the game-over screen's reward listener: once the video's
 * reward is earned (RewardCallbackAdapter credits the hints), the video offer goes away.
 */
public final class DelayedTask implements Runnable, RewardEarnedListener {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only kind 3 runs this, so the target must be a TimerView.
        TimerView timer = (TimerView) this.target;
        timer.updateText();
        timer.checkFinish();
        // The tick that sees the timer stop still refreshes the text; after that it stops posting
        // itself.
        if (timer.wasRunning) {
            timer.postDelayed(this, timer.updateInterval);
        }
    }

    @Override
    public void onAdLoaded(mn reward) {
        // Only kind 6 gets this callback, with a GameOverFragment as target.
        GameOverFragment host = (GameOverFragment) target;
        host.rewardedShown = true;
        host.updateVideoAdButton(null);
    }
}
