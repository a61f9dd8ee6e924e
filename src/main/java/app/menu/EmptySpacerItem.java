/*
 * Shared, stateless menu row with view type 6. It binds nothing and returns false on click, doing
 * nothing.
 */
package app.menu;

import android.content.Context;

public final class EmptySpacerItem extends MenuListItem {
    public static final EmptySpacerItem INSTANCE = new EmptySpacerItem();

    @Override
    public final void bind(ItemViewHolder viewHolder, Context context) {
    }

    @Override
    public final int getViewType() {
        return 6;
    }

    @Override
    public final boolean handleClick(MenuFragment menuFragment) {
        return false;
    }
}
