package listeners;

import android.view.View;

import q1.b1_2;

/**
 * Bare view holder that adds nothing to its base class.
 */
public final class ItemViewHolder extends b1_2 {
    public static final int VIEW_TYPE_DEFAULT = 0;

    public ItemViewHolder(final View view) {
        super(view);
    }
}
