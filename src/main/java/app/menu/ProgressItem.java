/*
 * Menu row for a question game, with view type 2, bound into a ResultViewHolder. bind shows the
 * game's name and icon. For games with an item limit it also shows a completion star and a
 * progress or best-score line. handleClick prepares the game before opening it: it does any
 * pending reset, moves past an answered current question, then opens a QuizHostFragment for the
 * mode.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.ScalableTextView;

import java.util.Locale;

import app.data.Question;
import app.data.QuestionGame;
import app.data.QuizInfo;

import app.modes.ModeInfo;

import enums.QuestionKind;

import quiz.QuizHostFragment;

public final class ProgressItem extends ModeItem {
    public final QuestionGame game;

    public ProgressItem(QuestionGame item) {
        super(1, item);
        this.game = item;
    }

    @Override
    public final void bind(ItemViewHolder holder, Context ctx) {
        String text;
        QuestionGame q = this.game;
        ModeInfo info = q.info;
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder hld = (ResultViewHolder) holder;
            ScalableTextView valueView = hld.valueView;
            TextView nameView = hld.detailText;
            ImageView iconV = hld.statusIcon;
            int nameRes = info.titleRes;
            TextView label = hld.label;
            if (label != null) {
                label.setText(nameRes);
            } else if (valueView != null) {
                valueView.setText(nameRes);
            }
            hld.icon.setImageResource(info.iconRes);
            // Progress text and the star appear only for item-limited games. Otherwise the star is made
            // invisible but keeps its space, and the text is removed from the layout.
            if (q.hasItemLimit()) {
                iconV.setVisibility(View.VISIBLE);
                iconV.setImageResource(q.isComplete() ? R.drawable.icon_star : R.drawable.icon_star_border);
                nameView.setVisibility(View.VISIBLE);
                // An answered current question counts as done, so the shown progress is one ahead
                // of the stored one. For example, stored 4 with the question answered shows 5.
                int progress = q.progress;
                Question question = q.question;
                if (question != null && question.answered) {
                    progress++;
                }
                // A pending reset overrides this and shows 0, matching the reset that handleClick
                // will perform.
                if (q.shouldReset()) {
                    progress = 0;
                }
                // Best is the larger of the stored best and the shown progress, capped at 999999.
                // For example, best 7 and progress 9 give 9.
                int bestValue = Math.min(Math.max(q.bestProgress, progress), 999999);
                int kind = QuestionKind.ordinal(q.typeCode());
                // Kinds other than 1, 5 and 6 show "progress/max", such as "5/20". This casts info
                // to QuizInfo, so those games need a QuizInfo or the cast throws.
                if (!(kind == 1 || kind == 5 || kind == 6)) {
                    text = progress + "/" + ((QuizInfo) info).maxItems;
                } else if (q.isTimed()) {
                    text = String.format(Locale.US, ctx.getString(R.string.Best__d), Integer.valueOf(bestValue));
                } else {
                    String progressText = String.format(Locale.US, ctx.getString(R.string.Progress__d), Integer.valueOf(progress));
                    if (valueView != null) {
                        text = "\n";
                    } else {
                        text = ctx.getString(R.string.comma_space);
                    }
                    text = progressText + text + String.format(Locale.US, ctx.getString(R.string.Best__d), Integer.valueOf(bestValue));
                }
                nameView.setText(text);
                return;
            }
            iconV.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.GONE);
            return;
        }
        throw new IllegalArgumentException("Bad holder type: " + holder);
    }

    @Override
    public final boolean handleClick(MenuFragment host) {
        QuestionGame game = this.game;
        // A pending reset is carried out here, and resetOnStart is cleared first.
        if (game.shouldReset()) {
            game.resetOnStart = false;
            game.reset();
        }
        Question question = game.question;
        // Moving past an answered question matches the +1 that bind displays.
        if (question != null && question.answered) {
            game.advance();
        }
        QuizHostFragment tf = new QuizHostFragment();
        Bundle args = new Bundle();
        args.putString("quiz-mode-name", game.info.modeName);
        tf.setArguments(args);
        return host.navigateTo(tf);
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
