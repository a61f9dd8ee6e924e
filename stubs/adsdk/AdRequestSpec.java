// Stand-in for the Mobile Ads SDK's AdRequest (also named g5.g_2), made from its builder.
package adsdk;

public final class AdRequestSpec {
    /**
     * The builder is ignored, so this stub carries none of its settings, unlike the SDK's
     * AdRequest.
     */
    public AdRequestSpec(g5.f_2 builder) {
    }
}
