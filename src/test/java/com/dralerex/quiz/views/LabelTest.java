/*
 * Robolectric tests of the Label view with native graphics. The first test builds a label from
 * LabelParams with a 20 px icon and a sizing text. It measures the label under a 150 px width cap,
 * then checks the shrunken text size, the content width and which text changes ask for a new
 * layout. The other two tests check that text height follows the metrics of a newly set typeface,
 * and that attributes are read over the default style.
 */
package com.dralerex.quiz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import com.dralerex.elements.R;

import app.views.LabelParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelTest {
    /**
     * One application context from Robolectric serves every Label built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Built like the quiz toolbar's hints counter: icon, sizing text, text sizes 10 to 40. */
    @Test
    public void shrinksItsTextBesideTheIconAndSizesItByTheSizingText() {
        LabelParams params = new LabelParams(null);
        params.minTextSize = 10;
        params.maxTextSize = 40;
        params.sizingText = "000000000000000";
        params.iconPadding = 4;
        ShapeDrawable icon = new ShapeDrawable();
        // With a 20 by 20 icon and iconPadding 4, the content width must be exactly 24 px more
        // than the text width.
        icon.setIntrinsicWidth(20);
        icon.setIntrinsicHeight(20);
        params.startIcon = icon;
        Label label = new Label(context, params);
        label.setText("11111111");

        // At most 150 px wide and exactly 60 px high is too little for text at the 40 px maximum,
        // so the label must pick a size inside its 10 to 40 range.
        label.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        float size = label.colorPaint.getTextSize();
        assertTrue("shrunk: " + size, size < 40f && size >= 10f);
        assertTrue(label.contentWidth <= 150);
        assertEquals(20 + 4 + label.textWidth, label.contentWidth);
        int width = label.textWidth;

        // Laying out clears the request that measuring leaves pending, so isLayoutRequested below
        // reflects only the next setText call.
        label.layout(0, 0, label.getMeasuredWidth(), 60);
        label.setText("88888888");
        assertFalse("same length keeps the layout", label.isLayoutRequested());
        label.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        assertEquals(width, label.textWidth);

        label.layout(0, 0, label.getMeasuredWidth(), 60);
        // A shorter text, unlike one of the same length, must ask for a new layout.
        label.setText("888");
        assertTrue(label.isLayoutRequested());
    }

    @Test
    public void aNewTypefaceIsMeasuredWithItsOwnMetrics() {
        LabelParams params = new LabelParams("Ag");
        params.minTextSize = 10;
        params.maxTextSize = 40;
        Label label = new Label(context, params);
        label.setTypeface(Typeface.create("cursive", Typeface.NORMAL));
        label.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        Paint.FontMetrics metrics = label.textPaint.getFontMetrics();
        // The expected height is the truncated distance from top to bottom in the paint's font
        // metrics after the typeface change.
        assertEquals((int) (metrics.bottom - metrics.top), label.textHeight);
    }

    @Test
    public void readsItsAttributesOverTheDefaultStyle() {
        // "33px" is read as 33 pixels, and since textColor is not in the set it must come from the
        // views_text color resource.
        Label label = new Label(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "Score")
                .addAttribute(R.attr.maxFontSize, "33px")
                .addAttribute(R.attr.templateText, "0000")
                .addAttribute(R.attr.iconSizePercent, "15")
                .build());
        assertEquals("Score", label.text);
        assertEquals(33f, label.maxFontSize, 0f);
        assertEquals("0000", label.measureText);
        assertEquals(15, label.iconSizePercent);
        assertEquals(context.getColor(R.color.views_text), label.textColor);
        assertTrue(label.textColor != Color.RED);
    }
}
