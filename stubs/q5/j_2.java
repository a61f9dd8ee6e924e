// Stand-in for the Mobile Ads SDK's logger (obfuscated q5.j_2): e, f and k log an error.
package q5;

import android.util.Log;

public final class j_2 {
    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
