// Stand-in for Play Billing's fixed results: a and i are OK (i: feature supported), j says the
// service is disconnected, l that a feature is not supported.
package x2;

public final class u_2 {
    public static final f_2 a = new f_2(0, "");
    public static final f_2 i = new f_2(0, "");
    public static final f_2 j = new f_2(-1, "Service disconnected.");
    public static final f_2 l = new f_2(-2, "Feature not supported.");
}
