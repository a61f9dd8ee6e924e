package app.views;

import androidx.preference.Preference;

import callbacks.HostCallback;

/**
 * TimerView's listener: TimerView.checkFinish reports the end of the countdown to its host, the
 * quiz screen. The kind tells the listener's use (7 = quiz timer, 8 = the settings' volume slider,
 * whose every new value is taken).
 */
public final class TimerListener extends HostCallback implements Preference.OnPreferenceChangeListener {
    public final int kind;

    /**
     * host goes to HostCallback; kind picks one of the uses listed above.
     */
    public TimerListener(int kind, Object host) {
        super(host);
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every new value is accepted and stored; returning false would keep the old one.
        return true;
    }
}
