// Stand-in for the consent SDK's ConsentInformation (obfuscated a3_2). No consent form is
// required: a() (can request ads) is true and b() (privacy options) is 2, not required; d() tells
// whether an update was requested. Fields: a = stored consent (context, preferences), b = the
// requester whose executor (c) runs updates, d = lock, f = request times, g = update requested,
// i = last request parameters.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class a3_2 {
    public final g_2 a;
    public final c_2 b = new c_2();
    public final Object d = new Object();
    /** The form source: its c holds the loaded form (none here). */
    public final p_2 c = new p_2();
    public final c0_2 f = new c0_2();
    public boolean g;
    public Object i;

    public a3_2(Context context) {
        a = new g_2(context);
        Handler main = new Handler(Looper.getMainLooper());
        b.c = (Executor) main::post;
    }

    public boolean a() {
        return true;
    }

    public int b() {
        return 2;
    }

    public boolean d() {
        synchronized (d) {
            return g;
        }
    }
}
