/*
 * Turns a SparseIntArray into JSON.
 */
package json;

import android.util.SparseIntArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** {"keys": [...], "vals": [...]} with the array's pairs in key order. */
    public static JSONObject toJson(SparseIntArray array) throws JSONException {
        // The arrays run in parallel, so entry i of keys pairs with entry i of vals; an empty
        // array gives two empty lists.
        JSONArray keys = new JSONArray();
        JSONArray vals = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            keys.put(array.keyAt(i));
            vals.put(array.valueAt(i));
        }
        JSONObject json = new JSONObject();
        json.put("keys", keys);
        json.put("vals", vals);
        return json;
    }
}
