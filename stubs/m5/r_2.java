// Stand-in for the Mobile Ads SDK's static holder (obfuscated m5.r_2): f is its one instance, whose
// b is the client factory.
package m5;

public final class r_2 {
    public static final r_2 f = new r_2();
    public final o_2 b = new o_2();
}
