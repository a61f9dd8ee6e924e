/*
 * Holds the text view for one tab. A click moves the tabs' pager, with smooth scrolling, to this
 * holder's adapter position.
 */
package app.views;

import android.view.View;

import com.dralerex.quiz.views.TabsView;

import androidx.recyclerview.widget.RecyclerView;

import widget.CompatTextView;

public final class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TabsAdapter adapter;
    public final CompatTextView textView;

    public TabViewHolder(TabsAdapter adapter, CompatTextView itemView) {
        super(itemView);
        this.adapter = adapter;
        textView = itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final TabsView tabsView = adapter.tabsView;
        if (tabsView.pager != null) {
            final int position = getAdapterPosition();
            // The click does nothing if no pager is attached or the holder has no position (-1,
            // for example while its item is being removed).
            if (position != -1) {
                tabsView.pager.setCurrentItem(position, true);
            }
        }
    }
}
