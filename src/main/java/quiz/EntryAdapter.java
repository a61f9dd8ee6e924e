/*
 * Binds rows of the fragment's table model into RecyclerView items, one cell view per configured
 * column. onCreateViewHolder inflates the item layout named by the TableConfig and looks up each
 * column's cell view by its cellViewId, keeping them in an array indexed by column number.
 * onBindViewHolder then chooses an Answer for the position, through fragment.rowOrder and
 * tableMode.sortOrder or else the first row, and writes each column's text or image resource into
 * the view at the same index.
 */
package quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.quiz.views.ScalableTextView;

import java.util.List;

import elements.Answer;
import logging.Logger;
import app.modes.TableColumn;
import app.modes.SortedViewMode;
import app.modes.TableConfig;
import androidx.recyclerview.widget.RecyclerView;

public final class EntryAdapter extends RecyclerView.Adapter {
    public final SortedViewMode entries;
    public final Context context;
    public final int layoutRes;
    public final LayoutInflater inflater;
    public final TableFragment fragment;

    public EntryAdapter(TableFragment fragment, Context context, SortedViewMode entries) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entries = entries;
        // The layout resource is read once from the TableConfig and is final, so holders created
        // later keep using this value.
        this.layoutRes = ((TableConfig) entries.info).itemLayout;
    }

    @Override
    public final int getItemCount() {
        // The count follows the table model, not rowOrder. Positions at or past rowOrder's length,
        // or any position while rowOrder is null, fall back to the first row in onBindViewHolder.
        return this.fragment.tableModel.elements.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {

        TableViewHolder holder = (TableViewHolder) recyclerHolder;

        Answer entry = null;
        // When rowOrder covers the position, it supplies an index into the table model. The
        // order is reversed unless sortOrder is 2, e.g. with length 5, position 0 maps to element
        // 4. Otherwise the first row is used as a fallback.
        if (fragment.rowOrder != null && position >= 0 && position < fragment.rowOrder.length) {
            entry = fragment.tableModel.findById(fragment.rowOrder[fragment.tableMode.sortOrder == 2 ?
                    position : fragment.rowOrder.length - position - 1]);
        } else {
            List rows = fragment.tableModel.elements;
            if (rows.size() > 0) {
                entry = (Answer) rows.get(0);
            }
        }
        if (entry != null) {
            // Columns are walked by index, so column i binds holder.itemViews[i], which
            // onCreateViewHolder filled in the same order. A null column left that slot null there
            // and is skipped here.
            int columnCount = ((TableConfig) entries.info).items.length;

            for (int columnNo = 0; columnNo < columnCount; columnNo++) {
                TableColumn column = entries.columnAt(columnNo);
                if (column != null) {
                    String key = column.key;
                    View view = holder.itemViews[columnNo];
                    // A view of none of the three types, or a null slot, fails every instanceof
                    // test and is left unchanged.
                    if (view instanceof TextView) {
                        ((TextView) view).setText(entry.getText(context, key));
                    } else if (view instanceof ScalableTextView) {
                        ((ScalableTextView) view).setText(entry.getText(context, key));
                    } else if (view instanceof ImageView) {
                        int imageId = entry.getResId(key);
                        ((ImageView) view).setImageResource(imageId);
                    }
                }
            }
        } else {
            // Reached when findById returns null, or when rowOrder doesn't cover the position and
            // the model is empty. Nothing is set, so a recycled holder keeps whatever it showed
            // before.
            Logger.log("entry == null at position = %d", position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemLayout = inflater.inflate(layoutRes, viewGroup, false);
        int columnCount = ((TableConfig) entries.info).items.length;
        View[] itemViews = new View[columnCount];
        for (int columnNo = 0; columnNo < columnCount; columnNo++) {
            TableColumn column = entries.columnAt(columnNo);
            if (column != null) {
                // A cell id missing from the layout leaves a null slot, which the instanceof
                // checks in onBindViewHolder skip.
                View view = itemLayout.findViewById(column.cellViewId);
                itemViews[columnNo] = view;
            }
        }
        TableViewHolder holder = new TableViewHolder(this, itemLayout, itemViews);
        return holder;
    }
}
