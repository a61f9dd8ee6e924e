/*
 * Holds the six views of the mode-complete screen, set once in the constructor and never changed.
 * Each is typed as Object, so a user must cast it to its view class.
 */
package views;

/** The views of the mode-complete screen (fragment_mode_complete). */
public final class ModuleStatusBinding {
    public final Object root;
    public final Object buttonContinue;
    public final Object buttonMainMenu;
    public final Object buttonPromo;
    public final Object textContinue;
    public final Object textResult;

    /**
     * The arguments fill the fields in this exact order; since all are Object, passing two in
     * swapped order compiles and silently mixes them up.
     */
    public ModuleStatusBinding(Object root, Object buttonContinue, Object buttonMainMenu,
            Object buttonPromo, Object textContinue, Object textResult) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.buttonMainMenu = buttonMainMenu;
        this.buttonPromo = buttonPromo;
        this.textContinue = textContinue;
        this.textResult = textResult;
    }
}
