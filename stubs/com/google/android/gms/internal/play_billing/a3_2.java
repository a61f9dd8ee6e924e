// Stand-in for Play Billing's failure-report log message (obfuscated play_billing.a3_2): response
// code, debug message and reason.
package com.google.android.gms.internal.play_billing;

public final class a3_2 {
    public int code;
    public String message;
    public int reason;

    public static z2_2 q() {
        return new z2_2();
    }

    public static void p(a3_2 report, int code) {
        report.code = code;
    }

    public static void s(a3_2 report, String message) {
        report.message = message;
    }
}
