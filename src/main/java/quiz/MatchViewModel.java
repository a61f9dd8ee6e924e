/*
 * Tracks which entry sits in each slot of an ordering card: answers[slot] holds an entry index, or
 * -1 when the slot is empty. placeAnswer moves entries between slots, allAnswered and isCorrect
 * judge the array, and updateState publishes it with the completion flag through two e0_2 holders.
 * State is saved under "match:answers" and "done-flag" and restored only when the saved array
 * length matches the entry count.
 */
package quiz;

import android.os.Bundle;

import androidx.lifecycle.e0_2;

import java.util.Arrays;

import app.data.OrderQuestion;
import app.data.Question;
import elements.Answer;

public class MatchViewModel extends CardStateBase {
    public final int[] answers;
    public final e0_2 answersLive;
    public final e0_2 completeLive;

    public MatchViewModel(Question question) {
        super(question);
        answers = new int[question.entries.size()];
        Arrays.fill(answers, -1);
        answersLive = new e0_2();
        answersLive.k(answers);
        completeLive = new e0_2();
        completeLive.k(Boolean.FALSE);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        done = bundle.getBoolean("done-flag");

        final int[] old = bundle.getIntArray("match:answers");
        if (old != null && old.length == answers.length)
            System.arraycopy(old, 0, answers, 0, old.length);
        else
            Arrays.fill(answers, -1);

        updateState(false);
    }

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putBoolean("done-flag", done);
        bundle.putIntArray("match:answers", answers);
    }

    public final boolean allAnswered() {
        for (int i : answers)
            if (i < 0)
                return false;
        return true;
    }

    public final int getAnswer(int index) {
        // Out-of-range slots read as empty (-1) instead of throwing.
        return index >= 0 && index < answers.length ? answers[index] : -1;
    }

    public final boolean isCorrect(int index) {
        final Question question = entry;
        if (question instanceof OrderQuestion) {
            final int answer = getAnswer(index);
            if (answer >= 0 && answer < question.entries.size()) {
                final Answer chosen = question.entryAt(answer);
                final OrderQuestion ordered = (OrderQuestion) question;
                // The expected entry for a slot comes from the question's order table.
                final Answer expected = index >= 0 && index < ordered.order.length ?
                        ordered.entryAt(ordered.order[index]) : null;
                // Entries are compared by identity; for example with order {1, 0} and answers {1,
                // 0}, slot 0 expects entryAt(1) and holds entryAt(1), so it is correct.
                return chosen == expected;
            }
        }
        // Questions that are not an OrderQuestion, and empty or out-of-range slots, always count
        // as wrong.
        return false;
    }

    public final void updateState(boolean animate) {
        boolean complete = allAnswered();
        // The flag only selects whether i or k is called on both holders; the values passed are
        // the same.
        if (animate) {
            answersLive.i(answers);
            completeLive.i(complete);
        } else {
            answersLive.k(answers);
            completeLive.k(complete);
        }
    }

    public final void placeAnswer(int index, int position) {
        int old = -1;
        // Every slot holding the entry is cleared, and old keeps the last such slot.
        for (int i = 0; i < answers.length; ++i) {
            if (answers[i] == index) {
                answers[i] = -1;
                old = i;
            }
        }

        if (position >= 0 && position < answers.length) {
            int replaced = answers[position];
            answers[position] = index;
            // When the entry came from another slot, whatever it displaced moves there, so the
            // move is a swap; for example {2, -1, 0} with placeAnswer(0, 0) gives {0, -1, 2}. An
            // out-of-range position only removes the entry.
            if (old >= 0 && old != position) {
                answers[old] = replaced;
            }
        }

        updateState(false);
    }
}
