// Stand-in for the Mobile Ads SDK's AdView: a banner with an ad unit, a size and a listener.
package g5;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class AdView extends BaseAdView {
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Settable repeatedly here; the SDK throws on a second set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
