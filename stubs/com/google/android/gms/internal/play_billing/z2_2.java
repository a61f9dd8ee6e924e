// Stand-in for the builder of Play Billing's failure-report log message (obfuscated
// play_billing.z2_2).
package com.google.android.gms.internal.play_billing;

public final class z2_2 extends p1_2 {
    public z2_2() {
        super(new a3_2());
    }

    public void d(int reason) {
        ((a3_2) j).reason = reason;
    }
}
