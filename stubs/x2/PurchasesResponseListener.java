// Stand-in for Play Billing's PurchasesResponseListener (dispatch = onQueryPurchasesResponse): told
// the purchases that a query found.
package x2;

import java.util.List;

public interface PurchasesResponseListener {
    void dispatch(f_2 result, List purchases);
}
