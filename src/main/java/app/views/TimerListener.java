package app.views;

import callbacks.HostCallback;

/**
 * TimerView's listener: TimerView.checkFinish reports the end of the countdown to its host, the
 * quiz screen. The kind tells the listener's use (7 = quiz timer).
 */
public final class TimerListener extends HostCallback {
    public TimerListener(int kind, Object host) {
        super(host);
    }
}
