// Stand-in for androidx.core LocaleListCompat (obfuscated k0.g_2): a = the wrapped list, b = the
// empty list.
package k0;

import android.os.LocaleList;

public class g_2 {
    public static final g_2 b = new g_2(new j_2(LocaleList.getEmptyLocaleList()));
    public final j_2 a;

    public g_2(j_2 list) {
        a = list;
    }
}
