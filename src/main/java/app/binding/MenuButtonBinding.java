/*
 * Holds three final view references, set once in the constructor and never reassigned; nothing
 * here checks them for null.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of an icon-and-name button (item_menu_button, item_promo). */
public final class MenuButtonBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView name;

    public MenuButtonBinding(LinearLayout root, ImageView icon, TextView name) {
        this.root = root;
        this.icon = icon;
        this.name = name;
    }
}
