// Stand-in for androidx.core ViewCompat (obfuscated o0.i0_2): i = setOnApplyWindowInsetsListener,
// f = setBackgroundTintList, setBackgroundTintMode, startDragAndDrop; the framework's View does the work.
package o0;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

public class i0_2 {
    public static void i(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }

    public static void f(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }

    public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }

    public static boolean startDragAndDrop(View view, android.content.ClipData data, View.DragShadowBuilder shadow, Object localState, int flags) {
        return view.startDragAndDrop(data, shadow, localState, flags);
    }
}
