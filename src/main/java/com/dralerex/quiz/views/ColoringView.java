/*
 * Provides a zoomable, pannable view that draws a blurred border around a content rectangle
 * through a view matrix. Touches go to a ScaleGestureDetector and a GestureDetector whose
 * listeners are built around this view. setScaleAnimated keeps the scale between 1 and 5, then
 * either starts an animator or applies the scale at once and clamps the translation.
 * updateMatrices rebuilds the forward and inverse matrices only when scale or translation differs
 * from the cached copies, and onSizeChanged clears that cache. Scale and offsets are carried
 * across instance-state save and restore in a ColoringViewState.
 */
package com.dralerex.quiz.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.gms.internal.ads.yj1;

import table.TableGestureListener;

import app.main.BoundedLinearLayoutAttrs;

import java.util.ArrayList;
import java.util.Iterator;

import app.views.ScaleUpdateListener;
import app.views.ScaleListener;
import widgets.ScaleChangeListener;
import app.views.ColoringViewState;

public class ColoringView extends View {
    public static final int MODE_NONE = 0;
    // Paints
    public final Paint borderPaint;
    // Scaling
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final Matrix viewMatrix = new Matrix();
    public final Matrix inverseViewMatrix = new Matrix();
    public boolean checkMode = false;
    /**
     * Values of scale and translation used for the last matrix build; updateMatrices compares
     * against them to skip rebuilding.
     */
    public float cachedScale = 1.0f;
    public float cachedTranslateX = 0;
    public float cachedTranslateY = 0;
    /**
     * Live zoom factor and pan offset in view pixels; setScaleAnimated keeps scale within 1..5 and
     * clampTranslation bounds the offsets.
     */
    public float scale = 1.0f;
    public float translateX = 0;
    public float translateY = 0;
    /**
     * Running zoom animation, or null; setScaleAnimated cancels it before starting another so two
     * animators never drive the scale at once.
     */
    public ValueAnimator zoomAnimator;
    public final ArrayList shapes;
    public final ArrayList overlays;
    /**
     * Rectangle in content coordinates that onDraw strokes with borderPaint and that
     * clampTranslation measures; while it is empty, translation is not clamped.
     */
    public final RectF contentBounds;
    public final float fitWidthRatio = 0.85f;
    public final float fitHeightRatio = 0.9f;

    public ColoringView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs, 0);

        shapes = new ArrayList<>();
        overlays = new ArrayList<>();
        contentBounds = new RectF();

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint thinLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint smoothLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint affectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint eraseOverlayMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int palleteColor;
        // Attribute index 0 gives the palette colour, defaulting to black; the line colour below
        // depends on it.
        try (TypedArray a = context.obtainStyledAttributes(attrs, BoundedLinearLayoutAttrs.ColoringView, 0, 0)) {
            palleteColor = a.getColor(0, Color.BLACK);
        }

        float density = getResources().getDisplayMetrics().density;
        final float baseCellSizeDp = 8f;
        final float baseStrokeThicknessDp = 2f;
        final float baseHighlightRadiusDp = 16f;


        // Dp sizes become pixels via screen density; at density 2 the stroke is 4 px and the
        // border blur radius is 12 px.
        float strokeThickness = baseStrokeThicknessDp * density;
        float highlightRadius = baseHighlightRadiusDp * density;
        int checkerCellSize = (int) Math.ceil(baseCellSizeDp * density); // Checkerboard cell size in pixels

        // Checkerboard bitmap
        int checker1 = 0xFFCCCCCC;
        int checker2 = 0xFFFFFFFF;
        if (palleteColor != Color.BLACK) {
            checker1 = 0xFF444444;
            checker2 = Color.BLACK;
        }

        Bitmap checkerBitmap = Bitmap.createBitmap(checkerCellSize * 2, checkerCellSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(checkerBitmap);
        Paint p = new Paint();
        p.setColor(checker1);
        canvas.drawRect(0, 0, checkerCellSize * 2, checkerCellSize * 2, p);
        p.setColor(checker2);
        canvas.drawRect(0, 0, checkerCellSize, checkerCellSize, p);
        canvas.drawRect(checkerCellSize, checkerCellSize, checkerCellSize * 2, checkerCellSize * 2, p);

        fillPaint.setShader(new BitmapShader(checkerBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        fillPaint.setStyle(Paint.Style.FILL);

        int palleteLineColor = 0xFFCCCCCC;
        // With the default black palette, lines use the darker grey; any other palette colour
        // gives the light grey.
        if (palleteColor == Color.BLACK) {
            palleteLineColor = 0xFF444444;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(palleteLineColor);
        linePaint.setStrokeWidth(baseStrokeThicknessDp * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        thinLinePaint.setStyle(Paint.Style.STROKE);
        thinLinePaint.setColor(palleteLineColor);
        thinLinePaint.setStrokeWidth(strokeThickness * 0.5f);
        thinLinePaint.setStrokeJoin(Paint.Join.ROUND);

        smoothLinePaint.setStyle(Paint.Style.STROKE);
        smoothLinePaint.setColor(palleteLineColor);
        smoothLinePaint.setStrokeWidth(strokeThickness);
        smoothLinePaint.setStrokeJoin(Paint.Join.ROUND);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(palleteLineColor);
        borderPaint.setStrokeWidth(baseStrokeThicknessDp * density);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        // Blur radius is three stroke widths; because onDraw strokes after applying the view
        // matrix, width and blur both grow with zoom.
        borderPaint.setMaskFilter(new BlurMaskFilter(3 * strokeThickness, BlurMaskFilter.Blur.NORMAL));

        affectedPaint.setStyle(Paint.Style.STROKE);
        affectedPaint.setColor(Color.RED);
        affectedPaint.setStrokeWidth(strokeThickness * 1.5f);
        affectedPaint.setStrokeJoin(Paint.Join.ROUND);
        affectedPaint.setPathEffect(new DashPathEffect(
                new float[]{highlightRadius, highlightRadius * 0.9f}, 0));

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // Both detectors get this view, so their listeners can change scale and translation
        // directly.
        gestureDetector = new GestureDetector(context, new TableGestureListener(this, 1));
    }

    private Matrix getInverseViewMatrix() {
        updateMatrices();
        return inverseViewMatrix;
    }

    /**
     * Rebuilds the matrices first if the state changed, so callers never see a stale matrix.
     */
    private Matrix getViewMatrix() {
        updateMatrices();
        return viewMatrix;
    }

    /**
     * Limits the pan so that its allowed range grows with zoom: working the terms through, the
     * view size cancels and each axis is bounded by ±contentSize × (scale − 1 + progress) / 2,
     * where progress = (scale − 1) / 4. At scale 1 both limits are 0, so the content cannot be
     * moved; with content 100 wide at scale 3, progress is 0.5 and translateX is kept within
     * −125..125.
     */
    public final void clampTranslation() {
        RectF bounds = contentBounds;
        if (bounds.isEmpty()) {
            return;
        }

        float contentWidth = bounds.width();
        float contentHeight = bounds.height();
        float scaledContentWidth = contentWidth * scale;
        float scaledContentHeight = contentHeight * scale;
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float progress = (scale - 1.0f) / 4.0f;
        float inverseProgress = 1.0f - progress;
        float upscaledWidthDelta = 0.5f * viewWidth * progress;
        float upscaledHeightDelta = 0.5f * viewHeight * progress;

        float minTranslateX = (viewWidth + contentWidth) * 0.5f * inverseProgress + upscaledWidthDelta - (viewWidth + scaledContentWidth) * 0.5f;
        float maxTranslateX = (viewWidth - contentWidth) * 0.5f * inverseProgress + upscaledWidthDelta - (viewWidth - scaledContentWidth) * 0.5f;
        translateX = Math.min(Math.max(translateX, minTranslateX), maxTranslateX);

        float minTranslateY = (viewHeight + contentHeight) * 0.5f * inverseProgress + upscaledHeightDelta - (viewHeight + scaledContentHeight) * 0.5f;
        float maxTranslateY = (viewHeight - contentHeight) * 0.5f * inverseProgress + upscaledHeightDelta - (viewHeight - scaledContentHeight) * 0.5f;
        translateY = Math.min(Math.max(translateY, minTranslateY), maxTranslateY);
    }

    /**
     * Clamps the request to 1..5, so a request of 0.5 becomes 1 and 8 becomes 5. An equal scale
     * returns early, which also means no clamping or redraw happens. Without animation the scale
     * is set, translation re-clamped and a redraw posted for the next frame.
     */
    public final void setScaleAnimated(float newScale, boolean animate) {
        float clampedScale = Math.max(1.0f, Math.min(newScale, 5.0f));

        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator.removeAllUpdateListeners();
            zoomAnimator = null;
        }

        if (scale == clampedScale) {
            return;
        }

        if (animate) {
            zoomAnimator = android.animation.ValueAnimator.ofFloat(scale, clampedScale);
            zoomAnimator.addUpdateListener(new ScaleUpdateListener(this));
            zoomAnimator.setDuration(200).start();
        } else {
            this.scale = clampedScale;
            clampTranslation();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Scales about the view centre and then translates, so a pure zoom keeps the centre fixed;
     * translation is therefore in screen pixels, not scaled by the zoom.
     */
    public final void updateMatrices() {
        if (cachedScale == scale && cachedTranslateX == translateX && cachedTranslateY == translateY) {
            return;
        }

        viewMatrix.reset();
        viewMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        viewMatrix.postTranslate(translateX, translateY);

        // Reset first so the inverse holds the identity if invert fails, since Matrix.invert
        // leaves its argument untouched in that case.
        inverseViewMatrix.reset();
        viewMatrix.invert(inverseViewMatrix);

        cachedScale = scale;
        cachedTranslateX = translateX;
        cachedTranslateY = translateY;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix viewMatrix = getViewMatrix();

        // The view matrix applies only between save and restore, so anything the superclass or
        // later code draws stays in screen coordinates.
        canvas.save();
        canvas.concat(viewMatrix);
        canvas.drawRect(contentBounds, borderPaint);

        Iterator shapeIterator = shapes.iterator();
        if (shapeIterator.hasNext()) {
            throw yj1.i(shapeIterator);
        }

        Iterator overlayIterator = overlays.iterator();
        if (overlayIterator.hasNext()) {
            throw yj1.i(overlayIterator);
        }

        canvas.restore();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ColoringViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        // Offsets are restored before the scale so that setScaleAnimated's clampTranslation checks
        // them against the restored zoom; when the saved scale equals the current one it returns
        // early and the offsets stay unclamped.
        ColoringViewState ss = (ColoringViewState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        translateX = ss.offsetX;
        translateY = ss.offsetY;
        setScaleAnimated(ss.scale, false);
        // Explicit redraw, since setScaleAnimated does not redraw when the scale is unchanged.
        invalidate();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ColoringViewState ss = new ColoringViewState(superState);
        ss.scale = scale;
        ss.offsetX = translateX;
        ss.offsetY = translateY;
        return ss;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension returns before clamping and before the matrix cache is cleared.
        if (w == 0 || h == 0) return;
        if (!shapes.isEmpty()) {
            RectF geometryBounds = new RectF();
            RectF rect = new RectF();

            Iterator shapeIterator = shapes.iterator();
            if (shapeIterator.hasNext()) {
                throw yj1.i(shapeIterator);
            }

            Iterator overlayIterator = overlays.iterator();
            if (overlayIterator.hasNext()) {
                throw yj1.i(overlayIterator);
            }

            RectF contentRect = contentBounds;
            contentRect.set(geometryBounds);

            float geometryWidth = geometryBounds.width();
            float geometryHeight = geometryBounds.height();
            float widthScale = (w * fitWidthRatio) / geometryWidth;
            float heightScale = (h * fitHeightRatio) / geometryHeight;
            float fitScale = Math.min(widthScale, heightScale);
            float translateX = (w - geometryWidth * fitScale) / 2f - geometryBounds.left * fitScale;
            float translateY = (h - geometryHeight * fitScale) / 2f - geometryBounds.top * fitScale;

            Matrix mat = new Matrix();
            mat.setScale(fitScale, fitScale);
            mat.postTranslate(translateX, translateY);

            mat.mapRect(contentRect);

            Iterator mappedShapeIterator = shapes.iterator();
            if (mappedShapeIterator.hasNext()) {
                throw yj1.i(mappedShapeIterator);
            }

            Iterator mappedOverlayIterator = overlays.iterator();
            if (mappedOverlayIterator.hasNext()) {
                throw yj1.i(mappedOverlayIterator);
            }
        }
        // The new size changes the pivot used in updateMatrices, so the pan is re-clamped and
        // cachedScale is set to 0; scale never goes below 1 here, so the next updateMatrices
        // rebuilds.
        clampTranslation();
        cachedScale = 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Both detectors are called before the results are combined, so each sees every event even
        // when the other has consumed it.
        boolean scaleHandled = scaleDetector.onTouchEvent(ev);
        boolean gestureHandled = gestureDetector.onTouchEvent(ev);

        boolean handled = gestureHandled || scaleHandled;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        // The superclass handles the event only when neither detector reported it as handled.
        return handled || super.onTouchEvent(ev);
    }

    public void setCheckMode(boolean enabled) {
        // Redraws only on an actual change.
        if (checkMode != enabled) {
            checkMode = enabled;
            invalidate();
        }
    }

    public void setEventListener(ScaleChangeListener listener) {
        if (listener != null) {
            ((com.bumptech.glide.ScaleCallback) listener).onScaleChanged(scale);
        }
    }

}
