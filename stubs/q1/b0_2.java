// Stand-in for RecyclerView's quintic interpolator (obfuscated q1.b0_2, kind 1): fast start,
// gentle end.
package q1;

import android.view.animation.Interpolator;

public class b0_2 implements Interpolator {
    public b0_2(int kind) {
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
