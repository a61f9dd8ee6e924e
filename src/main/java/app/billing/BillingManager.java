/*
 * Keeps one billing client connection in step with a product store and drives its queries. Setup,
 * disconnection and retries go through connect(), f() and i() together with RetryScheduler. A
 * successful setup queries product details and purchases, and their callbacks write into
 * ProductWrapper objects held by MultipleModeBinding and notify that store of changes.
 * processPurchases then either posts a DispatchRunnable for flagged products or acknowledges
 * unacknowledged purchases, with pendingAcknowledgements blocking duplicate requests per token.
 * Each method reads billingClient into a local once, so onDestroy clearing it mid-call cannot
 * split a null check from its use.
 */
package app.billing;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.t_2;

import values.BoundedPool;
import app.purchases.ProductInfo;
import app.scheduling.DispatchRunnable;
import app.store.MultipleModeBinding;
import app.util.DebugLog;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.play_billing.a3_2;
import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.p1_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.v2_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.google.android.gms.internal.play_billing.w2;
import com.google.android.gms.internal.play_billing.y2_2;
import com.google.android.gms.internal.play_billing.z2_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import w3.k_2;

import x2.BillingClientImpl;
import x2.f_2;
import x2.m_2;
import x2.s_2;
import x2.u_2;

public final class BillingManager implements e_2, x2.d_2, x2.PurchasesUpdatedListener, x2.ProductDetailsResponseListener, x2.ConsumeResponseListener {
    public static BillingManager instance = null;
    /**
     * Volatile because onDestroy may clear it while callbacks run. Every reader copies it to a
     * local and returns early on null, so after onDestroy every query does nothing.
     */
    public volatile BillingClientImpl billingClient;
    public BoundedPool lifecycle;
    public final RetryScheduler retryTask = new RetryScheduler(this);
    /**
     * Purchase tokens with a request in flight, guarded by the set's own monitor. processPurchases
     * fills it and only onConsumeResponse removes entries.
     */
    public final HashSet pendingAcknowledgements = new HashSet();
    /**
     * Holds the last connection state: -1 from the constructor and while connecting or
     * disconnected, 0 when connect() finds the client ready, otherwise the response code passed to
     * f().
     */
    public final e0_2 connectionState = new e0_2();

    public BillingManager() {
        connectionState.k(-1);
    }

    /**
     * Creates one shared manager on the first call; later calls return that same object.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * A product matches only when its featureFlags contain every bit of flags and it is purchased.
     * Example: flags 0b101 matches featureFlags 0b111 but not 0b100, and flags 0 matches any
     * purchased product. An empty product list gives false.
     */
    public static boolean isAnyPurchased(int flags) {
        Iterator it = ((List) MultipleModeBinding.getInstance().products).iterator();
        while (it.hasNext()) {
            ProductWrapper product = (ProductWrapper) it.next();
            if ((product.featureFlags & flags) == flags && product.isPurchased()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void a(t_2 owner) {
        BillingClientImpl billingClient = this.billingClient;
        // Re-queries purchases only when a client exists and passes the same readiness check that
        // connect() stores as ready; otherwise nothing happens.
        if (billingClient != null && (billingClient.y ? true : billingClient.t())) {
            queryPurchasesAsync();
        }
    }

    @Override
    public final void b(t_2 owner) {
    }

    @Override
    public final void d(t_2 owner) {
    }

    // Returns true when a new connection attempt was started.
    public final boolean connect() {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null) {
            return false;
        }
        boolean ready = billingClient.y ? true : billingClient.t();
        // An already ready client counts as connected: the state becomes 0, and returning false
        // makes RetryScheduler.run stop retrying.
        if (ready) {
            connectionState.i(0);
            return false;
        }
        // The state is marked as connecting before the asynchronous setup starts, with this
        // manager passed to the client as the listener.
        connectionState.i(-1);
        billingClient.f(this);
        return true;
    }

    @Override
    public final void f(f_2 result) {
        DebugLog.log("onBillingSetupFinished(%s): '%s'", DebugLog.responseCodeName(result.a), result.c);
        // The state is published before branching, so observers see every setup result, failures
        // included.
        connectionState.i(result.a);
        RetryScheduler task = retryTask;
        // Codes -1, 2 and 12 schedule a retry. Code 0 cancels retrying, then queries details and
        // purchases. Code 3 only logs, and 1, 4 or any other code changes nothing more.
        switch (result.a) {
            case -1:
            case 2:
            case 12:
                DebugLog.log("Billing connection error (retry)");
                task.schedule();
                return;
            case 0:
                task.cancel();
                // logBillingEvent() runs first, and its boolean decides which products
                // getQueryProducts returns.
                queryProductDetailsAsync(MultipleModeBinding.getInstance().getQueryProducts(logBillingEvent()));
                queryPurchasesAsync();
                return;
            case 1:
            case 4:
            default:
                return;
            case 3:
                DebugLog.log("Billing is not Available");
        }
    }

    /**
     * True only when the client is ready and every product in the store has details. A ready
     * client with no products also gives true.
     */
    public final boolean areProductDetailsReady() {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null || (!(billingClient.y ? true : billingClient.t()))) {
            return false;
        }
        Iterator it = ((List) MultipleModeBinding.getInstance().products).iterator();
        while (it.hasNext()) {
            ProductWrapper product = (ProductWrapper) it.next();
            if (!product.hasProductDetails()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void i() {
        DebugLog.log("onBillingServiceDisconnected()");
        // Marks the connection as lost and asks for a reconnect; schedule() ignores the call when
        // a retry is already pending.
        connectionState.i(-1);
        retryTask.schedule();
    }

    /**
     * Returns true only when the chosen status has code 0, which also needs a non-null client. If
     * r() is false the status is u_2.j; otherwise it is u_2.i or u_2.l, depending on k. Each path
     * also reports to the client through F, l or k. An exception while building a payload is
     * caught and logged and does not change the result.
     */
    public final boolean logBillingEvent() {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient != null) {
            f_2 status;
            w2 helpPayload = null;
            y2_2 successPayload = null;
            if (!billingClient.r()) {
                status = u_2.j;
                if (status.a != 0) {
                    billingClient.F(2, 5, status);
                } else {
                    try {
                        billingClient.l(s_2.c(5, c3_2.BROADCAST_ACTION_UNSPECIFIED));
                    } catch (Throwable t) {
                        v_2.i("BillingClient", "Unable to log.", t);
                    }
                }
            } else {
                f_2 mode = u_2.a;
                if (billingClient.k) {
                    status = u_2.i;
                } else {
                    status = u_2.l;
                }
                // Code 0 sends a plain success payload; any other code sends one that carries the
                // status code and message.
                switch (status.a) {
                    case 0 -> {
                        try {
                            p1_2 requestBuilder = y2_2.r();
                            requestBuilder.c();
                            y2_2.q((y2_2) requestBuilder.j, 5);
                            p1_2 subBuilder = i3_2.o();
                            subBuilder.c();
                            i3_2.p((i3_2) subBuilder.j, 2);
                            i3_2 sub = (i3_2) subBuilder.a();
                            requestBuilder.c();
                            y2_2.u((y2_2) requestBuilder.j, sub);
                            successPayload = (y2_2) requestBuilder.a();
                        } catch (Exception exception) {
                            v_2.i("BillingLogger", "Unable to create logging payload", exception);
                        }
                        billingClient.l(successPayload);
                    }
                    default -> {
                        try {
                            v2_2 builder = w2.t();
                            z2_2 report = a3_2.q();
                            int code = status.a;
                            report.c();
                            a3_2.p((a3_2) report.j, code);
                            String msg = status.c;
                            report.c();
                            a3_2.s((a3_2) report.j, msg);
                            int reason = 9;
                            report.d(reason);
                            builder.d(report);
                            builder.f(5);
                            p1_2 subBuilder = i3_2.o();
                            subBuilder.c();
                            i3_2.p((i3_2) subBuilder.j, 2);
                            i3_2 sub = (i3_2) subBuilder.a();
                            builder.c();
                            w2.p((w2) builder.j, sub);
                            helpPayload = (w2) builder.a();
                        } catch (Exception exception) {
                            v_2.i("BillingLogger", "Unable to create logging payload", exception);
                        }
                        billingClient.k(helpPayload);
                    }
                }
            }
            if (status.a == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the token from pendingAcknowledgements whatever the outcome, so a later request for
     * the same token is no longer rejected as a repeat.
     */
    public final void onConsumeResponse(f_2 result, String purchaseToken) {
        DebugLog.log("onConsumeResponse: " + result.c);

        synchronized (pendingAcknowledgements) {
            pendingAcknowledgements.remove(purchaseToken);
        }

        int responseCode = result.a;

        if (responseCode != 0) {
            DebugLog.log("consumePurchaseAsync: error: %s", DebugLog.responseCodeName(responseCode));
        }
    }

    public final void onProductDetailsResponse2(f_2 result, k_2 response) {
        List productDetails = (List) response.i;
        DebugLog.log("onProductDetailsResponse(%s): |list| = %d ('%s')", DebugLog.responseCodeName(result.a), productDetails.size(), result.c);
        // Codes -1 and 12 schedule a retry and then fall through to return. Every code other than
        // 0 is ignored.
        switch (result.a) {
            case -1:
            case 12:
                retryTask.schedule();
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                return;
            case 0:
                Iterator it = productDetails.iterator();
                while (it.hasNext()) {
                    ProductInfo productDetail = (ProductInfo) it.next();
                    MultipleModeBinding purchaseInfoStore = MultipleModeBinding.getInstance();
                    if (productDetail != null) {
                        // Details are matched to products by productDetail.c. Details without a
                        // matching product are dropped.
                        ProductWrapper product = purchaseInfoStore.findProduct(productDetail.c);
                        if (product != null) {
                            synchronized (product) {
                                // The compare and write happen under the product's lock, which its
                                // synchronized methods share. Unchanged details skip the store
                                // notification.
                                if (Objects.equals(product.productDetails, productDetail)) {
                                    continue;
                                }
                                product.productDetails = productDetail;
                            }
                            // The store is notified once per changed product, outside the product
                            // lock.
                            purchaseInfoStore.notifyChanged(false);
                        }
                    }
                }
        }
    }

    public final void onPurchasesUpdated2(f_2 result, List purchases) {
        DebugLog.log("onPurchasesUpdated(%s): |list| = %d ('%s')", DebugLog.responseCodeName(result.a), purchases != null ? purchases.size() : -1, result.c);
        // Codes -1 and 12 schedule a retry, 0 processes the list, and 7 runs a full
        // queryPurchasesAsync. Other codes are ignored. A null list is logged with size -1.
        switch (result.a) {
            case -1:
            case 12:
                retryTask.schedule();
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return;
            case 0:
                processPurchases(purchases);
                return;
            case 7:
                queryPurchasesAsync();
        }
    }

    public final void processPurchases(List purchases) {
        // The summary only feeds the debug log: a null list logs as "null", and so does each null
        // entry.
        String summary = "null";
        if (purchases != null) {
            StringBuilder builder = new StringBuilder();
            for (Object object : purchases) {
                Purchase purchase = (Purchase) object;
                builder.append(purchase == null ? "null" : purchase.toString());
                builder.append('\n');
            }
            summary = builder.toString();
        }
        DebugLog.log("processPurchases:\n%s", summary);

        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        // The label lets the flagged-product branch skip the rest of the current purchase,
        // acknowledgement included.
        nextPurchase:
        for (Object object : purchases) {
            Purchase purchase = (Purchase) object;
            if (purchase != null) {
                MultipleModeBinding purchaseInfoStore = MultipleModeBinding.getInstance();
                // One purchase can cover several product ids. Each known product whose offerFlags
                // lacks bit 2 gets the purchase.
                ArrayList pdms = purchase.a();
                boolean changed = false;
                Iterator it = pdms.iterator();
                while (it.hasNext()) {
                    ProductWrapper product = purchaseInfoStore.findProduct((String) it.next());
                    if (product != null && (product.offerFlags & 2) == 0) {
                        changed |= product.updatePurchase(purchase);
                    }
                }
                // The store is notified at most once per purchase, with true, and only when some
                // product actually changed.
                if (changed) {
                    purchaseInfoStore.notifyChanged(true);
                }
                // State 4 skips both the dispatch and the acknowledgement. A missing purchaseState
                // reads as 1.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    ArrayList pdms2 = purchase.a();
                    Iterator it2 = pdms2.iterator();
                    while (it2.hasNext()) {
                        String pdm = (String) it2.next();
                        // Consumable products are consumed instead of acknowledged.
                        if (((List) MultipleModeBinding.getInstance().flaggedProductIds).contains(pdm)) {
                            RetryScheduler task = retryTask;
                            int i = 3;
                            // Posted to the RetryScheduler's main-looper handler, so it runs later
                            // on the main thread. RetryScheduler.cancel() clears this handler's
                            // queue as well.
                            task.handler.post(new DispatchRunnable(this, i, purchase));
                            continue nextPurchase;
                        }
                    }
                    // A missing acknowledged key counts as acknowledged, so only an explicit false
                    // leads to a request.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        BillingClientImpl billingClient = this.billingClient;
                        if (billingClient == null) {
                            continue;
                        }
                        final String purchaseToken = purchase.b();
                        // Checking and adding the token in one locked block stops two calls from
                        // sending the same request. The token stays in the set until
                        // onConsumeResponse removes it.
                        synchronized (pendingAcknowledgements) {
                            if (pendingAcknowledgements.contains(purchaseToken)) {
                                DebugLog.log("Repeated acknowledge request for: " + purchase);
                                continue;
                            }
                            this.pendingAcknowledgements.add(purchaseToken);
                        }
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        e8.u_2 params = new e8.u_2();
                        params.j = purchaseToken;
                        int i = 4;
                        billingClient.a(params, new a2.i(this, i, purchaseToken));
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy(t_2 owner) {
        // Ends the client connection and drops the references, so later calls return early;
        // pending retries are stopped too.
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.c();
        }
        lifecycle = null;
        this.billingClient = null;
        retryTask.cancel();
    }

    @Override
    public final void onStart(t_2 owner) {
    }

    @Override
    public final void onStop(t_2 owner) {
    }

    /**
     * Returns quietly for a null client or an empty list. Product types are collected from
     * product.b, ignoring play_pass_subs, and more than one distinct type throws. Example:
     * products of types A and A pass, while A and B throw.
     */
    public final void queryProductDetailsAsync(final ArrayList list) {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null || list.isEmpty()) {
            return;
        }
        DebugLog.log("queryProductDetailsAsync");
        y0.b_2 paramsBuilder = new y0.b_2();
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            x2.k_2 product = (x2.k_2) it.next();
            if (!"play_pass_subs".equals(product.b)) {
                hashSet.add(product.b);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.a = r_2.j(list)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        // This manager is passed as the listener for the response.
        billingClient.e(new i2.j_2(paramsBuilder), this);
    }

    /**
     * Runs up to two queries. One is tagged inapp and runs when allProductIds is non-empty. The
     * other is tagged subs and runs only when nonConsumableIds is non-empty and logBillingEvent()
     * returns true. Results reach PurchaseDispatcher with type 0 or 1.
     */
    public final void queryPurchasesAsync() {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null) {
            return;
        }
        DebugLog.log("queryPurchasesAsync");
        if (!((List) MultipleModeBinding.getInstance().allProductIds).isEmpty()) {
            PurchaseDispatcher handler = new PurchaseDispatcher(this, 0);
            // When h returns null, the result of z() is reported through F and handed straight to
            // the dispatcher, which ignores it unless its code is 0.
            if (BillingClientImpl.h(new h_2(billingClient, handler, "inapp"), 30000L, new m_2(billingClient, 0, handler), billingClient.w(), billingClient.g()) == null) {
                f_2 result = billingClient.z();
                billingClient.F(25, 9, result);
                handler.dispatch(result, com.google.android.gms.internal.play_billing.u_2.m);
            }
        }
        if (!((List) MultipleModeBinding.getInstance().nonConsumableIds).isEmpty() && logBillingEvent()) {
            PurchaseDispatcher handler = new PurchaseDispatcher(this, 1);
            if (BillingClientImpl.h(new h_2(billingClient, handler, "subs"), 30000L, new m_2(billingClient, 0, handler), billingClient.w(), billingClient.g()) == null) {
                f_2 result = billingClient.z();
                billingClient.F(25, 9, result);
                handler.dispatch(result, com.google.android.gms.internal.play_billing.u_2.m);
            }
        }
    }

    /**
     * Pending retries are cancelled first. A client that fails the readiness check only starts a
     * connection. Otherwise details are queried, and purchases too when queryPurchases is set.
     */
    public final void refresh(boolean queryPurchases) {
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null) {
            return;
        }
        retryTask.cancel();
        if (billingClient.y ? false : !billingClient.t()) {
            connect();
            return;
        }
        MultipleModeBinding purchaseInfoStore = MultipleModeBinding.getInstance();
        queryProductDetailsAsync(purchaseInfoStore.getQueryProducts(logBillingEvent()));
        if (queryPurchases) {
            queryPurchasesAsync();
        }
    }
}
