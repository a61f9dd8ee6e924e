package com.google.android.gms.internal.ads;

/**
 * The shared full-screen ad timing, on the elapsedRealtime clock: a is when the last interstitial
 * was shown, b the time before which none is shown.
 */
public final class t_2 {
    public static t_2 instance;
    public long a;
    public long b;

    public static t_2 a() {
        if (instance == null) {
            instance = new t_2();
        }
        return instance;
    }
}
