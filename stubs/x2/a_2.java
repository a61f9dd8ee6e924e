// Stand-in for Play Billing's BillingClient.Builder: a = pending-purchases settings, c = the
// purchases listener, d = the enable flag the app sets; a() tells which client variant to build.
package x2;

import android.content.Context;

public final class a_2 {
    public final Context b;
    public w3.x_2 a;
    public PurchasesUpdatedListener c;
    public boolean d;

    public a_2(Context context) {
        b = context;
    }

    public boolean a() {
        return false;
    }
}
