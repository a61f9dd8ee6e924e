// Stand-in for the Mobile Ads SDK's AdRequest.Builder (obfuscated g5.f_2).
package g5;

public final class f_2 {
    public f_2(int kind) {
    }
}
