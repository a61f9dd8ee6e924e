/*
 * Keeps the hint balance in hints, loaded from the shared JSON of AppServices, and writes it
 * together with every cached mode's state back into that JSON and then into SharedPreferences. The
 * constructor reads the balance once and addHints changes it in memory only; save() is the only
 * path here that persists it, and it runs only when forced, when pendingChanges is positive, or
 * once the periodic interval has passed.
 */
package app.modes;

import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.lifecycle.e0_2;

import logging.Logger;
import services.AppServices;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists the user's hint balance and periodically re-saves the per-mode state.
 */
public final class HintStore {
    /**
     * Created when the class initializes, so the constructor reads AppServices.getInstance().json
     * on first use of HintStore.
     */
    public static final HintStore INSTANCE = new HintStore();

    public final e0_2 hints = new e0_2();
    public long lastSaveTime;
    public int pendingChanges;

    public HintStore() {
        JSONObject json = AppServices.getInstance().json;
        com.bumptech.glide.AppState.getConfig();

        // Hint cap; beyond this a grant has no further effect.
        final int maxHints = 99999997;

        // A missing key gives 30, and the value is clamped to 0..99999997: a stored -5 loads as 0
        // and 100000000 as 99999997.
        hints.k(Math.max(0, Math.min(json.optInt("hints", 30), maxHints)));

        lastSaveTime = SystemClock.elapsedRealtime();
        pendingChanges = 0;
    }

    /** Adds a hint grant to the current balance, clamped to the cap and never below zero. */
    public void addHints(int delta) {
        int maxHints = 99999997;
        e0_2 store = hints;
        Integer currentValue = (Integer) store.d();
        // A null balance counts as 0; the sum is then clamped, so balance 10 with delta -25 gives
        // 0 and delta 5 on 99999995 gives 99999997.
        int balance = currentValue == null ? 0 : currentValue.intValue();
        store.k(Math.max(0, Math.min(maxHints, balance + delta)));
    }

    /**
     * Saves the hint balance, all cached modes' state and the stored data when forced, when
     * changes are pending, or when ten minutes have passed since the last save.
     */
    public void save(boolean force) {
        // 600000 ms is ten minutes, measured on elapsedRealtime so wall-clock changes don't shift
        // it.
        long periodicInterval = 600000;

        if (force || pendingChanges > 0 || SystemClock.elapsedRealtime() > lastSaveTime
                + periodicInterval) {
            JSONObject json = AppServices.getInstance().json;
            try {
                Integer current = (Integer) hints.d();
                // A null balance is saved as 0.
                json.put("hints", current == null ? 0 : current.intValue());
            } catch (JSONException e) {
                e.printStackTrace();

            }

            HashMap map = ModeFactory.modeCache;
            json = AppServices.getInstance().json;
            try {
                // The existing modes object is reused, so entries for modes absent from modeCache
                // keep their earlier saved state.
                JSONObject modesJson = json.optJSONObject("modes");
                if (modesJson == null) {
                    modesJson = new JSONObject();
                    json.put("modes", modesJson);
                }

                Iterator i = map.keySet().iterator();
                while (i.hasNext()) {
                    String key = (String) i.next();
                    Game mode = (Game) map.get(key);
                    // A null cached mode is skipped, and a JSON failure on one mode is printed
                    // while the loop continues with the next.
                    if (mode == null) {
                        continue;
                    }
                    try {
                        JSONObject modeJson = new JSONObject();
                        mode.writeToJson(modeJson);
                        modesJson.put(key, modeJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AppServices store = AppServices.getInstance();
            JSONObject data = store.json;
            SharedPreferences preferences = store.preferences;
            // With no preferences nothing reaches storage, yet pendingChanges and lastSaveTime are
            // still reset below.
            if (preferences == null) {
                Logger.log("saveData(): preferences == null");
            } else {
                try {
                    // The stored data is stamped with version 3 before being serialized.
                    data.put("version", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    preferences.edit().putString("data", data.toString())
                            .putBoolean("old_data_imported", store.oldDataImported).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("saveData(): error");
                }
            }

            // Resetting here restarts the ten-minute interval from the end of this save.
            pendingChanges = 0;
            lastSaveTime = SystemClock.elapsedRealtime();
        }
    }
}
