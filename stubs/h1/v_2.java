// Stand-in for androidx.preference PreferenceManager (obfuscated h1.v_2): g = the name of the
// shared preferences its preferences are kept in, c = those preferences once opened.
package h1;

import android.content.Context;
import android.content.SharedPreferences;

public class v_2 {
    public String g;
    public SharedPreferences c;
    private final Context context;

    v_2(Context context) {
        this.context = context;
        g = context.getPackageName() + "_preferences";
    }

    public SharedPreferences sharedPreferences() {
        if (c == null) {
            c = context.getSharedPreferences(g, Context.MODE_PRIVATE);
        }
        return c;
    }
}
