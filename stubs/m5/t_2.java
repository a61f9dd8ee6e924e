// Stand-in for the Mobile Ads SDK's holder of a full-screen ad's content callback (obfuscated
// m5.t_2): i is the callback told when the ad is shown and dismissed.
package m5;

import adsdk.ScreenContentCallback;

public final class t_2 {
    public ScreenContentCallback i;

    public t_2() {
    }

    public t_2(ScreenContentCallback callback) {
        i = callback;
    }
}
