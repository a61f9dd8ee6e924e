// Stand-in for androidx.appcompat AppCompatDelegate.Api33Impl (obfuscated h.n_2): a / b = get /
// set the application locales of the framework's LocaleManager.
package h;

import android.app.LocaleManager;
import android.os.LocaleList;

public class n_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
