// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (a = its one callback): told that
// a purchase was acknowledged.
package x2;

public interface AcknowledgePurchaseResponseListener {
    void a(f_2 result);
}
