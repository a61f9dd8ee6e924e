package services;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's saved data: one JSON object (hints, every mode's state under "modes"), kept as the
 * string "data" in the "app_data" preferences. MainApplication creates it at start; before that
 * getInstance() gives one with empty data and no preferences, which saves nothing.
 */
public final class AppServices {
    public static AppServices instance;

    public final SharedPreferences preferences;
    public final JSONObject json;
    public boolean oldDataImported;

    public AppServices(Context context) {
        // Without a context nothing is loaded and nothing can be saved.
        preferences = context != null ? context.getSharedPreferences("app_data", Context.MODE_PRIVATE) : null;
        JSONObject data = null;
        if (preferences != null) {
            // Stays false when there are no preferences.
            oldDataImported = preferences.getBoolean("old_data_imported", false);
            String saved = preferences.getString("data", null);
            if (saved != null) {
                try {
                    data = new JSONObject(saved);
                } catch (JSONException e) {
                    // Saved data that does not parse is dropped: the app starts with empty data
                    // instead of failing.
                    e.printStackTrace();
                }
            }
        }
        json = data != null ? data : new JSONObject();
    }

    public static AppServices getInstance() {
        // An instance made here has no preferences; it stays until instance is replaced.
        if (instance == null) {
            instance = new AppServices(null);
        }
        return instance;
    }
}
