/*
 * Draws a single line of text between optional start and end icons, shrinking the font between a
 * minimum and maximum size to fit the space it is measured into. onMeasure sizes the icons with
 * fitDrawableSize, takes their widths plus padding from the available width, picks a font size,
 * and stores content, text and ascent sizes in fields that onDraw reads to place everything inside
 * the padded area with Gravity. textPaint stays at the maximum size and provides the reference
 * font metrics, while colorPaint carries the colour and the size actually drawn. An optional
 * sizing text makes the measured width depend only on the text length, which lets setText skip
 * relayout.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import resources.ColorStateLists;

import com.dralerex.elements.R;

import app.main.BoundedLinearLayoutAttrs;

import app.views.LabelParams;

public class Label extends View {

    /**
     * Metrics of textPaint at maxFontSize; onMeasure starts its fit from these, so every path that
     * changes textPaint's size or typeface refreshes them.
     */
    public final Paint.FontMetrics textMetrics = new Paint.FontMetrics();
    public final TextPaint colorPaint = new TextPaint();
    public final TextPaint textPaint = new TextPaint();
    /**
     * Metrics of colorPaint after it has been shrunk, used only when onMeasure picks a size below
     * maxFontSize.
     */
    public final Paint.FontMetrics shrunkMetrics = new Paint.FontMetrics();
    public final Rect contentRect = new Rect();
    public final Rect gravityRect = new Rect();
    public Drawable leftIcon;
    public Drawable rightIcon;
    /**
     * Fitted icon sizes written by onMeasure and created lazily there; null until an icon has been
     * measured, and onDraw skips an icon whose size is null.
     */
    public Point leftIconSize;
    public Point rightIconSize;
    public String text;
    public float maxFontSize = 30;
    public float minFontSize = 5;
    public int gravity = Gravity.CENTER;
    public int textColor = Color.BLACK;
    public int iconPadding;
    public int iconSizePercent = 20;

    /**
     * Results of onMeasure read by onDraw; they are zeroed at the start of every measure pass, and
     * onDraw draws nothing while either content dimension is 0.
     */
    public int contentWidth;
    public int contentHeight;
    public int textWidth;
    public int textHeight;
    public float ascentOffset;

    /**
     * Optional sample string; when set, text no longer than it is measured by the same number of
     * its leading characters instead of by its own glyphs.
     */
    public String measureText;

    public Label(Context context) {
        super(context);
        updatePaints();
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, BoundedLinearLayoutAttrs.Label, 0, R.style.LabelDefault);

        text = a.getString(9);

        maxFontSize = a.getDimensionPixelSize(5, 30);
        minFontSize = a.getDimensionPixelSize(6, 5);

        gravity = a.getInt(1, Gravity.CENTER);

        // Red is only the fallback when neither the attributes nor the LabelDefault style supply a
        // colour; the field's own default is black.
        textColor = a.getColor(0, Color.RED);

        int leftId = a.getResourceId(7, 0);
        if (leftId != 0) {
            leftIcon = ColorStateLists.getDrawable(context, leftId);
        }
        int rightId = a.getResourceId(4, 0);
        if (rightId != 0) {
            rightIcon = ColorStateLists.getDrawable(context, rightId);
        }
        iconSizePercent = a.getInt(3, 20);
        iconPadding = a.getDimensionPixelSize(2, 0);
        measureText = a.getString(8);
        a.recycle();

        // Keeps the size range usable: a minimum of 0 or less becomes 1 and a maximum below it is
        // raised to match. The LabelParams constructor does no such correction.
        if (minFontSize <= 0) minFontSize = 1;
        if (maxFontSize < minFontSize) maxFontSize = minFontSize;

        updatePaints();
    }

    public Label(Context context, LabelParams pa) {
        super(context);
        text = pa.label;
        maxFontSize = pa.maxTextSize;
        minFontSize = pa.minTextSize;
        textColor = pa.textColor;
        gravity = pa.gravity;
        leftIcon = pa.startIcon;
        rightIcon = pa.endIcon;
        iconSizePercent = 20;
        iconPadding = pa.iconPadding;
        measureText = pa.sizingText;
        updatePaints();
    }

    /**
     * Scales an icon down, never up, to fit the target box while keeping its aspect ratio, and
     * writes the result into out. A 100×50 icon in a 40×40 box gets factors 0.4 and 0.8, takes 0.4
     * and becomes 40×20. A non-positive target or intrinsic size, such as a drawable reporting -1,
     * yields 0×0.
     */
    public static void fitDrawableSize(Drawable drawable, int targetWidth, int targetHeight, Point out) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (targetWidth <= 0 || targetHeight <= 0 || intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            out.set(0, 0);
            return;
        }

        float scale = 1f;
        if (intrinsicWidth > targetWidth) {
            scale = (float) targetWidth / intrinsicWidth;
        }

        if (intrinsicHeight > targetHeight) {
            scale = Math.min(scale, (float) targetHeight / intrinsicHeight);
        }

        if (scale < 1f) {
            out.x = (intrinsicWidth < Integer.MAX_VALUE) ? (int) (intrinsicWidth * scale) : intrinsicWidth;
            out.y = (intrinsicHeight < Integer.MAX_VALUE) ? (int) (intrinsicHeight * scale) : intrinsicHeight;
        } else {
            out.x = intrinsicWidth;
            out.y = intrinsicHeight;
        }
    }
    /**
     * Must run after the constructor fields are set: both paints start at maxFontSize and
     * textMetrics is filled from textPaint.
     */
    public final void updatePaints() {
        textPaint.setTextSize(maxFontSize);
        colorPaint.setTextSize(maxFontSize);
        colorPaint.setColor(textColor);
        // texts
        textPaint.setAntiAlias(true);
        textPaint.getFontMetrics(textMetrics);
        // colors
        colorPaint.setAntiAlias(true);
    }

    /**
     * With measureText "0000", the text "17" is measured as "00", so any two-character text gets
     * the same width. Text longer than the sample is measured as itself.
     */
    public final float measureTextWidth(String text, TextPaint paint) {
        if (measureText != null && text.length() <= measureText.length()) {
            return paint.measureText(measureText, 0, text.length());
        }
        return paint.measureText(text);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();

        contentRect.set(pl, pt, getWidth() - pr, getHeight() - pb);

        // Places a box of the measured content size in the padded area; Gravity.apply gets the
        // layout direction so start and end gravities resolve correctly.
        Gravity.apply(gravity, contentWidth, contentHeight, contentRect, gravityRect, getLayoutDirection());

        int x = gravityRect.left;
        int y = gravityRect.top;

        int layoutDirection = getLayoutDirection();
        boolean isRtl = layoutDirection == LAYOUT_DIRECTION_RTL;
        Drawable leftDrawable = leftIcon;
        Drawable rightDrawable = rightIcon;
        Point leftDrawableSize = leftIconSize;
        Point rightDrawableSize = rightIconSize;
        // In right-to-left layout the icons and their sizes swap sides, so the start icon is drawn
        // on the right.
        if (isRtl) {
            Drawable d = leftDrawable;
            leftDrawable = rightDrawable;
            rightDrawable = d;

            Point temp = leftDrawableSize;
            leftDrawableSize = rightDrawableSize;
            rightDrawableSize = temp;
        }

        final int gap = iconPadding;
        int cursorX = x;

        if (leftDrawable != null && leftDrawableSize != null) {
            int dw = leftDrawableSize.x;
            int dh = leftDrawableSize.y;
            // Icons are centred vertically within the content height, not within the whole view.
            int dy = y + (contentHeight - dh) / 2;
            leftDrawable.setBounds(cursorX, dy, cursorX + dw, dy + dh);
            leftDrawable.draw(canvas);
            cursorX += dw + gap;
        }

        if (text != null && textWidth > 0) {
            // Centres the text vertically; ascentOffset is the negative top metric, so subtracting
            // it moves down to the baseline. With top −20, bottom 5 and content height 40, the
            // text height is 25, the offset is 7 and the baseline lands at y + 27.
            int textOffset = (contentHeight - textHeight) / 2;
            canvas.drawText(text, cursorX, y - ascentOffset + textOffset, colorPaint);
        }
        if (rightDrawable != null && rightDrawableSize != null) {
            int dw = rightDrawableSize.x;
            int dh = rightDrawableSize.y;
            int dy = y + (contentHeight - dh) / 2;
            // The gap is added after the text even when there is no left icon; this matches
            // onMeasure, which counts one padding per icon, so the drawn width equals
            // contentWidth.
            cursorX += textWidth + gap;
            rightDrawable.setBounds(cursorX, dy, cursorX + dw, dy + dh);
            rightDrawable.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();
        int horizontalPadding = pl + pr;
        int verticalPadding = pt + pb;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int availableWidth = widthSize - horizontalPadding;
        int availableHeight = heightSize - verticalPadding;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Icon width is capped at iconSizePercent of the padded width, or left unbounded when the
        // spec is UNSPECIFIED; with width 300 and padding 20 the 280 px left gives a 56 px cap at
        // 20%.
        int maxIconInternalWidth = (widthMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : (iconSizePercent * availableWidth) / 100;
        int maxIconInternalHeight = (heightMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : availableHeight;

        // Measure results are cleared each pass so values from an earlier text or size do not
        // linger.
        contentWidth = 0;
        contentHeight = 0;
        textWidth = 0;
        textHeight = 0;
        ascentOffset = 0;
        int internalPadding = iconPadding;
        Drawable leftDrawable = leftIcon;
        if (leftDrawable != null) {
            if (leftIconSize == null) {
                leftIconSize = new Point();
            }

            fitDrawableSize(leftDrawable, maxIconInternalWidth, maxIconInternalHeight, leftIconSize);

            int leftDrSizeX = leftIconSize.x;
            availableWidth -= leftDrSizeX + internalPadding;
            contentWidth += leftDrSizeX + internalPadding;
            contentHeight = leftIconSize.y;
        }

        Drawable rightDrawable = rightIcon;
        if (rightDrawable != null) {
            if (rightIconSize == null) {
                rightIconSize = new Point();
            }

            fitDrawableSize(rightDrawable, maxIconInternalWidth, maxIconInternalHeight, rightIconSize);

            int rightDrSizeX = rightIconSize.x;
            availableWidth -= rightDrSizeX + internalPadding;
            contentWidth += rightDrSizeX + internalPadding;
            contentHeight = Math.max(contentHeight, rightIconSize.y);
        }

        // Text is sized only when some width and height remain after the icons, unless that
        // dimension is UNSPECIFIED.
        if (text != null && !text.isEmpty() && (widthMode == MeasureSpec.UNSPECIFIED || availableWidth > 0) && (heightMode == MeasureSpec.UNSPECIFIED || availableHeight > 0)) {
            ascentOffset = textMetrics.top;
            float textWidth = measureTextWidth(text, textPaint);
            float textHeight = textMetrics.bottom - textMetrics.top;
            float scale = maxFontSize;

            if (heightMode != MeasureSpec.UNSPECIFIED && textHeight > availableHeight) {
                // Shrinks in proportion and truncates to whole pixels: at max 30 with text 40 high
                // in 20 px of height, the size becomes 15. The width check below scales from
                // maxFontSize rather than this result; with text 200 wide in 120 px it gives 18,
                // and the smaller value 15 is kept.
                scale = Math.min(scale, (int) (scale * availableHeight / textHeight));
            }

            if (widthMode != MeasureSpec.UNSPECIFIED && textWidth > availableWidth) {
                scale = Math.min(scale, (int) (maxFontSize * availableWidth / textWidth));
            }

            // The minimum wins over the fit, so text may still overflow at minFontSize.
            scale = Math.max(scale, minFontSize);

            colorPaint.setTextSize(scale);

            if (scale < maxFontSize) {
                textWidth = measureTextWidth(text, colorPaint);

                // Truncated proportional sizing can still be slightly too wide, so a single extra
                // step down by 1 px is tried, never below the minimum.
                if (widthMode != MeasureSpec.UNSPECIFIED && scale > minFontSize && textWidth > availableWidth) {
                    colorPaint.setTextSize(Math.max(minFontSize, scale - 1));
                    textWidth = measureTextWidth(text, colorPaint);
                }
                colorPaint.getFontMetrics(shrunkMetrics);
                textHeight = shrunkMetrics.bottom - shrunkMetrics.top;
                ascentOffset = shrunkMetrics.top;
            }

            // When no shrinking happened, width and height come from textPaint at maxFontSize,
            // which matches the size colorPaint was just given.
            this.textWidth = (int) textWidth;
            this.textHeight = (int) textHeight;

            contentWidth += this.textWidth;
            contentHeight = Math.max(contentHeight, this.textHeight);
        }

        int totalWidth = contentWidth + horizontalPadding;
        int totalHeight = contentHeight + verticalPadding;
        totalWidth = Math.max(totalWidth, getSuggestedMinimumWidth());
        totalHeight = Math.max(totalHeight, getSuggestedMinimumHeight());

        // resolveSizeAndState keeps the content size when it fits the spec and otherwise uses the
        // spec size.
        setMeasuredDimension(resolveSizeAndState(totalWidth, widthMeasureSpec, 0), resolveSizeAndState(totalHeight, heightMeasureSpec, 0));
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            invalidate();
        }
    }


    public void setMaxFontSize(float size) {
        // Sizes below 1 are ignored and a size below the minimum is raised to it. Only textPaint
        // is updated here; colorPaint gets its new size in the next onMeasure.
        if (size < 1 || size == maxFontSize) return;
        maxFontSize = Math.max(size, minFontSize);
        textPaint.setTextSize(maxFontSize);
        textPaint.getFontMetrics(textMetrics);
        requestLayout();
        invalidate();
    }

    public void setMinFontSize(float size) {
        // Values below 1 and unchanged values are ignored.
        if (minFontSize != size && size >= 1) {
            minFontSize = size;
            // maxFontSize is raised with it, so the range stays ordered as in setMaxFontSize.
            if (maxFontSize < size) setMaxFontSize(size);
            requestLayout();
            invalidate();
        }
    }

    public void setText(String value) {
        // Relayout is skipped only when a sample string is set and the old and new text are
        // non-null with the same length, since the measured width then depends on length alone;
        // for example "12" to "34".
        boolean changed = measureText == null || text == null || (value == null || text.length() != value.length());
        text = value;
        invalidate();
        if (changed) {
            requestLayout();
        }
    }

    public void setTextColor(int color) {
        // A colour change affects only drawing, so no relayout is requested.
        textColor = color;
        colorPaint.setColor(textColor);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        // Both paints share the typeface; the reference metrics are refreshed and layout redone
        // because glyph sizes change.
        if (colorPaint.getTypeface() != typeface) {
            colorPaint.setTypeface(typeface);
            textPaint.setTypeface(typeface);
            textPaint.getFontMetrics(textMetrics);
            invalidate();
            requestLayout();
        }
    }
}
