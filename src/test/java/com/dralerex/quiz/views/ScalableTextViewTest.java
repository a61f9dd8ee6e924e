/*
 * Robolectric tests of ScalableTextView, which wraps text and picks a size between its minimum and
 * maximum font size. Views are measured at exact sizes, then the chosen size, the wrapped lines
 * and the laid-out bounds are checked. One test swaps typefaces to see wrapping follow the new
 * widths, and one draws onto a recording canvas to see a superscript drawn smaller.
 */
package com.dralerex.quiz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScalableTextViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An exact spec makes the view fit the given size instead of choosing its own.
     */
    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /**
     * Every view here allows text sizes from 10 to 60 px.
     */
    private ScalableTextView newView(CharSequence text) {
        ScalableTextView view = new ScalableTextView(context);
        view.setMinFontSize(10);
        view.setMaxFontSize(60);
        view.setText(text);
        return view;
    }

    @Test
    public void wrapsAndShrinksTextToFitBetweenMinAndMaxSize() {
        ScalableTextView roomy = newView("Hydrogen helium lithium beryllium boron carbon");
        // At 5000 by 1000 the text fits at the 60 px maximum, so no shrinking happens.
        roomy.measure(exactly(5000), exactly(1000));
        assertEquals(60f, roomy.textPaint.getTextSize(), 0f);

        ScalableTextView tight = newView("Hydrogen helium lithium beryllium boron carbon");
        // 300 by 120 forces a size below 60 and more than one line, and the laid-out text must
        // stay inside both limits.
        tight.measure(exactly(300), exactly(120));
        float size = tight.textPaint.getTextSize();
        assertTrue("shrunk: " + size, size < 60f && size >= 10f);
        assertTrue("wrapped", tight.lines.size() > 1);
        assertTrue(tight.layoutWidth <= 300);
        assertTrue(tight.layoutHeight <= 120);

        ScalableTextView tiny = newView("Hydrogen helium lithium beryllium boron carbon");
        // At 20 by 5 nothing fits even at the minimum, so the size stops at 10 instead of going
        // lower.
        tiny.measure(exactly(20), exactly(5));
        assertEquals(10f, tiny.textPaint.getTextSize(), 0f);
    }

    @Test
    public void aNewTypefaceWrapsByItsOwnWordWidths() {
        ScalableTextView view = newView("iiii iiii");
        // The width is twice the text's width as measurePaint measures it before any typeface
        // change. Monospace must then wrap the two words onto two lines and the default typeface
        // put them back on one, so wrapping is recomputed with each typeface's widths.
        int width = 2 * (int) view.measurePaint.measureText("iiii iiii");
        view.setTypeface(Typeface.MONOSPACE);
        view.measure(exactly(width), exactly(1000));
        assertEquals(2, view.lines.size());

        view.setTypeface(Typeface.DEFAULT);
        view.measure(exactly(width), exactly(1000));
        assertEquals(1, view.lines.size());
    }

    @Test
    public void drawsSuperscriptAtTheSizeItWasMeasuredAt() {
        SpannableString text = new SpannableString("cm3");
        text.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ScalableTextView view = newView(text);
        view.measure(exactly(400), exactly(200));
        view.layout(0, 0, 400, 200);

        List<String> pieces = new ArrayList<>();
        List<Float> sizes = new ArrayList<>();
        // Canvas subclass that records each text run and its paint size instead of drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
                pieces.add(s.subSequence(start, end).toString());
                sizes.add(paint.getTextSize());
            }
        };
        view.draw(canvas);

        float main = view.textPaint.getTextSize();
        assertEquals(List.of("cm", "3"), pieces);
        assertEquals(main, sizes.get(0), 0.01f);
        // "cm" is drawn at the measured size and the superscript "3" at 0.8 of it.
        assertEquals(main * 0.8f, sizes.get(1), 0.01f);
    }
}
