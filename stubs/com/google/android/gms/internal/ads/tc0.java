// Stand-in for the Mobile Ads SDK's ad inspector callback (obfuscated tc0), handed to
// m5.h1_2.t1 when the inspector is opened.
package com.google.android.gms.internal.ads;

public final class tc0 {
    public final int kind;

    public tc0(int kind) {
        this.kind = kind;
    }
}
