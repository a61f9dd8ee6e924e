package app.menu;

/**
 * The app's menu builder, kept once in AppState.menuFactory; the menu screens build their lists themselves.
 */
public final class MenuFactory {
    public final int kind;

    /**
     * Holds only its kind; it builds nothing itself.
     */
    public MenuFactory(int kind) {
        this.kind = kind;
    }
}
