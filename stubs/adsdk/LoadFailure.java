// Stand-in for the Mobile Ads SDK's LoadAdError (also named g5.l_2): why an ad did not load.
package adsdk;

public final class LoadFailure {
    public final String message;

    public LoadFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
