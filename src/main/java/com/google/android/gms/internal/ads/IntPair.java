package com.google.android.gms.internal.ads;

/**
 * A pair of ints: a BoundedLinearLayout's gap (a) and gravity (b), or a menu group's total (a) and
 * complete (b) mode counts.
 */
public final class IntPair {
    public int a;
    public int b;

    /**
     * The no-argument form leaves both a and b at zero.
     */
    public IntPair() {
    }

    public IntPair(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
