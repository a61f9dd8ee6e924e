// Stand-in for the Mobile Ads SDK entry point: a = initialize (makes the SDK client that takes the
// mute state), b = setAppVolume.
package com.google.android.gms.ads;

import android.content.Context;

import m5.h1_2;
import m5.j2_2;

public final class MobileAds {
    public static void a(Context context) {
        j2_2 sdk = j2_2.b();
        synchronized (sdk.e) {
            if (sdk.f == null) {
                sdk.f = new h1_2();
            }
        }
    }

    public static void b(float volume) {
        j2_2 sdk = j2_2.b();
        synchronized (sdk.e) {
            if (sdk.f == null) {
                throw new IllegalStateException("MobileAds.initialize() must be called prior to setting the app volume.");
            }
            sdk.f.volume = volume;
        }
    }
}
