package app.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.dralerex.elements.R;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

import app.main.LanguageTag;
import app.main.SoundPlayer;

import callbacks.HostCallback;

import logging.Logger;

import quiz.GameProgressViewModel;
import quiz.QuizHostFragment;

import recycler.DelayedTask;

import widget.CompatTextView;

/**
 * Shows the countdown's remaining seconds. It ticks only while the window is visible, the view is
 * shown and started is set.
 */
public final class TimerView extends CompatTextView {
    public final DelayedTask updateRunnable;
    public long updateInterval;
    public final Object[] formatArgs;
    public long base;
    public long elapsed;
    public boolean wasRunning;
    public String format;
    public Formatter formatter;
    public Locale locale;
    public StringBuilder formatBuilder;
    public long countDownInterval;
    public long duration;
    public boolean started;
    public boolean restored;
    public TimerListener listener;
    public String lastText;
    public boolean windowVisible;

    public TimerView(Context context) {
        super(context, null, 0);
        this.updateInterval = 1000;
        formatArgs = new Object[1];
        updateRunnable = new DelayedTask(3, this);
        // Base starts at the creation time, so the countdown runs from construction unless setBase
        // moves it.
        base = SystemClock.elapsedRealtime();
        updateText();
    }

    public long getBase() {
        return base;
    }

    public void setBase(long base) {
        this.base = base;
        updateText();
        checkFinish();
    }

    public String getFormat() {
        return format;
    }

    /**
     * Sets the format string used to display the remaining seconds, formatted
     * in the app's current {@link Locale}.
     *
     * @param format the format string (see {@link java.util.Formatter})
     */
    public void setFormat(String format) {
        this.format = format;
        if (format != null && formatBuilder == null) {
            // The builder is created once. Later formats reuse it.
            formatBuilder = new StringBuilder(format.length() * 2);
        }
    }

    public TimerListener getListener() {
        return listener;
    }

    /**
     * Sets the listener notified when the countdown runs out.
     *
     * @param l the listener
     */
    public void setListener(TimerListener l) {
        listener = l;
    }

    public void setStarted(boolean started) {
        this.started = started;
        updateRunning();
    }

    public void startTimer() {
        setStarted(true);
    }

    public void resumeTimer() {
        setStarted(true);
    }

    public final void stop() {
        started = false;
        updateRunning();
    }

    /**
     * This fires once elapsed reaches duration + countDownInterval. The listener must be a
     * HostCallback whose host is a QuizHostFragment. If the game is still running, it is marked timed
     * out, action 4 or 2 is scheduled depending on the ad check, and the timer sound plays. The
     * timer is paused either way so it cannot fire again.
     */
    public final void checkFinish() {
        TimerListener l = listener;
        if (l != null && elapsed >= (duration + countDownInterval)) {
            QuizHostFragment quizFragment = (QuizHostFragment) ((HostCallback) l).host;
            if (!quizFragment.viewModel.isFinished()) {
                GameProgressViewModel viewModel = quizFragment.viewModel;
                viewModel.timedOut = true;
                viewModel.gameState.resetOnStart = true;
                if (viewModel.shouldShowSummary(true)) {
                    quizFragment.scheduleAction(4);
                } else {
                    quizFragment.scheduleAction(2);
                }
                SoundPlayer.play(R.raw.timer);
            }
            stop();
        }
    }

    public final void updateRunning() {
        // Work is done only when the running state changes, so repeated calls never post the tick
        // twice.
        boolean running = windowVisible && started && isShown();
        if (running != wasRunning) {
            if (running) {
                // Refreshing at once means the first tick does not wait a whole updateInterval to
                // show correct text or finish.
                updateText();
                checkFinish();
                // An expired countdown was stopped by checkFinish; it neither ticks nor runs.
                running = started;
                if (running) {
                    postDelayed(updateRunnable, updateInterval);
                }
            } else {
                removeCallbacks(updateRunnable);
            }
            wasRunning = running;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        updateRunning();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only the start time is restored; elapsed is recomputed from it. State that is not a
        // Bundle is passed to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            base = bundle.getLong("start-time", base);
            state = bundle.getParcelable("super-state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super-state", super.onSaveInstanceState());
        bundle.putLong("start-time", base);
        return bundle;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        updateRunning();
    }

    public final void updateText() {
        final Object[] args = formatArgs;
        elapsed = SystemClock.elapsedRealtime() - base;
        // A base later than now counts as fully elapsed, so the display shows 0.
        if (elapsed < 0) {
            elapsed = duration + countDownInterval;
        }
        // The first countDownInterval milliseconds show the full time. For example, with
        // duration 30000 and countDownInterval 1000, elapsed 500 gives 30500, which is
        // capped to 30000 and shows 30. Elapsed 31000 gives 0.
        long millisLeft = duration + countDownInterval - elapsed;
        millisLeft = millisLeft >= 0 ? (millisLeft > duration ? duration : millisLeft) : 0;
        float remainingF = (float) millisLeft / 1000f; // Seconds
        try {
            Locale currentLocale = Locale.getDefault();LanguageTag lang;
            // A LanguageTag, when present, replaces the default locale.
            if ((lang = (LanguageTag) com.bumptech.glide.AppState.getLanguageState().m) != null) {
                currentLocale = lang.locale;
            }
            String text;
            if (format == null || currentLocale == null) {
                // Without a format, seconds are truncated, so 29.9 shows as 29.
                text = String.valueOf((long) remainingF);
            } else {
                // The formatter writes into formatBuilder and is rebuilt only when the locale
                // changes.
                if (formatter == null || !currentLocale.equals(locale)) {
                    locale = currentLocale;
                    formatter = new Formatter(formatBuilder, currentLocale);
                }
                formatBuilder.setLength(0);
                args[0] = remainingF;
                try {
                    formatter.format(format, args);
                } catch (IllegalFormatException e) {
                    // After a bad format, the text is whatever the formatter wrote before failing,
                    // possibly empty.
                    Log.w("CountdownTimer", "Illegal format string: " + format);
                }
                text = formatBuilder.toString();
            }
            // setText is skipped when the text is unchanged.
            if (lastText == null || !lastText.equals(text)) {
                setText(text);
                lastText = text;
            }
        } catch (Exception e) {
            // Any failure is logged, and the previous text stays on screen.
            Logger.log("updateText(): " + e);
        }
    }
}
