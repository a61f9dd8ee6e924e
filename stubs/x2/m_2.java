// Stand-in for Play Billing's query timeout: when run, reports a timed-out purchases query with
// no purchases.
package x2;

public final class m_2 implements Runnable {
    public final PurchasesResponseListener dispatcher;

    public m_2(BillingClientImpl client, int kind, PurchasesResponseListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.dispatch(new f_2(-3, "Timeout"), com.google.android.gms.internal.play_billing.u_2.m);
    }
}
