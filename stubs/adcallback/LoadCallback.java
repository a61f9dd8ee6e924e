// Stand-in for the Mobile Ads SDK's AdLoadCallback (also named a6.b_2). The SDK calls onAdLoaded
// and onAdFailedToLoad; by default they pass on to e and b, the names that some subclasses use.
package adcallback;

import adsdk.LoadFailure;

public abstract class LoadCallback {
    public void onAdLoaded(Object ad) {
        e(ad);
    }

    public void onAdFailedToLoad(LoadFailure failure) {
        b(failure);
    }

    public void e(Object ad) {
    }

    public void b(LoadFailure failure) {
    }
}
