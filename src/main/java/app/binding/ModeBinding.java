package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of a sub-menu mode row (item_menu_mode): card, icon and title. */
public final class ModeBinding {
    public final CardView root;
    public final ImageView icon;
    public final TextView title;

    /**
     * kind is taken but not stored; every instance holds the same three views.
     */
    public ModeBinding(CardView root, ImageView icon, TextView title, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
