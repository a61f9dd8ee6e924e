// Stand-in for Play Billing's PurchasesUpdatedListener: told the result of a purchase flow (and of
// purchases that change outside the app) with the purchases it gave.
package x2;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated2(f_2 result, List purchases);
}
