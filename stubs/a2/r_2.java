// Stand-in for androidx.transition Slide (obfuscated a2.r_2): its views slide in from / out to the
// edge given by the gravity.
package a2;

import android.transition.Slide;
import android.transition.Transition;

public class r_2 extends x_2 {
    private final int slideEdge;

    public r_2(int slideEdge) {
        this.slideEdge = slideEdge;
    }

    @Override
    Transition make() {
        return new Slide(slideEdge);
    }
}
