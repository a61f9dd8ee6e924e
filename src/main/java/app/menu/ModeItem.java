/*
 * Menu row for either a group of modes or a single game. Type 0 carries a MenuGroup payload; any
 * other type carries a Game payload, and a mismatch fails its cast. A group binds into a
 * ProgressCardViewHolder with its title, icon, a count and a star. A game binds into a
 * StatsViewHolder with its name and icon. Clicking a group opens a nested MenuFragment keyed by
 * the group name. Clicking a game opens a fragment chosen by the game's class.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.quiz.views.StarProgress;
import com.google.android.gms.internal.ads.IntPair;

import java.util.Locale;

import logging.Logger;

import app.binding.ProgressCardBinding;

import app.modes.Game;
import app.modes.MenuGroup;
import app.modes.ModeFactory;
import app.modes.ModeInfo;
import app.modes.SortedViewMode;

import extra.ExtraGame;
import extraui.ExtraGameFragment;

import quiz.ModeFragment;
import quiz.TableFragment;

public class ModeItem extends MenuListItem {
    public final int type;
    public final Object payload;

    public ModeItem(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void bind(ItemViewHolder holder, Context ctx) {
        switch (this.type) {
            case 0:
                MenuGroup group = (MenuGroup) this.payload;
                if (holder instanceof ProgressCardViewHolder) {
                    ProgressCardBinding bnd = ((ProgressCardViewHolder) holder).binding;
                    // The binding's fields are used by position: fourth is the title, first the
                    // count label, third the icon, and second the star.
                    ScalableTextView titleView = (ScalableTextView) bnd.fourth;
                    Label progressView = (Label) bnd.first;
                    // The title is set outside the try blocks, so a failure here propagates to the
                    // caller.
                    titleView.setText(group.titleRes);
                    try {
                        ((ImageView) bnd.third).setImageResource(group.iconRes);
                    } catch (Exception e) {
                        // a missing image leaves the card without an icon
                    }
                    try {
                        // cnt.b is shown first and used as the star's progress; cnt.a is the total
                        // and the star's maximum. For example, b=3 and a=10 show "3 / 10" with the
                        // star at 3 of 10.
                        IntPair cnt = ModeFactory.getGroupCounts(group);
                        progressView.setText(String.format(Locale.US, "%d / %d", Integer.valueOf(cnt.b), Integer.valueOf(cnt.a)));
                        StarProgress star = (StarProgress) bnd.second;
                        int progress = cnt.b;
                        star.maxProgress = cnt.a;
                        star.setProgress(progress);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("Error: " + e.getMessage());
                        progressView.setText("");
                        return;
                    }
                }
                throw new IllegalArgumentException("Bad holder type: " + holder);
            default:
                Game mode = (Game) this.payload;
                if (holder instanceof StatsViewHolder) {
                    StatsViewHolder hld = (StatsViewHolder) holder;
                    ModeInfo info = mode.info;
                    int nameRes = info.titleRes;
                    int iconRes = info.iconRes;
                    // The name goes into label when the holder has one, otherwise into valueView.
                    // The caption exists only for holders built from a TextIconBinding, and it is
                    // hidden.
                    View caption = hld.captionView;
                    hld.icon.setImageResource(iconRes);
                    TextView tv = hld.label;
                    if (tv != null) {
                        tv.setText(nameRes);
                    } else {
                        ScalableTextView ttv = hld.valueView;
                        if (ttv != null) {
                            ttv.setText(nameRes);
                        }
                    }
                    if (caption != null) {
                        caption.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Bad holder type: " + holder);
        }
    }

    @Override
    public int getViewType() {
        // ProgressItem overrides this with type 2.
        switch (this.type) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public boolean handleClick(MenuFragment host) {
        switch (this.type) {
            case 0:
                MenuGroup group = (MenuGroup) this.payload;
                MenuFragment page = new MenuFragment();
                Bundle args = new Bundle();
                args.putString("group-name", group.name);
                page.setArguments(args);
                // Returns whatever navigateTo returns.
                return host.navigateTo(page);
            default:
                ModeFragment mf;
                Game game = (Game) this.payload;
                com.bumptech.glide.AppState.config.getClass();
                // ExtraGame is tested before SortedViewMode, so a game matching both opens
                // ExtraGameFragment. That fragment also receives the game object directly, besides
                // its mode-name argument.
                if (game instanceof ExtraGame) {
                    ExtraGame mode = (ExtraGame) game;
                    ExtraGameFragment fragment = new ExtraGameFragment();
                    fragment.game = mode;
                    mf = fragment;
                    Bundle modeArgs = new Bundle();
                    modeArgs.putString("mode-name", mode.info.modeName);
                    mf.setArguments(modeArgs);
                } else if (game instanceof SortedViewMode) {
                    mf = new TableFragment();
                    Bundle modeArgs = new Bundle();
                    modeArgs.putString("mode-name", game.info.modeName);
                    mf.setArguments(modeArgs);
                } else {
                    mf = null;
                }
                // Games of any other class are logged, and the click returns false without
                // navigating.
                if (mf == null) {
                    Logger.log("Unknown mode: %s", game);
                    return false;
                }
                return host.navigateTo(mf);
        }
    }
}
