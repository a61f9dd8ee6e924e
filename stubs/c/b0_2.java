// Stand-in for androidx.activity SystemBarStyle's dark-mode detector (obfuscated c.b0_2, j = the
// one instance): h(resources) tells whether the resources are in night mode.
package c;

import android.content.res.Configuration;
import android.content.res.Resources;

public class b0_2 {
    public static final b0_2 j = new b0_2();

    public Object h(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
