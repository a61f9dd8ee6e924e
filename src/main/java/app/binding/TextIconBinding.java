package app.binding;

/**
 * The views of a main-menu mode card (item_main_menu_mode): first the card, second its icon,
 * third its title and fourth its subtitle.
 */
public final class TextIconBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind is not stored; callers cast the untyped fields by the order listed above.
     */
    public TextIconBinding(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
