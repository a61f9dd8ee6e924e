/*
 * Formats messages in the US locale and writes them to Android's log under one tag, at the chosen
 * level.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's log, printf-style.
 */
public final class Logger {
    private static final String TAG = "Elements";

    private Logger() {
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is not formatted, so debug("50%") logs "50%" and does not
        // throw.
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    /**
     * log and info both write at info level.
     */
    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }
}
