package o;

/**
 * The views of the multiple-choice screen (fragment_multiple_mode): i the root, j to m the four
 * answer buttons, n the guideline, o the question view.
 */
public final class f3_2 {
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;

    public f3_2(Object root, Object button1, Object button2, Object button3, Object button4,
            Object guideline, Object questionView) {
        i = root;
        j = button1;
        k = button2;
        l = button3;
        m = button4;
        n = guideline;
        o = questionView;
    }
}
