// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that creates and binds
// a holder for each item of its adapter and lets its layout manager (linear or grid) place the
// item views; a change reported by the adapter rebinds the items, keeping holders whose view type
// still fits. Its Adapter is also called q1.e0_2 / recycler.RecyclerAdapter, its ViewHolder
// q1.b1_2 / recycler.RecyclerHolder / ListViewHolder / ItemHolder. h = addItemDecoration,
// h0 = scrollToPosition.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    /** RecyclerView.Adapter: f / onCreateViewHolder / createHolder make a holder, e /
     * onBindViewHolder / bindHolder fill it, a / getItemCount count the items; a subclass writes
     * one spelling of each. a_3 and observable are its change notifier. */
    public abstract static class Adapter {
        public final AdapterDataObservable observable = new AdapterDataObservable();
        public final AdapterDataObservable a_3 = observable;

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return f(parent, viewType);
        }

        public ViewHolder f(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            throw new IllegalStateException(getClass().getName() + " makes no view holders");
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            e(holder, position);
        }

        public void e(ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(ViewHolder holder, int position) {
        }

        public int getItemCount() {
            return a();
        }

        public int a() {
            return 0;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** RecyclerView.AdapterDataObservable: b = notifyChanged, tells the lists showing the adapter. */
    public static final class AdapterDataObservable {
        final ArrayList<RecyclerView> lists = new ArrayList<>();

        public void b() {
            notifyChanged();
        }

        public void notifyChanged() {
            for (RecyclerView list : new ArrayList<>(lists)) {
                list.rebuild();
            }
        }
    }

    /** RecyclerView.ViewHolder: one item's view; b = its adapter position. */
    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int b() {
            return position;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemPosition() {
            return position;
        }
    }

    /** RecyclerView.LayoutParams (also recycler.RecyclerLayoutParams) of an item view. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** RecyclerView.LayoutManager: places the item views in the list's scrolling content. */
    public abstract static class LayoutManager {
        RecyclerView list;

        abstract ViewGroup createContent(Context context);

        abstract void place(ViewGroup content, ArrayList<ViewHolder> holders);

        abstract int offsetOf(ViewGroup content, int position);

        abstract int positionAt(ViewGroup content, int offset);
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ViewGroup content;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private android.graphics.drawable.Drawable divider;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observable.lists.remove(this);
            for (ViewHolder holder : holders) {
                adapter.onViewRecycled(holder);
            }
            holders.clear();
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observable.lists.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.list = this;
        removeAllViews();
        content = manager.createContent(getContext());
        if (content instanceof LinearLayout && divider != null) {
            applyDivider((LinearLayout) content);
        }
        ViewGroup scroller = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).orientation == LinearLayout.HORIZONTAL
                ? new android.widget.HorizontalScrollView(getContext()) : new android.widget.ScrollView(getContext());
        scroller.setId(getId() != View.NO_ID ? getId() ^ 0x10000 : View.NO_ID);
        scroller.addView(content);
        addView(scroller, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void h(recycler.ItemDivider decoration) {
        divider = decoration.drawable;
        if (content instanceof LinearLayout) {
            applyDivider((LinearLayout) content);
        }
    }

    private void applyDivider(LinearLayout layout) {
        layout.setDividerDrawable(divider);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void h0(int position) {
        post(() -> {
            if (content != null && getChildCount() > 0) {
                int offset = layoutManager.offsetOf(content, position);
                View scroller = getChildAt(0);
                if (scroller instanceof android.widget.HorizontalScrollView) {
                    scroller.scrollTo(offset, 0);
                } else {
                    scroller.scrollTo(0, offset);
                }
            }
        });
    }

    int firstVisiblePosition() {
        if (content == null || getChildCount() == 0 || holders.isEmpty()) {
            return -1;
        }
        View scroller = getChildAt(0);
        return layoutManager.positionAt(content, scroller instanceof android.widget.HorizontalScrollView ? scroller.getScrollX() : scroller.getScrollY());
    }

    void rebuild() {
        if (adapter == null || layoutManager == null) {
            if (content != null) {
                content.removeAllViews();
            }
            return;
        }
        int count = adapter.getItemCount();
        ArrayList<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < old.size() && old.get(position) != null && old.get(position).viewType == type ? old.set(position, null) : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holder.position = position;
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
        }
        for (ViewHolder holder : old) {
            if (holder != null) {
                holder.position = -1;
                adapter.onViewRecycled(holder);
            }
        }
        for (ViewHolder holder : holders) {
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
        }
        content.removeAllViews();
        layoutManager.place(content, holders);
    }
}
