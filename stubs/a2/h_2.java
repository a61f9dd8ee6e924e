// Stand-in for androidx.transition Fade (obfuscated a2.h_2): its views fade in (mode 1) or out
// (mode 2); the (int, byte) form is the same fade.
package a2;

import android.transition.Fade;
import android.transition.Transition;

public class h_2 extends x_2 {
    private final int fadingMode;

    public h_2(int fadingMode) {
        this.fadingMode = fadingMode;
    }

    public h_2(int fadingMode, byte unused) {
        this(fadingMode);
    }

    @Override
    Transition make() {
        return new Fade(fadingMode);
    }
}
