package textlayout;

/** A range of ScalableTextView's text: a word or a laid-out line, with its measured width. */
public final class TextWord {
    public final int start;
    public final int end;
    public final boolean afterSpace;
    public final boolean lineBreak;
    /**
     * The only field that is not final: it is filled in once the range is measured.
     */
    public float width;

    public TextWord(int start, int end, boolean afterSpace, boolean lineBreak) {
        this.start = start;
        this.end = end;
        this.afterSpace = afterSpace;
        this.lineBreak = lineBreak;
    }
}
