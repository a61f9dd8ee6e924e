// Stand-in for Play Billing's second client variant, chosen by BillingClient.Builder a(); here it
// is the same client.
package x2;

import android.content.Context;

public final class r_2 extends BillingClientImpl {
    public r_2(w3.x_2 pending, Context context, PurchasesUpdatedListener listener, a_2 builder) {
        super(pending, context, listener, builder);
    }

    public r_2(w3.x_2 pending, Context context, a_2 builder) {
        super(pending, context, builder);
    }
}
