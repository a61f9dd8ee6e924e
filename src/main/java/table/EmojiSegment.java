/*
 * One table cell. column places it horizontally for hit testing and for ElementGroup.maxOrder. A
 * negative elementIndex opens no question. Its text fields are typed Object but filled with
 * strings.
 */
package table;

public final class EmojiSegment {
    public int elementIndex;
    public int column;
    public final Object number;
    public Object symbol;
    public Object name;
    public int color;

    public EmojiSegment(int elementIndex, int column, String number, String symbol, String name, int color) {
        this.elementIndex = elementIndex;
        this.column = column;
        this.number = number;
        this.symbol = symbol;
        this.name = name;
        this.color = color;
    }
}
