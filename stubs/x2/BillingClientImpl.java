// Stand-in for the Play Billing client (the app also names it x2.c_2, purchases.PurchaseClient and
// client.BillingConnection). It connects at once and answers a product query with the ids asked
// for and a plain price. It owns no purchase, so a purchases query finds none and a purchase flow
// ends with none (user cancelled), unless a test sets one with setPurchaseForTest. Answers arrive
// on the main thread, as the real client's do.
package x2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.purchases.ProductInfo;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.w2;
import com.google.android.gms.internal.play_billing.y2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import params.RequestParams;
import purchases.ProductParams;

public class BillingClientImpl {
    static final List<Purchase> owned = new ArrayList<>();
    public boolean y;
    public boolean k;
    public final PurchasesUpdatedListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    boolean connected;

    public BillingClientImpl(w3.x_2 pending, Context context, PurchasesUpdatedListener listener, a_2 builder) {
        this.listener = listener;
    }

    public BillingClientImpl(w3.x_2 pending, Context context, a_2 builder) {
        this(pending, context, null, builder);
    }

    /** For tests only: the store now owns just this purchase (none for null) until it is consumed. */
    public static void setPurchaseForTest(Purchase purchase) {
        synchronized (owned) {
            owned.clear();
            if (purchase != null) {
                owned.add(purchase);
            }
        }
    }

    public boolean t() {
        return connected;
    }

    public boolean r() {
        return connected;
    }

    public void f(d_2 stateListener) {
        handler.post(() -> {
            connected = true;
            k = true;
            stateListener.f(new f_2(0, ""));
        });
    }

    public void c() {
        connected = false;
    }

    public void e(i2.j_2 params, ProductDetailsResponseListener detailsListener) {
        ArrayList details = new ArrayList();
        for (Object product : params.a) {
            details.add(new ProductInfo(((k_2) product).a, ((k_2) product).b));
        }
        handler.post(() -> detailsListener.onProductDetailsResponse2(z(), new w3.k_2(details)));
    }

    /**
     * Marks the purchase acknowledged even when not connected, unlike the real client, which then
     * acknowledges nothing and reports disconnected.
     */
    public void a(e8.u_2 params, AcknowledgePurchaseResponseListener ackListener) {
        synchronized (owned) {
            for (int i = 0; i < owned.size(); i++) {
                Purchase purchase = owned.get(i);
                if (params.j.equals(purchase.b())) {
                    try {
                        owned.set(i, new Purchase(new JSONObject(purchase.a).put("acknowledged", true).toString(), purchase.b));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        handler.post(() -> ackListener.a(z()));
    }

    /**
     * Removes the purchase even when not connected, unlike the real client, which then consumes
     * nothing.
     */
    public void consume(ConsumeResponseListener consumeListener, RequestParams params) {
        synchronized (owned) {
            owned.removeIf(purchase -> params.value.equals(purchase.b()));
        }
        handler.post(() -> consumeListener.onConsumeResponse(z(), params.value));
    }

    public void launchPurchaseFlow(Activity activity, com.bumptech.glide.m_2 flowParams) {
        ArrayList bought = new ArrayList();
        for (Object params : flowParams.k) {
            for (Purchase purchase : queryPurchases("inapp")) {
                if (purchase.a().contains(((ProductParams) params).details.c)) {
                    bought.add(purchase);
                }
            }
        }
        f_2 result = bought.isEmpty() ? new f_2(1, "User canceled.") : z();
        handler.post(() -> listener.onPurchasesUpdated2(result, bought.isEmpty() ? null : bought));
    }

    /** The purchases of one type ("inapp" or "subs") that the store owns. */
    public List<Purchase> queryPurchases(String type) {
        synchronized (owned) {
            // A "subs" query always finds none here, unlike the real store, which returns owned
            // subscriptions.
            return "inapp".equals(type) ? new ArrayList<>(owned) : new ArrayList<>();
        }
    }

    public f_2 z() {
        return connected ? u_2.a : u_2.j;
    }

    public Handler w() {
        return handler;
    }

    /** The stand-in runs its work on the main thread, so it has no executor. */
    public ExecutorService g() {
        return null;
    }

    /** Runs the task on the given handler's thread; the stand-in never times out. */
    public static Future h(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        FutureTask future = new FutureTask(task);
        handler.post(future);
        return future;
    }

    public void F(int reason, int feature, f_2 result) {
    }

    public void l(y2_2 payload) {
    }

    public void k(w2 payload) {
    }
}
