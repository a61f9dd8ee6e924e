// Stand-in for Glide's DrawableCrossFadeFactory (obfuscated a4.b_2): fades a freshly loaded
// drawable in.
package a4;

import android.view.View;

public class b_2 {
    private static final int DURATION_MS = 300;

    public b_2(int kind, boolean crossFadeEnabled) {
    }

    public void animate(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION_MS);
    }
}
