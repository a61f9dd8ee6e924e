// Stand-in for androidx.appcompat.app.AppCompatActivity: an h.k_2 activity with an AppCompat
// delegate (k()) whose action bar is l() and which applies the default night mode
// (AppCompatDelegate.k) to its configuration.
package h;

import android.content.Context;
import android.content.res.Configuration;

public class AppCompatActivity extends k_2 {
    private final AppCompatDelegateImpl delegate = new AppCompatDelegateImpl(this);

    public final AppCompatDelegate k() {
        return delegate;
    }

    public final b7.ActionBar l() {
        return delegate.w;
    }

    @Override
    protected void attachBaseContext(Context base) {
        int mode = AppCompatDelegate.nightMode;
        // Other modes keep the system setting; AppCompat also resolves its auto modes.
        if (mode == 1 || mode == 2) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        AppCompatDelegate.o_3.add(delegate.ref);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.o_3.remove(delegate.ref);
        super.onDestroy();
    }
}
