// Stand-in for the Mobile Ads SDK's AdListener of a banner: told when the banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
