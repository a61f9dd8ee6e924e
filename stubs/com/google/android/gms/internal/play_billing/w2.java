// Stand-in for Play Billing's "API call failed" log message (obfuscated play_billing.w2): its
// failure report, call type and feature details.
package com.google.android.gms.internal.play_billing;

public final class w2 {
    public a3_2 report;
    public int type;
    public i3_2 details;

    public static v2_2 t() {
        return new v2_2();
    }

    public static void p(w2 message, i3_2 details) {
        message.details = details;
    }
}
