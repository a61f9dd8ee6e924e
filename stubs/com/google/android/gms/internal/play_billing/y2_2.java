// Stand-in for Play Billing's "API call succeeded" log message (obfuscated play_billing.y2_2):
// its call type and feature details.
package com.google.android.gms.internal.play_billing;

public final class y2_2 {
    public int type;
    public i3_2 details;

    public static p1_2 r() {
        return new p1_2(new y2_2());
    }

    public static void q(y2_2 message, int type) {
        message.type = type;
    }

    public static void u(y2_2 message, i3_2 details) {
        message.details = details;
    }
}
