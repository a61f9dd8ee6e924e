package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a store row (item_product): its icon, its price or "purchased" line and its title.
 */
public final class ProductItemBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView detailText;
    public final TextView titleText;

    /**
     * Each field keeps the view it was given; nothing here checks that the three views sit inside
     * root.
     */
    public ProductItemBinding(LinearLayout root, ImageView iconView, TextView detailText, TextView titleText, int kind) {
        this.root = root;
        this.iconView = iconView;
        this.detailText = detailText;
        this.titleText = titleText;
    }
}
