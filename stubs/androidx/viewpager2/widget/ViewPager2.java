// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page of its RecyclerView.Adapter
// at a time, moves to the next or previous page on a horizontal fling, tells its page callbacks
// (g2.i) which page is selected and scrolled to, and keeps the current page across recreation.
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    private final ArrayList<g2.i> callbacks = new ArrayList<>();
    private final GestureDetector swipes;
    private RecyclerView.Adapter adapter;
    private int current;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(current + (velocityX < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        showPage();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, count() - 1));
        if (item == current && getChildCount() > 0) {
            return;
        }
        current = item;
        showPage();
        for (g2.i callback : new ArrayList<>(callbacks)) {
            callback.c(item);
        }
        for (g2.i callback : new ArrayList<>(callbacks)) {
            callback.b(item, 0f, 0);
        }
    }

    public void registerOnPageChangeCallback(g2.i callback) {
        callbacks.add(callback);
    }

    private int count() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private void showPage() {
        removeAllViews();
        if (current < count()) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(current));
            adapter.onBindViewHolder(holder, current);
            addView(holder.itemView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean swiped = swipes.onTouchEvent(event);
        return super.dispatchTouchEvent(event) || swiped;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentItem(bundle.getInt("current"), false);
    }
}
