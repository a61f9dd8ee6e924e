package ui;

import com.dralerex.elements.R;

/** The attribute array that ElementView reads by index (res/values/attrs.xml). */
public final class Styleables {
    /**
     * This is the generated array itself, not a copy, so it follows the attributes as declared.
     */
    public static final int[] ELEMENT_VIEW = R.styleable.ElementView;

    private Styleables() {
    }
}
