// Stand-in for Play Billing's Purchase: one purchase as its JSON (a) and signature (b), with the
// JSON parsed (c); a() gives its product ids and b() its purchase token.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public ArrayList a() {
        ArrayList ids = new ArrayList();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public String b() {
        return c.has("purchaseToken") ? c.optString("purchaseToken") : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Purchase && a.equals(((Purchase) o).a) && b.equals(((Purchase) o).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase: " + a;
    }
}
