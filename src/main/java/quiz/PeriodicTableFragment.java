/*
 * Shows the element pages of a table mode. newInstance stores the mode name, start page and title
 * in the arguments, and onCreate restores the mode and data set from them after recreation.
 * onCreateView builds the pager, whose adapter reads data through answerAt, and links the tab
 * strip to it. The options menu reads the pager's current page: it shows the wiki item only on an
 * element page and opens that element's wiki link.
 */
package quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.TabsView;

import app.main.SoundPlayer;
import app.modes.Game;
import app.modes.ModeFactory;
import app.modes.TableConfig;
import elements.Answer;
import elements.ElementDatabase;
import listeners.CallbackDispatcher;
import resources.ColorStateLists;

/**
 * The element pages of the periodic table: a pager with one page for each element of the data
 * set, a tab strip above it, and a wiki item in the options menu while the page shows an element.
 */
public class PeriodicTableFragment extends b1.Fragment implements CardData, o0.m_2 {
    /**
     * Set by newInstance, or looked up again in onCreate when the fragment was recreated.
     */
    public Game mode;
    public ElementDatabase data;
    /**
     * Read from the arguments in onCreate and reported by getLevel.
     */
    public int titleRes;
    // whether the options menu was last prepared with the wiki item shown
    public boolean wikiShown;
    public ViewPager2 pager;

    /** The pages of the mode's data set, opened at the page of the given index. */
    public static PeriodicTableFragment newInstance(Game mode, ElementDatabase data, int index, int titleRes) {
        // Only the arguments survive recreation, so they hold everything needed to find the mode,
        // page and title again.
        Bundle arguments = new Bundle();
        arguments.putString("mode-name", mode.info.modeName);
        arguments.putInt("index", index);
        arguments.putInt("title", titleRes);
        PeriodicTableFragment fragment = new PeriodicTableFragment();
        fragment.mode = mode;
        fragment.data = data;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleRes = getArguments().getInt("title");
        // After recreation, data is taken from the mode's TableConfig data set.
        if (mode == null) {
            mode = ModeFactory.getMode(getArguments().getString("mode-name"));
            data = ((TableConfig) mode.info).dataSet;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_element_pages, container, false);
        pager = root.findViewById(R.id.pager);
        pager.setAdapter(new QuizPagerAdapter(this));
        // false jumps straight to the page, with no scroll animation from page 0.
        pager.setCurrentItem(getArguments().getInt("index"), false);
        pager.registerOnPageChangeCallback(new CallbackDispatcher(2, this));
        ((TabsView) root.findViewById(R.id.tabs)).setPager(pager);
        requireActivity().d(this, getViewLifecycleOwner());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With pager null, the menu callbacks below treat the screen as showing no element.
        pager = null;
    }

    /** The element of the page, null past the data set. */
    public Answer answerAt(int position) {
        // The bounds check gives null outside the list; with 118 elements, position 118 or -1
        // gives null.
        return position >= 0 && position < data.elements.size() ? data.elements.get(position) : null;
    }

    public android.content.Context displayContext() {
        return requireContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wiki_options, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Recomputed every time the menu is prepared, so the item follows the current page.
        wikiShown = pager != null && answerAt(pager.getCurrentItem()) != null;
        MenuItem item = menu.findItem(R.id.menu_wiki);
        if (item != null) {
            item.setVisible(wikiShown);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items leaves them to other handlers.
        if (item.getItemId() != R.id.menu_wiki || pager == null) {
            return false;
        }
        Answer answer = answerAt(pager.getCurrentItem());
        if (answer != null) {
            // The link comes from the current language for this element.
            ColorStateLists.open(requireActivity(), com.bumptech.glide.AppState.getCurrentLanguage().wikiUrl(requireActivity(), answer));
            SoundPlayer.play(R.raw.button);
        }
        // The item counts as handled even when the page shows no element.
        return true;
    }

    @Override
    public String getAnswer() {
        return mode.info.modeName;
    }

    @Override
    public int getLevel() {
        return titleRes;
    }

    @Override
    public boolean isAnswerable() {
        return false;
    }

    @Override
    public boolean isImage() {
        return false;
    }
}
