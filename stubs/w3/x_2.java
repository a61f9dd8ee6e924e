// Stand-in for a parameters record of Play Billing and the consent SDK (obfuscated w3.x_2): kind 4
// is the billing client's pending-purchases settings, kind 13 the consent request parameters.
package w3;

public final class x_2 {
    public final int kind;

    public x_2(int kind) {
        this.kind = kind;
    }
}
