package com.google.android.gms.internal.ads;

/**
 * The shared full-screen ad timing, on the elapsedRealtime clock: lastShownMillis is when the last
 * interstitial was shown, nextAllowedMillis the time before which none is shown.
 */
public final class AdCooldown {
    public static AdCooldown instance;
    public long lastShownMillis;
    public long nextAllowedMillis;

    public static AdCooldown getInstance() {
        // The single instance is created on the first call and kept for the process.
        if (instance == null) {
            instance = new AdCooldown();
        }
        return instance;
    }
}
