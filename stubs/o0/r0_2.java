// Stand-in for androidx.core ViewCompat's view-property-animator map (obfuscated o0.r0_2.a).
package o0;

import java.util.WeakHashMap;

public class r0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
