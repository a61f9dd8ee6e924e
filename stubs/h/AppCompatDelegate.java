// Stand-in for androidx.appcompat.app.AppCompatDelegate: k(mode) = setDefaultNightMode (1 = day,
// 2 = night, -1 = follow the system); a change recreates the activities of the live delegates
// (o_3, weak references), which apply it to their configuration. k = the requested app locales,
// n = whether they were synced with the framework.
package h;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate {
    static int nightMode = -1;
    public static final u.f_2 o_3 = new u.f_2();
    public static k0.g_2 k;
    public static boolean n;

    public static void k(int mode) {
        if (nightMode == mode) {
            return;
        }
        // Any mode is stored here; AppCompat ignores unknown modes.
        nightMode = mode;
        for (Object ref : o_3.toArray()) {
            Object delegate = ((WeakReference) ref).get();
            if (delegate instanceof AppCompatDelegateImpl) {
                ((AppCompatDelegateImpl) delegate).u.activity.recreate();
            }
        }
    }
}
