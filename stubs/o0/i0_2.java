// Stand-in for androidx.core ViewCompat (obfuscated o0.i0_2): i = setOnApplyWindowInsetsListener,
// f = setBackgroundTintList; the framework's View does the work.
package o0;

import android.content.res.ColorStateList;
import android.view.View;

public class i0_2 {
    public static void i(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }

    public static void f(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
