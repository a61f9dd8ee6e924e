package ui;

import android.animation.TimeInterpolator;
import android.transition.Transition;
import android.transition.TransitionPropagation;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Starts each view of a transition later the lower it stands in the scene, from no delay at the
 * top to stagger ms at the bottom; the interpolator (when set) shapes that spread. The duration
 * of the transition itself is set on the transition.
 */
public final class StaggeredPropagation extends TransitionPropagation {
    /**
     * The key carries a prefix of its own so it cannot clash with keys other transitions put into
     * the same TransitionValues map.
     */
    private static final String PROPNAME_Y = "quiz:staggered:y";
    private static final String[] PROPERTIES = {PROPNAME_Y};

    public final TimeInterpolator interpolator;
    public final int stagger;

    /**
     * The duration argument is not stored here. Set the transition's length on the transition
     * itself.
     */
    public StaggeredPropagation(TimeInterpolator interpolator, int stagger, int duration) {
        this.interpolator = interpolator;
        this.stagger = stagger;
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
            TransitionValues endValues) {
        // Start values stand for views that leave or change, and end values for views that appear.
        // An appearing view has no start values.
        TransitionValues values = startValues != null ? startValues : endValues;
        // With no captured values there is no position to use. A root of height zero would make
        // the division below meaningless.
        if (values == null || sceneRoot.getHeight() <= 0) {
            return 0;
        }
        int[] root = new int[2];
        sceneRoot.getLocationInWindow(root);
        Integer y = (Integer) values.values.get(PROPNAME_Y);
        // The view's centre is measured from the top of the root and clamped to 0..1, because a
        // view can sit above or below the root. A missing y counts as the top, which gives no
        // delay. Example: root at 100, height 1000, centre at 600 gives 0.5, and with stagger 300
        // that is 150 ms.
        float fraction = Math.max(0f, Math.min(1f, (float) ((y == null ? root[1] : y) - root[1]) / sceneRoot.getHeight()));
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return Math.round(fraction * stagger);
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The middle of the view is used, not its top. A view from 200 to 400 is placed at 300.
        transitionValues.values.put(PROPNAME_Y, location[1] + view.getHeight() / 2);
    }

    @Override
    public String[] getPropagationProperties() {
        return PROPERTIES;
    }
}
