// Stand-in for Play Billing's ConsumeResponseListener: told that a purchase (by its token) was
// consumed.
package x2;

public interface ConsumeResponseListener {
    void onConsumeResponse(f_2 result, String purchaseToken);
}
