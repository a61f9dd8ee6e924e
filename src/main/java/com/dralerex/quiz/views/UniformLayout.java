/*
 * Measures every child as a square of side cell and lays them out in one row, spacing apart. The
 * whole row is placed inside the view by gravity, and the order is reversed in a right-to-left
 * layout. onMeasure stores cell and onLayout reads it, so layout depends on the last measure.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of equal square cells, one a child, each as high as the row (narrower when the row is too
 * short for them), spacing apart; the row sits in the layout by gravity.
 */
public class UniformLayout extends ViewGroup {
    public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    public int spacing;
    private int cell;

    public UniformLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        // With no children or an unspecified width, each cell is as tall as the height spec.
        cell = height;
        if (count > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // For example, width 300, spacing 10 and 3 children give (300 - 20) / 3 = 93; against
            // a height of 100 the cell is 93. If the gaps alone exceed the width, the cell is 0.
            cell = Math.min(height, Math.max(0, (width - spacing * (count - 1)) / count));
        }
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rowWidth = count * cell + Math.max(0, count - 1) * spacing;
        setMeasuredDimension(resolveSize(rowWidth, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int rowWidth = count * cell + Math.max(0, count - 1) * spacing;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Left or start gravity keeps x at 0. A row wider than the view gives a negative x under
        // right or centre gravity.
        int x = horizontal == Gravity.RIGHT ? r - l - rowWidth
                : horizontal == Gravity.CENTER_HORIZONTAL ? (r - l - rowWidth) / 2 : 0;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Any vertical gravity other than top or bottom centres the cells.
        int y = vertical == Gravity.BOTTOM ? b - t - cell : vertical == Gravity.TOP ? 0 : (b - t - cell) / 2;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            // In right-to-left layouts the children are taken from the last one, so the first
            // child ends up rightmost.
            View child = getChildAt(rtl ? count - 1 - i : i);
            child.layout(x, y, x + cell, y + cell);
            x += cell + spacing;
        }
    }
}
