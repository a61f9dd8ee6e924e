// Stand-in for the Mobile Ads SDK's AdError: why a full-screen ad was not shown.
package adsdk;

public final class ShowFailure {
    public final String message;

    public ShowFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
