// Stand-in for Play Billing's feature-details log message (obfuscated play_billing.i3_2).
package com.google.android.gms.internal.play_billing;

public final class i3_2 {
    public int feature;

    public static p1_2 o() {
        return new p1_2(new i3_2());
    }

    public static void p(i3_2 message, int feature) {
        message.feature = feature;
    }
}
