package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the "app_settings" preferences and the sound volume kept there as
 * "sound_volume", 0 to 10.
 */
public final class g_2 {
    private g_2() {
    }

    public static SharedPreferences i(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The volume from 0 to 1, or the given default when none is stored. */
    public static float k(Context context, float defaultVolume) {
        SharedPreferences preferences = i(context);
        // Stored as an int from 0 to 10, so 7 gives 0.7. The getInt default is never reached after
        // contains.
        return preferences.contains("sound_volume") ? preferences.getInt("sound_volume", 10) / 10f : defaultVolume;
    }

    /** Turns the sound off when on and on (full volume) when off; returns the new volume. */
    public static int s(Context context) {
        SharedPreferences preferences = i(context);
        // Any stored value above 0 counts as on, and nothing stored counts as 10, so the first
        // toggle mutes.
        int volume = preferences.getInt("sound_volume", 10) > 0 ? 0 : 10;
        preferences.edit().putInt("sound_volume", volume).apply();
        return volume;
    }
}
