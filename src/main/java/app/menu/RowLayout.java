package app.menu;

import b1.j_2;

/** The spans of a menu grid laid out row by row: the item at a position takes spans[position]. */
public final class RowLayout extends j_2 {
    private final int[] spans;

    public RowLayout(int[] spans, int kind) {
        this.spans = spans;
    }

    @Override
    public int getSpanSize(int position) {
        // spans needs an entry for every position, or this throws.
        return spans[position];
    }
}
