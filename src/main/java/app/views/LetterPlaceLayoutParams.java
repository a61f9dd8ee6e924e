package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LetterPlaceLayoutParams extends ViewGroup.LayoutParams {
    public int gravity;

    /**
     * Creates layout parameters with the given width, height and gravity.
     *
     * @param width   the width, or a fixed size in pixels
     * @param height  the height, or a fixed size in pixels
     * @param gravity the placement mode
     */
    public LetterPlaceLayoutParams(int width, int height, int gravity) {
        super(width, height);
        this.gravity = gravity;
    }

    public final boolean matchesLayout(int width, int spacing) {
        // Gravity 3 and 4 always match. Gravity 2 and 5 match only when width equals spacing. Any
        // other gravity never matches.
        return gravity == 3 || gravity == 4 ||
               (gravity == 2 || gravity == 5) && (width == spacing);
    }

    public final boolean isDefault(int density) {
        // This is true only when density and gravity are both 0.
        return density == 0 && gravity == 0;
    }

    /**
     * Inflated or copied params leave gravity at 0.
     */
    public LetterPlaceLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public LetterPlaceLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
