/*
 * Plain RecyclerView holder that wraps one item view, with a default view type of 0.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_DEFAULT = 0;

    public ItemViewHolder(final View view) {
        super(view);
    }
}
