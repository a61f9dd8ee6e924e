// Stand-in for the consent SDK's stored consent (obfuscated g_2): context a, preferences b
// ("consent_status" ...) and the set c of written keys.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class g_2 {
    public final Context a;
    public final SharedPreferences b;
    public final Set c = new HashSet();

    public g_2(Context context) {
        a = context;
        b = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
