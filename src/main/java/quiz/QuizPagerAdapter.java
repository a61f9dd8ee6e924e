/*
 * Supplies the pager of PeriodicTableFragment: one page for each element of its data set, filled
 * from answerAt.
 */
package quiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;

import elements.Answer;

/** The pages of a PeriodicTableFragment: one element each, with its number, symbol and name. */
public final class QuizPagerAdapter extends RecyclerView.Adapter {
    public final PeriodicTableFragment pages;

    public QuizPagerAdapter(PeriodicTableFragment pages) {
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the data set, so each bound position is a valid index for
        // answerAt.
        return pages.data.elements.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_element_page, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the views are
        // looked up on each bind.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is never null for positions below getItemCount while the data set stays the same.
        Answer answer = pages.answerAt(position);
        android.content.Context context = holder.itemView.getContext();
        ((TextView) holder.itemView.findViewById(R.id.page_number)).setText(answer.text(context, "number"));
        ((TextView) holder.itemView.findViewById(R.id.page_symbol)).setText(answer.text(context, "symbol"));
        ((TextView) holder.itemView.findViewById(R.id.page_name)).setText(answer.text(context, "name"));
    }
}
