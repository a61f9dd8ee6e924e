/*
 * Receives purchase query results for BillingManager. On a 0 response code it records them in the
 * product store, then passes them to processPurchases; other codes are dropped. The type chosen at
 * construction picks the store tag: type 0 reports with 1, and any other type with 4.
 */
package app.billing;

import java.util.List;

import app.store.MultipleModeBinding;

import x2.f_2;

public final class PurchaseDispatcher implements x2.PurchasesResponseListener {
    public final int type;
    public final BillingManager owner;

    public PurchaseDispatcher(BillingManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // type 0 handles in-app purchases, any other value subscriptions.
    public final void dispatch(f_2 result, List list) {
        switch (this.type) {
            case 0: {
                BillingManager self = owner;
                if (result.a != 0) {
                    return;
                }
                MultipleModeBinding.getInstance().onPurchasesQueried(1, list);
                self.processPurchases(list);
                return;
            }
            default: {
                BillingManager self = owner;
                if (result.a != 0) {
                    return;
                }
                MultipleModeBinding.getInstance().onPurchasesQueried(4, list);
                self.processPurchases(list);
                return;
            }
        }
    }
}
