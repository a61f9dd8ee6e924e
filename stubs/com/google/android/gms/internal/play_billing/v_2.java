// Stand-in for Play Billing's logger (obfuscated play_billing.v_2): i logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class v_2 {
    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
