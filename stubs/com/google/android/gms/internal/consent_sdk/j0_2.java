// Stand-in for the consent SDK's helper that deletes the consent values it wrote (obfuscated
// j0_2): e(context, keys) removes those keys from the app's default preferences.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public final class j0_2 {
    public static void e(Context context, Set keys) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (Object key : keys) {
            editor.remove(String.valueOf(key));
        }
        editor.apply();
    }
}
