/*
 * Supplies the tab strip of a TabsView, one tab per page of the quiz pager adapter. createHolder
 * builds a centred text view from the TabsView's appearance, tint, padding, line limit, width and
 * background settings. bindHolder sets the tab's text from the answer at that position in the
 * periodic table fragment and marks the tab selected when it matches the TabsView's selected
 * position.
 */
package app.views;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralerex.quiz.views.TabsView;

import app.modes.TableConfig;

import elements.Answer;

import quiz.PeriodicTableFragment;
import quiz.QuizPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import widget.CompatTextView;

public final class TabsAdapter extends RecyclerView.Adapter {
    public final TabsView tabsView;
    public final RecyclerView.Adapter pagerAdapter;

    public TabsAdapter(TabsView view, RecyclerView.Adapter pagerAdapter) {
        super();
        this.tabsView = view;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final int getItemCount() {
        // The tab count follows the pager adapter's count; pagerAdapter has to be a
        // QuizPagerAdapter for this cast to work.
        return ((QuizPagerAdapter) pagerAdapter).getItemCount();
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        var textView = new CompatTextView(parent.getContext(), null);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TabsView tabsView = this.tabsView;
        if (tabsView.tabTextAppearance != 0) {
            textView.setTextAppearance(parent.getContext(), tabsView.tabTextAppearance);
        }
        if (tabsView.tintTabText) {
            // Builds colours from the appearance's current colour and selectedTextColor. This
            // comes after setTextAppearance, so the colour read is the one the appearance set.
            textView.setTextColor(TabsView.createTextColors(textView.getCurrentTextColor(), tabsView.selectedTextColor));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setPaddingRelative(tabsView.tabPaddingStart, tabsView.tabPaddingTop, tabsView.tabPaddingEnd, tabsView.tabPaddingBottom);
        textView.setMaxLines(tabsView.tabMaxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        if (tabsView.visibleTabCount > 0) {
            // Splits the parent's measured width evenly and fixes each tab to that width; 1080 px
            // with 4 visible tabs gives 270 px per tab.
            int w = parent.getMeasuredWidth() / tabsView.visibleTabCount;
            textView.setMaxWidth(w);
            textView.setMinWidth(w);
        }

        int background = tabsView.tabBackground;
        if (background != 0) {
            textView.setBackgroundResource(background);
        }
        return new TabViewHolder(this, textView);
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        var tabHolder = (TabViewHolder) holder;
        TextView textView = tabHolder.textView;
        QuizPagerAdapter quizPagerAdapter = (QuizPagerAdapter) pagerAdapter;
        PeriodicTableFragment tableFragment = quizPagerAdapter.pages;

        CharSequence text;
        // A position that has no answer shows its number instead.
        Answer answer = tableFragment.answerAt(position);
        if (answer == null) {
            text = String.valueOf(position);
        } else {
            String format = ((TableConfig) tableFragment.mode.info).displayedField;
            if (format == null) {
                // A missing displayed field falls back to "name".
                format = "name";
            }
            text = answer.formatText(tableFragment.displayContext(), format);
            // An answer that formats to empty text also falls back to the position number, so no
            // tab is left blank.
            if (text.length() == 0) {
                text = Integer.toString(position);
            }
        }
        textView.setText(text);
        // Selection is set on every bind, so a recycled view does not keep the selected state of
        // an earlier position.
        textView.setSelected(position == tabsView.selectedPosition);
    }
}
