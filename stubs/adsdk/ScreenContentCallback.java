// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: told when a full-screen ad is
// shown, fails to show, or is dismissed.
package adsdk;

public abstract class ScreenContentCallback {
    public void onAdShown() {
    }

    public void onAdFailedToShow(ShowFailure failure) {
    }

    public void onAdDismissed() {
    }
}
