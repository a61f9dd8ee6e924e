/*
 * Pairs one product's fixed settings, copied from an ao0 at construction, with its mutable
 * purchase and product details. Every method that touches the mutable fields is synchronized on
 * the instance. BillingManager locks the same object when it writes details, so a read and a write
 * on one product do not overlap. The class builds purchase parameters from the details, reports
 * purchase state, and saves or restores the purchase as a single line.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.main.SoundSettings;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ao0;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import r6.g_2;

import app.purchases.ProductInfo;
import app.purchases.SubscriptionPlan;

import purchases.ProductParams;

public final class ProductWrapper {
    public final String productId;
    public final int offerFlags;
    public final int titleRes;
    public final int iconRes;
    public final int featureFlags;
    public final int hintCount;
    public Purchase purchase;
    public ProductInfo productDetails;

    public ProductWrapper(ao0 pm) {
        this.productId = (String) pm.f;
        this.offerFlags = pm.c;
        this.titleRes = pm.a;
        this.iconRes = pm.b;
        this.featureFlags = pm.d;
        this.hintCount = pm.e;
    }

    /**
     * Returns null when there are no details. When details.a() is present, its offer token b is
     * used if non-null. Otherwise the first entry of details.h supplies the token, which must not
     * be empty. Details with neither give null.
     */
    public synchronized ProductParams toProductDetailsParams() {
        ProductInfo details = this.productDetails;
        if (details == null) {
            return null;
        }
        if (details.a() != null) {
            g_2 paramsBuilder = new g_2(28, false);
            ProductInfo pd = this.productDetails;
            paramsBuilder.j = pd;
            if (pd.a() != null) {
                pd.a().getClass();
                String offerToken = pd.a().b;
                if (offerToken != null) {
                    paramsBuilder.k = offerToken;
                }
            }
            if ((ProductInfo) paramsBuilder.j == null)
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            return new ProductParams(paramsBuilder);
        }
        // Otherwise the first subscription offer is used.
        List offers = this.productDetails.h;
        if (offers != null && !offers.isEmpty()) {
            g_2 paramsBuilder = new g_2(28, false);
            ProductInfo pd = this.productDetails;
            paramsBuilder.j = pd;
            if (pd.a() != null) {
                pd.a().getClass();
                String offerToken = pd.a().b;
                if (offerToken != null) {
                    paramsBuilder.k = offerToken;
                }
            }
            String offerToken = ((SubscriptionPlan) offers.get(0)).a;
            if (TextUtils.isEmpty(offerToken))
                throw new IllegalArgumentException("offerToken can not be empty");
            paramsBuilder.k = offerToken;
            if ((ProductInfo) paramsBuilder.j == null)
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            return new ProductParams(paramsBuilder);
        }
        return null;
    }

    public synchronized boolean hasProductDetails() {
        return this.productDetails != null;
    }

    public synchronized boolean isPurchased() {
        // True only for a purchase whose purchaseState is not 4. A missing state defaults to 1 and
        // counts as purchased.
        return this.purchase != null && (this.purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1;
    }

    // Restores a purchase saved by serializePurchase().
    public synchronized void restorePurchase(String line) {
        Purchase p = null;
        // The line is split at the first '|' only, so "A|B|C" gives "A" and "B|C". A null, empty
        // or '|'-less line, or a parse error, leaves purchase null and replaces any earlier one.
        if (line != null && !line.isEmpty()) {
            String[] subLines = line.split("\\|", 2);
            if (subLines.length == 2) {
                try {
                    p = new Purchase(subLines[0], subLines[1]);
                } catch (JSONException e) {
                    String message = "stringToPurchase exception: " + e;
                    boolean enabled = SoundSettings.menuAnimations;
                    Log.i("[northwind] Billing", message);
                }
            }
        }
        this.purchase = p;
    }

    public synchronized String serializePurchase() {
        if (this.purchase == null) {
            return null;
        }
        // Joins purchase.a and purchase.b with '|', the format restorePurchase reads back.
        return this.purchase.a + "|" + this.purchase.b;
    }

    @Override
    public synchronized boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ProductWrapper))
            return false;
        ProductWrapper other = (ProductWrapper) o;
        // Two products are equal when id, details and purchase all match, with two nulls counting
        // as a match.
        return (this.productId.equals(other.productId)) && (Objects.equals(this.productDetails, other.productDetails))
                && (Objects.equals(this.purchase, other.purchase));
    }

    public synchronized boolean updatePurchase(Purchase p) {
        // Returns true only on an actual change, which lets processPurchases notify the store at
        // most once per purchase.
        if (Objects.equals(this.purchase, p))
            return false;
        this.purchase = p;
        return true;
    }

    @Override
    public synchronized int hashCode() {
        // XORs the id hash with the hashes of details.a and purchase.a. A missing object adds 0.
        int h = this.productId.hashCode();
        h ^= this.productDetails == null ? 0 : this.productDetails.a.hashCode();
        return h ^ (this.purchase == null ? 0 : this.purchase.a.hashCode());
    }
}
