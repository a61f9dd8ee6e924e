package app.menu;

import b1.j_2;

/**
 * The spans of a menu grid of {@code size} cards, the spacers MenuFragment puts in and the menu
 * buttons after them. Kind 0 (six columns): three cards a row, the last two centred between
 * spacers. Kind 1 (six columns): two cards a row. Kind 2 (twelve columns): two cards a row, the
 * last one centred between spacers. The buttons come three to a row.
 */
public final class SpanLayout extends j_2 {
    private final int size;
    private final int kind;

    public SpanLayout(int size, int kind) {
        this.size = size;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        // Each row adds up to the column count. Kind 2, size 5: cards 6+6, then 3+6+3 around the
        // card at 5, then buttons 4 each.
        switch (kind) {
            case 0:
                return position == size - 2 || position == size + 1 ? 1 : 2;
            case 1:
                return position < size ? 3 : 2;
            default:
                if (position < size - 1 || position == size) {
                    return 6;
                }
                return position == size - 1 || position == size + 1 ? 3 : 4;
        }
    }
}
