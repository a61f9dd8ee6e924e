/*
 * Stores a task type only to switch on it; the switch has a single default branch, so the value
 * never changes the outcome.
 */
package app.scheduling;

import ui.ClickAdapter;

/**
 * Any taskType turns ClickAdapter.enabled on.
 */
public final class SchedulerRunnable implements Runnable {

    public final int taskType;

    public SchedulerRunnable( int taskType ) {
        this.taskType = taskType;
    }

    @Override
    public void run() {
        switch( taskType ) {
            default: ClickAdapter.enabled = true; break;
        }
    }
}
