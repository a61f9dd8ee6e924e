/*
 * Static-only holder: each field refers to the same array object as its R.styleable entry, so the
 * generated index constants still apply to it.
 */
package app.main;

import com.dralerex.elements.R;

/** The attribute arrays that the custom views read by index (res/values/attrs.xml). */
public final class BoundedLinearLayoutAttrs {
    public static final int[] SCALABLE_TEXT_VIEW = R.styleable.ScalableTextView;
    public static final int[] BOUNDED_LINEAR_LAYOUT = R.styleable.BoundedLinearLayout;
    public static final int[] LAYOUT_PARAMS = R.styleable.BoundedLinearLayout_Layout;
    public static final int[] ColoringView = R.styleable.ColoringView;
    public static final int[] Label = R.styleable.Label;

    /**
     * Private, so the class is never instantiated and only carries the static arrays.
     */
    private BoundedLinearLayoutAttrs() {
    }
}
