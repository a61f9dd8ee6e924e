package a2;

import app.billing.BillingManager;
import app.util.DebugLog;

import x2.f_2;

/**
 * Answer to an acknowledge request sent by BillingManager.processPurchases (kind 4): the token is
 * no longer in flight, so a later processPurchases may send it again if it failed.
 */
public final class i implements x2.AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final int kind;
    public final String purchaseToken;

    public i(BillingManager manager, int kind, String purchaseToken) {
        this.manager = manager;
        this.kind = kind;
        this.purchaseToken = purchaseToken;
    }

    public void a(f_2 result) {
        // The set is shared with processPurchases, so removal holds its lock. The token is dropped
        // whatever the response code.
        synchronized (manager.pendingAcknowledgements) {
            manager.pendingAcknowledgements.remove(purchaseToken);
        }
        DebugLog.log("onAcknowledgePurchaseResponse(%s)", DebugLog.responseCodeName(result.a));
    }
}
