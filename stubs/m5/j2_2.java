// Stand-in for the Mobile Ads SDK's internal singleton (obfuscated m5.j2_2): b() gives it; e is its
// lock, f the SDK client (set by MobileAds initialize).
package m5;

public final class j2_2 {
    private static final j2_2 instance = new j2_2();
    public final Object e = new Object();
    public h1_2 f;
    /** The listener of the last ad inspector opened. */
    public Object g;

    public static j2_2 b() {
        return instance;
    }
}
