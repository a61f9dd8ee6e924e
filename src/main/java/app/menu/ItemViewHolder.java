package app.menu;

import android.view.View;

import androidx.lifecycle.MenuRowClickAction;

import androidx.recyclerview.widget.RecyclerView;

import ui.ClickAdapter;

/**
 * Base holder; host is set from outside and stays null until then.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public MenuFragment host;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder(View container, View clickTarget) {
        super(container);
        // A null click target leaves the row without a click listener.
        if (clickTarget != null) {
            clickTarget.setOnClickListener(new ClickAdapter(new MenuRowClickAction(7, this)));
        }
    }
}
