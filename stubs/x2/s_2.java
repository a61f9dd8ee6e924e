// Stand-in for Play Billing's log-payload helper: c builds the payload of a feature check.
package x2;

import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.y2_2;

public final class s_2 {
    public static y2_2 c(int feature, c3_2 action) {
        y2_2 payload = new y2_2();
        y2_2.q(payload, feature);
        return payload;
    }
}
