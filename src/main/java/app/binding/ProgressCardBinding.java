package app.binding;

import androidx.cardview.widget.CardView;

/**
 * The views of a menu card (item_main_menu, item_main_menu_quiz, item_menu_quiz): the card and
 * its four views in the order the adapter looks them up.
 */
public final class ProgressCardBinding {
    public final CardView root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The four views are untyped, and callers cast each by its place, so the order must match the
     * adapter's lookups.
     */
    public ProgressCardBinding(CardView root, Object first, Object second, Object third, Object fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
