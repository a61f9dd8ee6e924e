/*
 * Writes debug lines under the "Billing" log tag and turns numeric Play Billing response codes
 * into their constant names for those lines; both methods are static and keep no state.
 */
package app.util;

import android.util.Log;

import java.util.Locale;

/**
 * Billing log lines, and the names of Play Billing response codes.
 */
public final class DebugLog {
    public static void log(String format, Object... args) {
        // With no arguments the format is logged as is, so a '%' in it never reaches
        // String.format; Locale.US keeps number formatting the same on every device.
        Log.d("Billing", args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    public static String responseCodeName(int code) {
        switch (code) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            // Codes without a case land here, so 9 to 11 and 13 read, for example, "UNKNOWN(13)".
            default: return "UNKNOWN(" + code + ")";
        }
    }
}
