package o;

/**
 * The views of the multiple-choice screen (fragment_multiple_mode): the root, the four answer
 * buttons, the guideline and the question view.
 */
public final class MultipleChoiceBinding {
    public final Object root;
    public final Object button1;
    public final Object button2;
    public final Object button3;
    public final Object button4;
    public final Object guideline;
    public final Object questionView;

    /**
     * Each view is kept as an Object, so callers cast it to its view type; the argument order is
     * root, buttons 1 to 4, guideline, question view.
     */
    public MultipleChoiceBinding(Object root, Object button1, Object button2, Object button3, Object button4,
            Object guideline, Object questionView) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.guideline = guideline;
        this.questionView = questionView;
    }
}
