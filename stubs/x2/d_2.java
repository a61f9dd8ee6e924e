// Stand-in for Play Billing's BillingClientStateListener: f = onBillingSetupFinished, i =
// onBillingServiceDisconnected.
package x2;

public interface d_2 {
    void f(f_2 result);

    void i();
}
