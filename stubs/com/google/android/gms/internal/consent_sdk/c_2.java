// Stand-in for the consent SDK's component holder (obfuscated c_2): r(context) gives the app's
// one component, whose h provides the ConsentInformation; b is the update requester, with its
// executor in c. The quiz screens use the same nine-field holder for their views (a_3, b ... i).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class c_2 {
    private static c_2 component;
    public Object a_3, b, c, d, e, f, g, h, i;

    public c_2() {
    }

    public c_2(Object a_3, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
        this.a_3 = a_3;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public static synchronized c_2 r(Context context) {
        if (component == null) {
            component = new c_2();
            component.h = new d7_2(new a3_2(context.getApplicationContext()));
        }
        return component;
    }
}
