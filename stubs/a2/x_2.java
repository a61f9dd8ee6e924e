// Stand-in for androidx.transition Transition (obfuscated a2.x_2): k = duration, j = start delay,
// l = interpolator, D = epicenter callback, n = target views; b / c = addTarget (id / view),
// H = setEpicenterCallback, M = setDuration, N = setPropagation. The framework's transition
// made from it (create()) does the animating.
package a2;

import android.animation.TimeInterpolator;
import android.transition.Transition;
import android.transition.TransitionPropagation;
import android.view.View;

import java.util.ArrayList;

public abstract class x_2 {
    public long k = -1;
    public long j = -1;
    public TimeInterpolator l;
    public Transition.EpicenterCallback D;
    public final ArrayList<View> n = new ArrayList<>();
    private final ArrayList<Integer> targetIds = new ArrayList<>();
    private TransitionPropagation propagation;

    public x_2 b(int targetId) {
        targetIds.add(targetId);
        return this;
    }

    public x_2 c(View target) {
        n.add(target);
        return this;
    }

    public x_2 H(Transition.EpicenterCallback callback) {
        D = callback;
        return this;
    }

    public x_2 M(long duration) {
        k = duration;
        return this;
    }

    public void N(TransitionPropagation transitionPropagation) {
        propagation = transitionPropagation;
    }

    /** The framework transition of the kind, before the settings. */
    abstract Transition make();

    /**
     * Settings reach only framework transitions made after they are set, unlike androidx, where
     * the Transition object itself animates.
     */
    public Transition create() {
        Transition transition = make();
        if (k >= 0) {
            transition.setDuration(k);
        }
        if (j >= 0) {
            transition.setStartDelay(j);
        }
        if (l != null) {
            transition.setInterpolator(l);
        }
        transition.setEpicenterCallback(D);
        transition.setPropagation(propagation);
        for (int id : targetIds) {
            transition.addTarget(id);
        }
        for (View view : n) {
            transition.addTarget(view);
        }
        return transition;
    }
}
