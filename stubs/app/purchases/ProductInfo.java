// Stand-in for Play Billing's ProductDetails (the app also names it x2.j_2 and
// purchases.ProductInfo): made from the product's JSON (a, parsed in json), with its id (c), type,
// one-time offer (a() = oneTimeOffer()) and subscription offers (h = subscriptionPlans).
package app.purchases;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    /** Price shown for every product: the stand-in store has no price list. */
    public static final String PRICE = "\u2014";

    public final String a;
    public final JSONObject json;
    public final String c;
    public final String type;
    public final List h;
    public final List subscriptionPlans;
    private final OneTimeOffer offer;

    public ProductInfo(String productId, String productType) {
        try {
            json = new JSONObject().put("productId", productId).put("type", productType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        a = json.toString();
        c = productId;
        type = productType;
        h = null;
        subscriptionPlans = h;
        offer = "inapp".equals(productType) ? new OneTimeOffer(PRICE) : null;
    }

    public OneTimeOffer a() {
        return offer;
    }

    public OneTimeOffer oneTimeOffer() {
        return offer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductInfo && a.equals(((ProductInfo) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
