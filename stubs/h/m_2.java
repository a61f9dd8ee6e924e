// Stand-in for androidx.appcompat AppCompatDelegate.Api24Impl (obfuscated h.m_2): a = the locale
// list of comma-separated language tags.
package h;

import android.os.LocaleList;

public class m_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
