/*
 * Draws a five-pointed star in grey, then draws it again in gold, clipped to the left part of the
 * star's bounds given by progress / maxProgress. onSizeChanged rebuilds the path and its bounds
 * whenever the size changes, and onDraw reuses them. setProgress triggers a redraw. maxProgress is
 * a plain field read only at draw time, and it defaults to 0, which draws no gold at all.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A star that shows progress out of maxProgress: grey, filled in gold from the left in
 * proportion, e.g. 3 of 10 fills its left 30%.
 */
public class StarProgress extends View {
    /**
     * Must be above zero before any gold is drawn. Assigning it does not redraw the view.
     */
    public int maxProgress;
    public int progress;
    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path star = new Path();
    public final RectF starBounds = new RectF();

    public StarProgress(Context context) {
        this(context, null);
    }

    public StarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFBDBDBD);
        fillPaint.setColor(0xFFFFB300);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = w - left - getPaddingRight(), height = h - top - getPaddingBottom();
        float cx = left + width / 2f, cy = top + height / 2f;
        // The star fits the smaller side of the padded area. It is clamped at 0, so padding wider
        // than the view gives an empty path rather than a negative radius.
        float radius = Math.max(0f, Math.min(width, height) / 2f);
        // Ten corners, alternating between the outer and the inner radius, starting at the top.
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Corners are 36 degrees (PI / 5) apart, starting at -90 degrees, which is straight up
            // because screen y grows downward.
            double angle = Math.PI * i / 5 - Math.PI / 2;
            // Even corners are the outer points; odd corners are the inner notches at 40% of the
            // radius.
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        // The bounds are kept for onDraw's clip, so the fill's left edge lines up with the star's
        // leftmost point.
        star.computeBounds(starBounds, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(star, emptyPaint);
        if (maxProgress > 0 && progress > 0) {
            // The fraction is capped at 1, so progress above the maximum fills the whole star. For
            // example, 3 of 10 clips at starBounds.left + 0.3 * width.
            float fraction = Math.min(1f, (float) progress / maxProgress);
            // save and restore limit the clip to the gold pass alone.
            canvas.save();
            canvas.clipRect(starBounds.left, starBounds.top, starBounds.left + starBounds.width() * fraction, starBounds.bottom);
            canvas.drawPath(star, fillPaint);
            canvas.restore();
        }
    }
}
