// Stand-in for androidx.recyclerview.widget.GridLayoutManager: lays the items out in rows of
// spanCount columns, each item as wide as the spans its lookup K (b1.j_2, default P: one span
// each) gives it; an item that does not fit the row starts the next.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GridLayoutManager extends LinearLayoutManager {
    public static final b1.j_2 P = new b1.j_2() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public b1.j_2 K = P;
    private final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(LinearLayout.VERTICAL);
        this.spanCount = spanCount;
    }

    @Override
    void place(ViewGroup content, ArrayList<RecyclerView.ViewHolder> holders) {
        LinearLayout row = null;
        int used = 0;
        for (RecyclerView.ViewHolder holder : holders) {
            int span = Math.max(1, Math.min(spanCount, K.getSpanSize(holder.b())));
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(content.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            View view = holder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LinearLayout.LayoutParams cell = params instanceof ViewGroup.MarginLayoutParams
                    ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(0, params != null ? params.height : LinearLayout.LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = span;
            row.addView(view, cell);
            used += span;
        }
    }

    @Override
    int offsetOf(ViewGroup content, int position) {
        int index = 0;
        for (int r = 0; r < content.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) content.getChildAt(r);
            index += row.getChildCount();
            if (position < index) {
                return row.getTop();
            }
        }
        return 0;
    }

    @Override
    int positionAt(ViewGroup content, int offset) {
        int index = 0;
        for (int r = 0; r < content.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) content.getChildAt(r);
            if (row.getBottom() > offset) {
                return index;
            }
            index += row.getChildCount();
        }
        return index - 1;
    }
}
