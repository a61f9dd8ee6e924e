/*
 * Checks BoundedLinearLayout on its own, measuring and laying it out with explicit specs and no
 * activity. Children carry BoundedLinearLayoutParams with a maximum size percentage, forceMaxSize,
 * gravity and a cross ratio, and the tests trace how these share the row's width. The layout is
 * built both in code from an IntPair and from XML attributes, and the parsing of the layout's and
 * the children's attributes is checked.
 */
package com.dralerex.quiz.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dralerex.elements.R;
import com.google.android.gms.internal.ads.IntPair;

import app.views.BoundedLinearLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is used, so none of the app's own startup runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BoundedLinearLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static int exactly(int size) {
        // An EXACTLY spec forces that size on the layout being measured.
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /** Built in code like the quiz toolbar: a percentage child, then two children sharing the rest. */
    @Test
    public void percentageChildTakesItsShareAndTheOthersSplitTheRest() {
        IntPair settings = new IntPair();
        settings.a = 10;
        settings.b = Gravity.START;
        BoundedLinearLayout row = new BoundedLinearLayout(context, settings);
        View first = new View(context), second = new View(context), third = new View(context);
        BoundedLinearLayoutParams percent = new BoundedLinearLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 40);
        percent.forceMaxSize = true;
        // forceMaxSize makes the child take its full 40% although its width is wrap_content.
        row.addView(first, percent);
        // Children with 0 percent share what the percentage child leaves.
        row.addView(second, new BoundedLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
        row.addView(third, new BoundedLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));

        row.measure(exactly(1020), exactly(50));
        row.layout(0, 0, 1020, 50);

        // 1020 less two gaps of 10 leaves 1000: 40% is 400, the other two get 300 each.
        assertEquals(400, first.getWidth());
        assertEquals(300, second.getWidth());
        assertEquals(300, third.getWidth());
        // The second starts after 400 and a gap of 10, at 410; the third after 410 + 300 + 10, at
        // 720.
        assertEquals(410, second.getLeft());
        assertEquals(720, third.getLeft());
        // A MATCH_PARENT height fills the row's exact 50.
        assertEquals(50, third.getHeight());
    }

    private View addCentred(BoundedLinearLayout row, int size, int percent) {
        View child = new View(context);
        // The same size is used for width and height, and the child is centred in its slot.
        BoundedLinearLayoutParams params = new BoundedLinearLayoutParams(size, size, percent);
        params.gravity = Gravity.CENTER;
        params.forceMaxSize = true;
        row.addView(child, params);
        return child;
    }

    /** onLayout places forceMaxSize children in the slots that onMeasure gave them. */
    @Test
    public void slotsAreTheMeasuredOnesPastAHundredPercentAndWithAnUnboundedHeight() {
        BoundedLinearLayout row = new BoundedLinearLayout(context, new IntPair(0, Gravity.START));
        addCentred(row, ViewGroup.LayoutParams.MATCH_PARENT, 40);
        addCentred(row, ViewGroup.LayoutParams.MATCH_PARENT, 40);
        View last = addCentred(row, ViewGroup.LayoutParams.MATCH_PARENT, 40);
        // With no gap, 40% of 300 is 120, so the first two take 240.
        row.measure(exactly(300), exactly(50));
        row.layout(0, 0, 300, 50);
        // the third gets the 60 left, not 40%
        assertEquals(240, last.getLeft());
        assertEquals(300, last.getRight());

        // a column in a scrolling parent
        BoundedLinearLayout column = new BoundedLinearLayout(context, Robolectric.buildAttributeSet().build());
        View first = addCentred(column, 50, 0);
        View second = addCentred(column, 50, 0);
        // An UNSPECIFIED height, as a scrolling parent gives, lets the column grow to its content.
        column.measure(exactly(50), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        column.layout(0, 0, 50, column.getMeasuredHeight());
        assertEquals(0, first.getTop());
        // The second child starts right after the first's 50, with no gap between them.
        assertEquals(50, second.getTop());
    }

    /** Inflated from XML: the layout and each child's params read their attributes by index. */
    @Test
    public void readsItsAttributesAndItsChildrensLayoutAttributes() {
        AttributeSet layoutAttrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "horizontal")
                .addAttribute(android.R.attr.gravity, "center")
                .addAttribute(R.attr.gap, "7px")
                .build();
        BoundedLinearLayout layout = new BoundedLinearLayout(context, layoutAttrs);
        // "horizontal" is stored as 0, LinearLayout's horizontal value.
        assertEquals(0, layout.orientation);
        assertEquals(Gravity.CENTER, layout.gravity);
        // The "7px" dimension is read as 7 pixels.
        assertEquals(7, layout.gap);

        AttributeSet childAttrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "match_parent")
                .addAttribute(android.R.attr.layout_gravity, "bottom")
                .addAttribute(R.attr.layout_maxSizePct, "25")
                .addAttribute(R.attr.layout_forceMaxSize, "true")
                .addAttribute(R.attr.layout_crossRatio, "0.5")
                .build();
        ViewGroup.LayoutParams params = layout.generateLayoutParams(childAttrs);
        // The layout makes its own params type from XML, not a plain LinearLayout one.
        assertTrue(params instanceof BoundedLinearLayoutParams);
        BoundedLinearLayoutParams bounded = (BoundedLinearLayoutParams) params;
        assertEquals(Gravity.BOTTOM, bounded.gravity);
        assertEquals(25, bounded.maxSizePct);
        assertTrue(bounded.forceMaxSize);
        // The parsed 0.5 is compared with no tolerance.
        assertEquals(0.5f, bounded.crossRatio, 0f);

        BoundedLinearLayoutParams plain = (BoundedLinearLayoutParams) layout.generateLayoutParams(
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.layout_width, "wrap_content")
                        .addAttribute(android.R.attr.layout_height, "wrap_content")
                        .build());
        // With no layout_gravity the gravity is -1, and with no percentage maxSizePct is 0.
        assertEquals(-1, plain.gravity);
        assertEquals(0, plain.maxSizePct);
    }
}
