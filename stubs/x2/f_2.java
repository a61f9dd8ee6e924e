// Stand-in for Play Billing's BillingResult: response code a (0 = OK) and debug message c.
package x2;

public final class f_2 {
    public final int a;
    public final String c;

    public f_2(int code, String message) {
        a = code;
        c = message;
    }
}
