// Stand-in for Play Billing's QueryProductDetailsParams.Product: product id a of type b ("inapp"
// or "subs").
package x2;

public final class k_2 {
    public final String a;
    public final String b;

    public k_2(String productId, String type) {
        a = productId;
        b = type;
    }
}
