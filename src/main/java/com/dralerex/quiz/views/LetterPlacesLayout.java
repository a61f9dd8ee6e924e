package com.dralerex.quiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.views.LetterPlaceLayoutParams;

/**
 * Lays its children out in centred rows, like words in a line of text: letter places (gravity
 * 0), labels and letter buttons follow each other and wrap to a new row when the width is full.
 * A row breaks preferably at a break (gravity 3) or at a space (gravity 2), which then takes no
 * room at the row's ends; a non-breaking space (gravity 5) keeps its neighbours together.
 */
public class LetterPlacesLayout extends ViewGroup {
    /** Start index (inclusive) and end index (exclusive) of the children of each row. */
    private final ArrayList<int[]> rows = new ArrayList<>();

    public LetterPlacesLayout(Context context) {
        super(context);
    }

    public LetterPlacesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean isBreak(View child) {
        int gravity = ((LetterPlaceLayoutParams) child.getLayoutParams()).gravity;
        // Only 2 and 3 are break points; gravity 0 and 5 are treated as ordinary children.
        return gravity == 2 || gravity == 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        // An UNSPECIFIED width means no row ever wraps. maxWidth leaves out the padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - padding;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Every visible child is measured first, so widths are known before the rows are
                // split; GONE children take no room anywhere.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // Rows are rebuilt on every measure, and onLayout uses the rows of the last measure.
        rows.clear();
        int rowStart = 0;
        int rowWidth = 0;
        int lastBreak = -1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            if (isBreak(child)) {
                // A break's width still counts toward the row, but a break never starts a wrap
                // itself, so it may overhang maxWidth.
                lastBreak = i;
            } else if (rowWidth + width > maxWidth && i > rowStart) {
                // Wrap after the row's last break, or before this child when the row has none.
                int next = lastBreak >= rowStart ? lastBreak + 1 : i;
                rows.add(new int[] {rowStart, next});
                rowStart = next;
                lastBreak = -1;
                rowWidth = 0;
                // The children after the break move to the new row, so their widths are counted
                // again. For example, with widths A 40, space 10, B 40, C 40 and maxWidth 100, C
                // wraps at the space and the new row starts at 40 (B), then reaches 80 with C.
                for (int j = next; j < i; j++) {
                    rowWidth += getChildAt(j).getVisibility() == GONE ? 0 : getChildAt(j).getMeasuredWidth();
                }
            }
            rowWidth += width;
        }
        // The last row is always added, even when it is empty: no children gives [0, 0].
        rows.add(new int[] {rowStart, count});

        int widest = 0;
        int height = getPaddingTop() + getPaddingBottom();
        for (int[] row : rows) {
            // rowWidth leaves out the breaks at the row's ends, so the measured width can be less
            // than the width used for wrapping.
            widest = Math.max(widest, rowWidth(row));
            height += rowHeight(row);
        }
        setMeasuredDimension(resolveSize(widest + padding, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The first and last child of the row that are drawn: breaks and spaces at its ends are not. */
    private int[] shown(int[] row) {
        int first = row[0];
        int last = row[1] - 1;
        // For a row of only breaks or GONE children, first ends past last, and rowWidth and
        // rowHeight give 0.
        while (first <= last && (getChildAt(first).getVisibility() == GONE || isBreak(getChildAt(first)))) {
            first++;
        }
        while (last >= first && (getChildAt(last).getVisibility() == GONE || isBreak(getChildAt(last)))) {
            last--;
        }
        return new int[] {first, last};
    }

    private int rowWidth(int[] row) {
        int[] shown = shown(row);
        int width = 0;
        for (int i = shown[0]; i <= shown[1]; i++) {
            View child = getChildAt(i);
            width += child.getVisibility() == GONE ? 0 : child.getMeasuredWidth();
        }
        return width;
    }

    private int rowHeight(int[] row) {
        int[] shown = shown(row);
        int height = 0;
        for (int i = shown[0]; i <= shown[1]; i++) {
            View child = getChildAt(i);
            height = child.getVisibility() == GONE ? height : Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int[] row : rows) {
            int[] shown = shown(row);
            int rowHeight = rowHeight(row);
            // A row wider than the available space starts at the left padding instead of going
            // past it.
            int x = getPaddingLeft() + Math.max(0, (available - rowWidth(row)) / 2);
            for (int i = row[0]; i < row[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (i < shown[0] || i > shown[1]) {
                    // Breaks at the row's ends get a zero size, so they are not drawn and no old
                    // position stays.
                    child.layout(x, top, x, top);
                    continue;
                }
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // Each child is centred vertically in the row's height.
                int y = top + (rowHeight - height) / 2;
                child.layout(x, y, x + width, y + height);
                x += width;
            }
            top += rowHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only LetterPlaceLayoutParams are accepted, because isBreak casts every child's params to
        // it.
        return p instanceof LetterPlaceLayoutParams;
    }

    @Override
    protected LetterPlaceLayoutParams generateDefaultLayoutParams() {
        // Default children have gravity 0, an ordinary letter place.
        return new LetterPlaceLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
    }

    @Override
    public LetterPlaceLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LetterPlaceLayoutParams(getContext(), attrs);
    }

    @Override
    protected LetterPlaceLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LetterPlaceLayoutParams(p);
    }
}
