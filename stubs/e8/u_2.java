// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token j to acknowledge.
package e8;

public final class u_2 {
    public String j;
}
