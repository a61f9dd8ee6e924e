// Stand-in for the builder of Play Billing's "API call failed" log message (obfuscated
// play_billing.v2_2).
package com.google.android.gms.internal.play_billing;

public final class v2_2 extends p1_2 {
    public v2_2() {
        super(new w2());
    }

    public void d(z2_2 report) {
        ((w2) j).report = (a3_2) report.a();
    }

    public void f(int type) {
        ((w2) j).type = type;
    }
}
