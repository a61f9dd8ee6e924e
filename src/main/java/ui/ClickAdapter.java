package ui;

import android.view.View;

import app.scheduling.SchedulerRunnable;

/**
 * Click listener that takes one click at a time across the whole app: after a click every
 * ClickAdapter ignores clicks until the main loop has run once (SchedulerRunnable turns them on).
 */
public final class ClickAdapter implements View.OnClickListener {
    /**
     * Shared by every ClickAdapter and used on the main thread only.
     */
    public static boolean enabled = true;
    public final Object action;

    public ClickAdapter(Runnable action) {
        this.action = action;
    }

    public ClickAdapter(View.OnClickListener action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (!enabled) {
            return;
        }
        // Turned off before the action runs, so a second tap in the same frame, or a click made by
        // the action itself, is dropped.
        enabled = false;
        // Posted before the action, so clicks come back on even if the action throws.
        view.post(new SchedulerRunnable(1));
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else {
            ((View.OnClickListener) action).onClick(view);
        }
    }
}
