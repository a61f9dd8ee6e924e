// Stand-in for androidx.core LocaleListPlatformWrapper (obfuscated k0.j_2): a framework locale list.
package k0;

import android.os.LocaleList;

public class j_2 {
    private final LocaleList list;

    public j_2(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
