/*
 * Holds one titled row of table cells together with a weight. It also caches the largest column
 * among its segments.
 */
package table;

public final class ElementGroup {
    public final String title;
    public final EmojiSegment[] items;
    public final float weight;
    public final int maxOrder;

    /**
     * items is kept as passed, so the group shares that array. maxOrder is computed once here and
     * stays 0 when items is empty or no column is positive. Later changes to a segment's column do
     * not update it, and a null item throws.
     */
    public ElementGroup(String title, float weight, EmojiSegment... items) {
        this.title = title;
        this.weight = weight;
        this.items = items;
        int max = 0;
        for (EmojiSegment ed : items) {
            if (ed.column > max) {
                max = ed.column;
            }
        }
        this.maxOrder = max;
    }
}
