/*
 * Contract for menu rows: bind fills a holder, getViewType names its holder kind, and handleClick
 * reacts to a tap.
 */
package app.menu;

import android.content.Context;

public abstract class MenuListItem {
    public abstract void bind(ItemViewHolder viewHolder, Context context);

    public abstract int getViewType();

    public abstract boolean handleClick(MenuFragment host);
}
