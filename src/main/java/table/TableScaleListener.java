/*
 * Zooms a TableView with a pinch gesture. onScaleBegin records the starting finger span. Each
 * onScale then multiplies the scale by the span ratio, clamps the result to the view's limits, and
 * shifts the scroll position so the pinch focus stays under the fingers.
 */
package table;

import android.view.ScaleGestureDetector;

import com.dralerex.elements.views.TableView;

public final class TableScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TableView view;
    /**
     * Span at the previous scale event. It is reset on each gesture start, so each ratio is
     * incremental.
     */
    public float lastSpan;

    public TableScaleListener(TableView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float currentSpan = detector.getCurrentSpan();
        // Below 0.01 the ratio would divide by a near-zero span, so that event only records the
        // new span.
        if (this.lastSpan > 0.01f) {
            TableView table = this.view;
            float scale = table.scale;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // For example, a scale of 1 with the span growing from 200 to 220 gives 1.1.
            float newScale = (table.scale * currentSpan) / this.lastSpan;

            float min = table.minScale;
            float max = table.maxScale;
            if (newScale < min) newScale = min;
            else if (newScale > max) newScale = max;
            table.scale = newScale;

            // When the clamped scale equals the old one, for example at a limit, scroll, text
            // sizes and redraw are all left alone.
            if (newScale != scale) {
                float scaleInv = 1.0f / scale;
                float newScaleInv = 1.0f / newScale;
                // For example, with focusX 300 and scale going from 1 to 1.5, diff is 1 - 0.667 ≈
                // 0.333, so scroll moves about 100 table units. The old centering offset divided
                // by the old scale is subtracted from that.
                float diff = scaleInv - newScaleInv;
                // Correct pivot: adjust scroll so the view point under the pinch center stays fixed.
                float dx = focusX * diff - table.centerOffsetX(scale) / scale;
                float dy = focusY * diff - table.centerOffsetY(scale) / scale;
                table.clampScroll(table.scrollX + dx, table.scrollY + dy);
                // Text sizes are recomputed only after scale and scroll are both final for this
                // event.
                table.updateTextSizes();
                table.postInvalidateOnAnimation();
            }
        }
        this.lastSpan = currentSpan;
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.lastSpan = detector.getCurrentSpan();
        return true;
    }
}
