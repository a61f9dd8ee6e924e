/*
 * Builds and shows the entries of one menu group: its child groups, its game modes and, for the
 * group named "MainMenu", three trailing buttons. O resolves the group named by the "group-name"
 * argument and fills items in that order, applying the group's swaps before the buttons are added.
 * P turns items into a single-column list or a grid, inserting spacer cells and span sizes, stores
 * the result in layoutConfig, and attaches a ShopAdapter and an EventBus subscription. R undoes
 * both, so onResetProgress acts only between P and R. The options menu, the reset-progress dialog
 * and navigateTo hand control to other fragments through the fragment manager.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.BackStackRecord;
import b1.j_2;
import b1.FragmentManager;
import b1.q_2;

import com.dralerex.elements.R;
import com.google.android.gms.internal.consent_sdk.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


import screen.Layout;
import quiz.CardData;
import quiz.ModeFragment;
import app.modes.Game;
import app.modes.MenuGroup;
import app.modes.ModeFactory;
import app.data.QuestionGame;
import app.main.SoundPlayer;
import app.main.SoundSettings;
import app.store.ResetProgressDialog;
import app.store.ShopAdapter;
import events.ProgressEvent;
import o0.m_2;
import binding.FragmentMenuBinding;
import logging.Logger;

public class MenuFragment extends ModeFragment implements CardData, m_2 {
    /**
     * Entries built by O in display order; for the main menu the last three are always the
     * MenuButtonItem buttons, which P relies on when it subtracts 3.
     */
    public ArrayList items;
    /**
     * Resolved from the "group-name" argument in O; P, the options menu and getAnswer treat a null
     * group the same as "MainMenu".
     */
    public MenuGroup group;
    
    /**
     * Set in P and cleared in R; onResetProgress checks it for null before touching the list.
     */
    public FragmentMenuBinding binding;
    /**
     * Holds the column count (i), the possibly spacer-padded entry list (j) and the optional span
     * lookup (k) that P reads back when configuring the RecyclerView.
     */
    public x_2 layoutConfig;
    
    /**
     * Cleared in V.
     */
    public boolean resumed;
    
    @Override
    public final void O(Bundle bundle){
        super.O(bundle);
        // getGroup looks the group up by the name passed in the fragment's arguments, so the
        // argument must name a group that ModeFactory knows.
        this.group = ModeFactory.getGroup(n.getString("group-name"));
        // The shared MenuFactory is created lazily on first use; P repeats the same check, so
        // either method may run first.
        if (com.bumptech.glide.AppState.menuFactory == null) {
            com.bumptech.glide.AppState.config.getClass();
            com.bumptech.glide.AppState.menuFactory = new MenuFactory(0);
        }
        MenuFactory factory = com.bumptech.glide.AppState.menuFactory;
        MenuGroup group = this.group;
        factory.getClass();
        // Child groups are added before modes, so swap positions and row sizes count group entries
        // first.
        ArrayList list = new ArrayList(16);
        ArrayList childGroups = new ArrayList();
        Iterator groupNames = group.groups.iterator();
        while (groupNames.hasNext()) {
            childGroups.add(ModeFactory.getGroup((String) groupNames.next()));
        }
        int groupCount = childGroups.size();
        int groupIndex = 0;
        while (groupIndex < groupCount) {
            Object groupEntry = childGroups.get(groupIndex);
            groupIndex++;
            MenuGroup childGroup = (MenuGroup) groupEntry;
            childGroup.getClass();
            // The first argument is 0 for child-group entries and 1 for non-question modes.
            list.add(new ModeItem(0, childGroup));
        }
        HashMap modeCache = ModeFactory.modeCache;
        ArrayList modes = new ArrayList();
        Iterator modeNames = group.modes.iterator();
        while (modeNames.hasNext()) {
            modes.add(ModeFactory.getMode((String) modeNames.next()));
        }
        int modeCount = modes.size();
        int modeIndex = 0;
        while (modeIndex < modeCount) {
            Object modeEntry = modes.get(modeIndex);
            modeIndex++;
            Game game = (Game) modeEntry;
            // Question games get a ProgressItem, every other mode a ModeItem.
            if (game instanceof QuestionGame) {
                list.add(new ProgressItem((QuestionGame) game));
            } else {
                list.add(new ModeItem(1, game));
            }
        }
        // Pairs of positions to swap, applied only when both lie inside the list
        int[] swaps = group.swaps;
        int itemCount = list.size();
        if (swaps != null) {
            int pair = 0;
            // Stepping by two with a bound of length - 1 ignores a trailing unpaired value; e.g.
            // swaps {0,2,5,9} on six items swaps 0 and 2 and skips 5 and 9 because 9 is out of
            // range.
            while (pair < swaps.length - 1) {
                int first = swaps[pair];
                int second = swaps[pair + 1];
                if (first >= 0 && second >= 0 && first < itemCount && second < itemCount) {
                    Collections.swap(list, first, second);
                }
                pair += 2;
            }
        }
        // The buttons are appended after the swaps, so swaps can never move them off the end of
        // the list.
        if (Objects.equals(group.name, "MainMenu")) {
            list.add(new MenuButtonItem(0));
            list.add(new MenuButtonItem(1));
            list.add(new MenuButtonItem(2));
        }
        this.items = list;
    }
    
    @Override
    public final View P(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        View root = inflater.inflate(R.layout.fragment_menu,container,false);
        Guideline guideline1 = (Guideline) com.bumptech.glide.d_2.e(root,R.id.guideline1);
        Guideline guideline2 = (Guideline) com.bumptech.glide.d_2.e(root,R.id.guideline2);
        RecyclerView listModes = (RecyclerView) com.bumptech.glide.d_2.e(root,R.id.list_modes);
        // Only the RecyclerView is required; a missing guideline is not checked here.
        if (listModes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.list_modes)));
        }
        this.binding = new FragmentMenuBinding((ConstraintLayout) root, 12, listModes);
        if (com.bumptech.glide.AppState.menuFactory == null) {
            com.bumptech.glide.AppState.config.getClass();
            com.bumptech.glide.AppState.menuFactory = new MenuFactory(0);
        }
        MenuFactory factory = com.bumptech.glide.AppState.menuFactory;
        MenuGroup group = this.group;
        ArrayList items = this.items;
        boolean isWide = Layout.isWide(x());
        factory.getClass();
        // A null group is laid out like the main menu, and size is then treated as the number of
        // items before the three buttons.
        boolean isMainMenu = group == null || Objects.equals(group.name, "MainMenu");
        int spanCount = 3;
        // The three main menu buttons at the end are laid out separately
        int size = items.size();
        if (isMainMenu) {
            size -= 3;
        }
        // No group, or no entries besides the buttons, falls back to a one-column list of
        // everything.
        if (size <= 0 || group == null) {
            this.layoutConfig = new x_2(1, items, null);
        } else {
            int[] rowSizes = group.rowSizes;
            int[] wideRowSizes = group.wideRowSizes;
            // Grid layouts are used only for groups that contain child groups, or for the main
            // menu; a group of modes alone stays a single column (the else branch below).
            if (!group.groups.isEmpty() || Objects.equals(group.name,"MainMenu")) {
                EmptySpacerItem spacer = EmptySpacerItem.INSTANCE;
                j_2 lookup;
                if (isWide) {
                    if (wideRowSizes != null) {
                        // Six-column grid: up to three items per row, short rows centred with spacers
                        int capacity = size * 3 + 3;
                        int[] spans = new int[capacity];
                        ArrayList arrayList = new ArrayList(capacity);
                        int index = 0;
                        int row = 0;
                        int cell = 0;
                        while (index < size) {
                            // Rows past the end of wideRowSizes default to three items.
                            int perRow = row < wideRowSizes.length ? wideRowSizes[row] : 3;
                            int remaining = size - index;
                            // A row size that is out of 1..3 or larger than what is left falls
                            // back to min(3, remaining); e.g. a size of 3 with two items left
                            // gives a row of two.
                            int min = (perRow > remaining || perRow > 3 || perRow <= 0) ? Math.min(3, remaining) : perRow;
                            if (min == 1) {
                                arrayList.add(spacer);
                                arrayList.add(items.get(index));
                                arrayList.add(spacer);
                                // Each row's spans add up to 6: 2+2+2 for one centred item,
                                // 1+2+2+1 for two, 2+2+2 for three. For example, with wideRowSizes
                                // {1,2} and six items the rows hold 1, 2 and then the default 3.
                                spans[cell] = 2;
                                spans[cell + 1] = 2;
                                spans[cell + 2] = 2;
                                cell += 3;
                                index++;
                            } else if (min == 2) {
                                arrayList.add(spacer);
                                arrayList.add(items.get(index));
                                arrayList.add(items.get(index + 1));
                                arrayList.add(spacer);
                                spans[cell] = 1;
                                spans[cell + 1] = 2;
                                spans[cell + 2] = 2;
                                spans[cell + 3] = 1;
                                cell += 4;
                                index += 2;
                            } else {
                                arrayList.add(items.get(index));
                                arrayList.add(items.get(index + 1));
                                arrayList.add(items.get(index + 2));
                                spans[cell] = 2;
                                spans[cell + 1] = 2;
                                spans[cell + 2] = 2;
                                cell += 3;
                                index += 3;
                            }
                            row++;
                        }
                        if (isMainMenu) {
                            // The three buttons share one six-column row at span 2 each.
                            for (int button = 0; button < 3; button++) {
                                arrayList.add(items.get(size + button));
                                spans[cell] = 2;
                                cell++;
                            }
                        }
                        lookup = new RowLayout(spans, 0);
                        spanCount = 6;
                        items = arrayList;
                    } else {
                        // Without wideRowSizes, a three-column layout is kept and only the last
                        // short row is padded with spacers.
                        int remainder = size % 3;
                        SpanLayout spanLayout = null;
                        if (remainder == 1) {
                            ArrayList withSpacers = new ArrayList(items);
                            // The later index is inserted first so the earlier insertion point is
                            // not shifted; with size 4 this gives items 0 to 2, spacer, item 3,
                            // spacer, and then any buttons.
                            withSpacers.add(size, spacer);
                            withSpacers.add(size - 1, spacer);
                            items = withSpacers;
                        } else if (remainder == 2) {
                            ArrayList withSpacers = new ArrayList(items);
                            withSpacers.add(size, spacer);
                            withSpacers.add(size - 2, spacer);
                            items = withSpacers;
                            // With two items left over, the grid switches to six columns and
                            // SpanLayout supplies the spans.
                            spanLayout = new SpanLayout(size, 0);
                            spanCount = 6;
                        }
                        // When the remainder is 0 or 1, lookup stays null and every cell takes one
                        // of the three columns.
                        lookup = spanLayout;
                    }
                } else if (rowSizes != null) {
                    // Twelve-column grid: up to two items per row, a single item centred between spacers
                    int capacity = size * 3 + 3;
                    int[] spans = new int[capacity];
                    ArrayList arrayList = new ArrayList(capacity);
                    int index = 0;
                    int row = 0;
                    int cell = 0;
                    while (index < size) {
                        // Rows past the end of rowSizes default to two items, and any other
                        // invalid or oversized value becomes a single centred item.
                        int perRow = row < rowSizes.length ? rowSizes[row] : 2;
                        if (perRow > size - index || perRow > 2 || perRow <= 0) {
                            perRow = 1;
                        }
                        if (perRow == 1) {
                            arrayList.add(spacer);
                            arrayList.add(items.get(index));
                            arrayList.add(spacer);
                            // Spans total 12 per row: 3+6+3 around a lone item, 6+6 for a pair;
                            // e.g. three items with no rowSizes entries give a pair and then a
                            // centred single.
                            spans[cell] = 3;
                            spans[cell + 1] = 6;
                            spans[cell + 2] = 3;
                            cell += 3;
                            index++;
                        } else {
                            arrayList.add(items.get(index));
                            arrayList.add(items.get(index + 1));
                            spans[cell] = 6;
                            spans[cell + 1] = 6;
                            cell += 2;
                            index += 2;
                        }
                        row++;
                    }
                    if (isMainMenu) {
                        for (int button = 0; button < 3; button++) {
                            arrayList.add(items.get(size + button));
                            // Three buttons at span 4 each fill one twelve-column row.
                            spans[cell] = 4;
                            cell++;
                        }
                    }
                    lookup = new RowLayout(spans, 1);
                    items = arrayList;
                    spanCount = 12;
                } else if (size % 2 == 0) {
                    lookup = new SpanLayout(size, 1);
                    spanCount = 6;
                } else {
                    ArrayList withSpacers = new ArrayList(items);
                    // An odd count gets spacers around its last item, with the later index
                    // inserted first as above, and a twelve-column SpanLayout.
                    withSpacers.add(size, spacer);
                    withSpacers.add(size - 1, spacer);
                    items = withSpacers;
                    lookup = new SpanLayout(size, 2);
                    spanCount = 12;
                }
                this.layoutConfig = new x_2(spanCount, items, lookup);
            } else {
                this.layoutConfig = new x_2(1, items, null);
            }
        }
        int columns = this.layoutConfig.i;
        LinearLayoutManager linearLayoutManager;
        // One column uses a vertical LinearLayoutManager; anything wider uses a GridLayoutManager
        // with that many columns.
        if (columns <= 1) {
            e0();
            linearLayoutManager = new LinearLayoutManager(1);
        } else {
            Object spanSizeLookup = GridLayoutManager.P;
            e0();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.layoutConfig.i);
            linearLayoutManager = gridLayoutManager;
            j_2 spanSizeLookup2 = (j_2) this.layoutConfig.k;
            // The span lookup is attached only when P built one; otherwise every cell takes one
            // column.
            if (spanSizeLookup2 != null) {
                gridLayoutManager.K = spanSizeLookup2;
            }
        }
        Context context = e0();
        // The adapter receives the padded list from layoutConfig rather than items, so spacer
        // cells are part of its data.
        List entries = (List) this.layoutConfig.j;
        ShopAdapter shopAdapter = new ShopAdapter(this,context,entries);
        ((RecyclerView)this.binding.content).setLayoutManager(linearLayoutManager);
        ((RecyclerView)this.binding.content).setAdapter(shopAdapter);
        // Registration pairs with the unregister in R and lets onResetProgress receive
        // ProgressEvent posts while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        c0().d(this,F());
        return (ConstraintLayout) binding.root;
    }
    
    @Override
    public final void R(){
        this.K = true;
        // binding and layoutConfig are cleared after unregistering, so a late event finds them
        // null and does nothing.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        this.binding = null;
        this.layoutConfig = null;
    }
    
    @Override
    public final void V(){
        this.K = true;
        this.resumed = false;
    }

    @Override
    public final boolean isAnswerable() {
        return false;
    }

    @Override
    public final boolean isImage() {
        return false;
    }


    @Override
    public final int getLevel() {
        // The group's title resource, or the game name string when no group is set.
        if (this.group != null) {
            return this.group.titleRes;
        }
        return R.string.game_name;
    }

    @Override
    public final boolean e(android.view.MenuItem menuItem) {
        // Only the reset-progress item is handled; every other item returns false.
        if (menuItem.getItemId() != R.id.menu_reset_progress) {
            return false;
        }
        MenuGroup group = this.group;
        // The dialog gets the group's name under the same "group-name" key used by O. The button
        // sound plays and true is returned even when there is no group and no dialog is shown.
        if (group != null) {
        	ResetProgressDialog resetProgressDialog = new ResetProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("group-name", group.name);
            resetProgressDialog.i0(bundle);
        	showDialog(resetProgressDialog);
        }
        SoundPlayer.play(R.raw.button);
        return true;
    }

    @Override
    public final void f(Menu menu) {
    }

    @Override
    public final void l(Menu menu, MenuInflater menuInflater) {
        // A null group gets the main-menu options, matching how P and navigateTo treat it.
        if (this.group == null || Objects.equals(this.group.name, "MainMenu")) {
            menuInflater.inflate(R.menu.main_menu_options, menu);
        } else {
            menuInflater.inflate(R.menu.submenu_options, menu);
        }
    }

    public final boolean navigateTo(ModeFragment modeFragment) {
        // The transaction is skipped, and false returned, when the fragment is not attached to a
        // manager (I()) or the manager's N() check is true.
        FragmentManager fragmentManager = I() ? B() : null;
        if (fragmentManager == null || fragmentManager.N()) {
            return false;
        }
        MenuGroup group = this.group;
        // The back-stack entry is named differently for the main menu and for submenus.
        String backStackName = (group == null || Objects.equals(group.name, "MainMenu")) ? "main-menu-transaction" : "submenu-transaction";
        BackStackRecord beginTransaction = new BackStackRecord(fragmentManager);
        // Slide animations are applied only when menu animations are on.
        if (SoundSettings.menuAnimations) {
            beginTransaction.b = R.anim.slide_in_right;
            beginTransaction.c = R.anim.slide_out_left;
            beginTransaction.d = R.anim.slide_in_left;
            beginTransaction.e = R.anim.slide_out_right;
        }
        // modeFragment takes the place of whatever is in R.id.container, and the entry is added to
        // the back stack under backStackName before it is committed.
        beginTransaction.j(R.id.container, modeFragment, null);
        beginTransaction.p = true;
        beginTransaction.c(backStackName);
        beginTransaction.e(false);
        return true;
    }

    public final void showDialog(q_2 dialogFragment) {
        // Uses the same guard as navigateTo.
        FragmentManager fragmentManager = I() ? B() : null;
        if (fragmentManager == null || fragmentManager.N()) {
            return;
        }
        // A dialog is shown only when C finds nothing under the "dialog" tag, so a second request
        // while one exists is dropped.
        if (fragmentManager.C("dialog") == null) {
            dialogFragment.m0(fragmentManager);
        }
    }

    @Override
    public final void n(Menu menu) {
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResetProgress(ProgressEvent progressEvent) {
        // Every ProgressEvent is logged, whatever group it names.
        Logger.log("MenuFragment: Reset progress: " + progressEvent.name);
        // Both fields are non-null only between P and R, so an event received outside that window
        // changes nothing on screen.
        if (this.layoutConfig != null && this.binding != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) this.binding.content).getAdapter();
            if (adapter != null) {
                adapter.a_3.b();
            }
        }
    }
    
    @Override
    public final String getAnswer(){
        // Falls back to "MainMenu" when no group is set, in line with how the rest of the class
        // treats a null group.
        if (group != null) {
            return group.name;
        }
        return "MainMenu";
    }
}
