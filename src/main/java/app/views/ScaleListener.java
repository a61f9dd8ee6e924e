/*
 * Turns pinch gestures into zoom on a ColoringView while keeping the point under the fingers in
 * place.
 */
package app.views;

import android.view.ScaleGestureDetector;

import com.dralerex.quiz.views.ColoringView;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ColoringView view;

    public ScaleListener(ColoringView v) {
        super();
        view = v;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        final ColoringView view = this.view;
        // Shifts translation by (1 - factor) times the focus distance from the centre. A factor of
        // 2 with the focus 100 px right of centre moves translateX by -100.
        view.translateX += (1 - scaleFactor) * (focusX - view.getWidth() / 2f);
        view.translateY += (1 - scaleFactor) * (focusY - view.getHeight() / 2f);
        view.setScaleAnimated(view.scale * scaleFactor, false);
        return true;
    }
}
