// Stand-in for the Mobile Ads SDK's client registry (obfuscated q5.e_2): b is its configuration.
package q5;

import com.google.android.gms.internal.ads.ct0;

public final class e_2 {
    public static final ct0 b = new ct0();
}
