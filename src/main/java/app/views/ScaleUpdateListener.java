/*
 * Applies each animated scale value to a ColoringView, clamps its translation again for the new
 * scale, and asks for a redraw on the next animation frame.
 */
package app.views;

import android.animation.ValueAnimator;

import com.dralerex.quiz.views.ColoringView;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColoringView view;

    public ScaleUpdateListener(ColoringView v) {
        view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final ColoringView view = this.view;
        view.scale = (float) animation.getAnimatedValue();
        view.clampTranslation();
        view.postInvalidateOnAnimation();
    }
}
