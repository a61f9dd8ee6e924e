// Stand-in for androidx.transition TransitionSet (obfuscated a2.d0_2): L = addTransition; its
// transitions run together.
package a2;

import android.transition.Transition;
import android.transition.TransitionSet;

import java.util.ArrayList;

public class d0_2 extends x_2 {
    private final ArrayList<x_2> transitions = new ArrayList<>();

    public d0_2 L(x_2 transition) {
        transitions.add(transition);
        return this;
    }

    @Override
    Transition make() {
        TransitionSet set = new TransitionSet();
        for (x_2 transition : transitions) {
            set.addTransition(transition.create());
        }
        return set;
    }
}
