// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: r = the host activity, w = its
// action bar, x = menu inflater, y = title, u = window callback; C() = initWindowDecorActionBar
// (a window-decor bar where the theme has one), b() = invalidateOptionsMenu; s = its context.
package h;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Object r;
    public b7.ActionBar w;
    public android.view.MenuInflater x;
    public CharSequence y;
    public final WindowCallback u;
    public final android.content.Context s;
    final java.lang.ref.WeakReference<AppCompatDelegate> ref = new java.lang.ref.WeakReference<>(this);

    AppCompatDelegateImpl(AppCompatActivity activity) {
        r = activity;
        s = activity;
        u = new WindowCallback(activity);
    }

    public void C() {
        if (w == null && u.activity.getActionBar() != null) {
            w = new WindowDecorActionBar(u.activity.getActionBar());
        }
    }

    public void b() {
        u.activity.invalidateOptionsMenu();
    }
}
