// Stand-in for the Mobile Ads SDK's banner view (BaseAdView, also named g5.i): b(request) loads a
// plain placeholder, a grey box with the word "Ad", and tells its listener; a = destroy, c = pause,
// d = resume.
package g5;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adsdk.AdRequestSpec;

import com.google.android.gms.ads.AdListener;

public class BaseAdView extends FrameLayout {
    AdSize adSize = AdSize.i;
    AdListener listener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void b(AdRequestSpec request) {
        if (getChildCount() == 0) {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.a(getContext())));
        }
        // Reported at once, inside the call; the SDK reports loads later.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void a() {
        removeAllViews();
        listener = null;
    }

    public void c() {
    }

    public void d() {
    }
}
