package app.store;

import android.content.SharedPreferences;

import androidx.lifecycle.e0_2;

import app.billing.ProductWrapper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import x2.k_2;

/**
 * The product store: the products on sale, their ids by kind, the purchases they hold (kept in
 * the "products" preferences) and the tokens of consumable purchases already granted. Built by
 * MainApplication.
 */
public final class MultipleModeBinding {
    /**
     * Set by MainApplication; getInstance returns null until then.
     */
    public static MultipleModeBinding instance;
    public List products;
    public e0_2 productsLiveData;
    // In-app product ids, subscription ids (none) and consumable ids (offer flag bit 2).
    public List allProductIds;
    public List nonConsumableIds;
    public List flaggedProductIds;
    public HashSet processedConsumables;
    public SharedPreferences preferences;

    public static MultipleModeBinding getInstance() {
        return instance;
    }

    public ProductWrapper findProduct(String productId) {
        // A linear scan; null when no product has the id.
        for (Object product : products) {
            if (((ProductWrapper) product).productId.equals(productId)) {
                return (ProductWrapper) product;
            }
        }
        return null;
    }

    /**
     * Tells the product list's observers; with persist set the purchases are saved first.
     */
    public void notifyChanged(boolean persist) {
        if (persist) {
            // Locked on this, like isProcessed and markProcessed, so two saves do not interleave
            // their edits.
            synchronized (this) {
                SharedPreferences.Editor editor = preferences.edit();
                for (Object product : products) {
                    String line = ((ProductWrapper) product).serializePurchase();
                    // A product without a purchase has its key removed, so a lost purchase does
                    // not come back on the next start.
                    if (line == null) {
                        editor.remove(((ProductWrapper) product).productId);
                    } else {
                        editor.putString(((ProductWrapper) product).productId, line);
                    }
                }
                // apply writes to disk in the background, while the in-memory preferences change
                // at once.
                editor.apply();
            }
        }
        // Observers are told on every call, whether or not anything was saved.
        productsLiveData.i(products);
    }

    /**
     * The in-app products to look up; none when the client cannot give product details.
     */
    public ArrayList getQueryProducts(boolean productDetailsSupported) {
        ArrayList query = new ArrayList();
        // Without product-details support the query is empty, not null.
        if (productDetailsSupported) {
            for (Object productId : allProductIds) {
                query.add(new k_2((String) productId, "inapp"));
            }
        }
        return query;
    }

    /**
     * A purchases query gives every purchase of its kind (1 in-app, 4 subscriptions): products of
     * that kind that keep their purchase here and are missing from the list lose it.
     */
    public void onPurchasesQueried(int kind, List purchases) {
        HashSet owned = new HashSet();
        // A null list counts as no purchases, so every product of the kind that keeps a purchase
        // here loses it.
        if (purchases != null) {
            for (Object purchase : purchases) {
                owned.addAll(((Purchase) purchase).a());
            }
        }
        boolean changed = false;
        for (Object object : products) {
            ProductWrapper product = (ProductWrapper) object;
            // Consumables are skipped. For example, offerFlags 1 matches kind 1, 5 matches both
            // kinds, and 3 has bit 2 set, so it is skipped.
            if ((product.offerFlags & kind) != 0 && (product.offerFlags & 2) == 0 && !owned.contains(product.productId)) {
                // changed stays true once any product reports a change.
                changed |= product.updatePurchase(null);
            }
        }
        if (changed) {
            notifyChanged(true);
        }
    }

    public synchronized boolean isProcessed(String purchaseToken) {
        return processedConsumables.contains(purchaseToken);
    }

    /**
     * The token is kept in memory and in preferences, so a granted consumable is not granted again
     * after a restart.
     */
    public synchronized void markProcessed(Purchase purchase) {
        processedConsumables.add(purchase.b());
        // Stored as a copy, so later adds to processedConsumables do not touch the set handed to
        // the editor.
        preferences.edit().putStringSet("processed_consumable", new HashSet(processedConsumables)).apply();
    }
}
