// Stand-in for Play Billing's log-message builder (obfuscated play_billing.p1_2): j is the message
// being built, c() prepares it for a change, a() gives it.
package com.google.android.gms.internal.play_billing;

public class p1_2 {
    public final Object j;

    public p1_2(Object message) {
        j = message;
    }

    public void c() {
    }

    public Object a() {
        return j;
    }
}
