package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Kind 1: at the end of the floating label's animation, the label is taken off its parent. */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final Object host;
    public final int kind;
    public final View view;

    /**
     * host and kind are stored but not read here; every end removes the view.
     */
    public AnimatorListener(Object host, int kind, View view) {
        this.host = host;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view already taken off has no ViewGroup parent, so a second end does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
