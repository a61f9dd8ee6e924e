package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.elements.R;

import app.views.TabsAdapter;
import listeners.CallbackDispatcher;

/**
 * The tab strip of a pager: one tab a page (TabsAdapter), a tap shows that page, and the strip
 * follows the pager, marking and scrolling to the tab of the page shown.
 */
public class TabsView extends RecyclerView {
    public ViewPager2 pager;
    public int tabTextAppearance;
    public boolean tintTabText = true;
    public int selectedTextColor;
    public int tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom;
    public int tabMaxLines = 1;
    public int visibleTabCount;
    public int tabBackground;
    public int selectedPosition;

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedTextColor = context.getColor(R.color.tabs_selected_text);
        // 12 dp in pixels, rounded: at density 2 that is 24 px at the sides and 12 px at the top
        // and bottom.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        tabPaddingStart = tabPaddingEnd = padding;
        tabPaddingTop = tabPaddingBottom = padding / 2;
    }

    /** Text colours for the tabs: the selected one in selected, the others in normal. */
    public static ColorStateList createTextColors(int normal, int selected) {
        // state_selected comes first because a ColorStateList takes the first matching set; the
        // empty set matches every state, so it must be last.
        return new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} }, new int[] { selected, normal });
    }

    /** Shows a tab for each page of the pager and follows its page changes. */
    public void setPager(ViewPager2 pager) {
        this.pager = pager;
        // Set before the adapter is created, so the first binding already marks the current tab.
        selectedPosition = pager.getCurrentItem();
        setLayoutManager(new LinearLayoutManager(LinearLayout.HORIZONTAL));
        setAdapter(new TabsAdapter(this, pager.getAdapter()));
        // Each call registers another callback on the pager.
        pager.registerOnPageChangeCallback(new CallbackDispatcher(this));
        h0(selectedPosition);
    }

    /** The pager scrolled to position plus offset: the tab of the page mostly shown is selected. */
    public void onPagerScrolled(int position, float offset) {
        // An offset of 0.5 or more counts as the next page: position 2 with offset 0.6 selects 3.
        int selected = offset >= 0.5f ? position + 1 : position;
        if (selected != selectedPosition) {
            selectedPosition = selected;
            // The adapter is refreshed only when the selection changes; h0 runs on every scroll.
            getAdapter().notifyDataSetChanged();
        }
        h0(selected);
    }
}
