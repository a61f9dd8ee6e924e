package app.scheduling;

import adapter.ClickAdapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * taskType 0 only touches the receiver class; any other value turns ClickAdapter.enabled on.
 */
public final class SchedulerRunnable implements Runnable {

    public final int taskType;

    public SchedulerRunnable( int taskType ) {
        this.taskType = taskType;
    }

    @Override
    public void run() {
        switch( taskType ) {
            case 0: {
                // reading the static field makes sure the receiver class is initialized
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            default: ClickAdapter.enabled = true; break;
        }
    }
}
