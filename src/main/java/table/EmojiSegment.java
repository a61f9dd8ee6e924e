package table;

public final class EmojiSegment {
    public int state;
    public int codePoint;
    public final Object source;
    public Object cursor;
    public Object text;
    public int index;

    public EmojiSegment(int state, int codePoint, String source, String cursor, String text, int index) {
        this.state = state;
        this.codePoint = codePoint;
        this.source = source;
        this.cursor = cursor;
        this.text = text;
        this.index = index;
    }
}
