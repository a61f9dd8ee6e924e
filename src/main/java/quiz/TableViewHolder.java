/*
 * Row holder for an EntryAdapter's table: a tap on the row opens a TableItemFragment for that row
 * in the container, with slide animations, and plays the button sound.
 */
package quiz;

import android.view.View;

import com.dralerex.elements.R;

import app.main.SoundPlayer;
import app.modes.SortedViewMode;

import androidx.recyclerview.widget.RecyclerView;

public final class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final EntryAdapter adapter;
    public final View[] itemViews;

    public TableViewHolder(EntryAdapter entryAdapter, View view, View[] viewArr) {
        super(view);
        this.adapter = entryAdapter;
        this.itemViews = viewArr;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = b();
        // Negative positions are ignored. Nothing opens unless the fragment is attached, has a
        // tableMode and a non-null M, and N() on the manager is false.
        if (position >= 0) {
            TableFragment tableFragment = this.adapter.fragment;
            b1.FragmentManager fragmentManager = null;
            if (tableFragment.I()) {
                fragmentManager = tableFragment.B();
            }
            if (tableFragment.tableMode != null && fragmentManager != null && tableFragment.M != null && !fragmentManager.N()) {
                b1.BackStackRecord transaction = new b1.BackStackRecord(fragmentManager);
                transaction.b = R.anim.slide_in_right;
                transaction.c = R.anim.slide_out_left;
                transaction.d = R.anim.slide_in_left;
                transaction.e = R.anim.slide_out_right;
                SortedViewMode tableMode = tableFragment.tableMode;
                int[] rowOrder = tableFragment.rowOrder;
                tableFragment.getLevel();
                // The item page gets the table's mode and row order together with the tapped
                // position, and is placed in R.id.container.
                transaction.j(R.id.container, TableItemFragment.newInstance(tableMode, rowOrder, position, R.string.Table), null);
                transaction.p = true;
                transaction.c(null);
                transaction.e(false);
                SoundPlayer.play(R.raw.button);
            }
        }
    }
}
