// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays the items out in one row
// or column (int constructor = orientation, LinearLayout.HORIZONTAL or VERTICAL; Context
// constructor = vertical); K0 = findFirstVisibleItemPosition.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context) {
        this(LinearLayout.VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public int K0() {
        return list != null ? list.firstVisiblePosition() : -1;
    }

    @Override
    ViewGroup createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    @Override
    void place(ViewGroup content, ArrayList<RecyclerView.ViewHolder> holders) {
        for (RecyclerView.ViewHolder holder : holders) {
            content.addView(holder.itemView);
        }
    }

    @Override
    int offsetOf(ViewGroup content, int position) {
        View child = content.getChildAt(Math.min(position, content.getChildCount() - 1));
        return child == null ? 0 : orientation == LinearLayout.HORIZONTAL ? child.getLeft() : child.getTop();
    }

    @Override
    int positionAt(ViewGroup content, int offset) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if ((orientation == LinearLayout.HORIZONTAL ? child.getRight() : child.getBottom()) > offset) {
                return i;
            }
        }
        return content.getChildCount() - 1;
    }
}
