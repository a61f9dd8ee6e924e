/*
 * Holds the coloring card's state: a per-cell color array where 0 marks an uncolored cell, a
 * palette, an optional selected color and an undo stack of ColorMove entries. saveState writes
 * these under "coloring:" keys plus the shared "done-flag", and restoreState reads them back,
 * rejecting arrays whose size differs from the current ones. Both the constructor and restoreState
 * end with updateState, which pushes completion, colors, selection and undo availability into the
 * four e0_2 holders, so any change to these fields should also be followed by updateState.
 */
package quiz;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.e0_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.data.Question;
import elements.Answer;

public class ColoringViewModel extends CardStateBase {
    public final int[] colors;
    public final ArrayList<Integer> palette = new ArrayList<>();
    public final ArrayDeque<ColorMove> undoStack = new ArrayDeque<>();

    public Integer selectedColor;
    public final e0_2 completeLive;
    public final e0_2 colorsLive;
    public final e0_2 selectedLive;
    public final e0_2 canUndoLive;

    public ColoringViewModel(Question question) {
        super(question);
        Collections.unmodifiableList(palette);
        completeLive = new e0_2(false);
        colorsLive = new e0_2();
        selectedLive = new e0_2();
        canUndoLive = new e0_2(false);

        // The question's first entry, if present, is prepared with the question's answerField
        // before any state is published.
        if (question != null) {
            final Answer entry = question.entryAt(0);
            if (entry != null)
                entry.prepare(question.answerField);
        }

        colors = new int[0];
        updateState();
    }

    @Override
    public final void restoreState(Bundle bundle) {
        done = bundle.getBoolean("done-flag");

        final int[] old = bundle.getIntArray("coloring:colors");
        if (old != null && old.length == colors.length)
            System.arraycopy(old, 0, colors, 0, old.length);
        else
            Arrays.fill(colors, 0);

        final ArrayList<Integer> old1 = bundle.getIntegerArrayList("coloring:palette");
        if (old1 != null && old1.size() == palette.size()) {
            palette.clear();
            palette.addAll(old1);
        }

        final int[] old2 = bundle.getIntArray("coloring:selected");
        // A one-element array encodes a present selection; a missing or null array restores as no
        // selection.
        if (old2 != null && old2.length == 1)
            selectedColor = old2[0];
        else
            selectedColor = null;

        final Parcelable[] old3 = bundle.getParcelableArray("coloring:undo");
        undoStack.clear();
        if (old3 != null) {
            // Only the first 30 restored entries are kept, in their saved order, and entries that
            // are not ColorMove are skipped.
            for (int i = 0; i < old3.length && i < 30; ++i)
                if (old3[i] instanceof ColorMove)
                    undoStack.offerLast((ColorMove) old3[i]);
        }

        updateState();
    }

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putBoolean("done-flag", done);
        bundle.putIntArray("coloring:colors", colors);
        bundle.putIntegerArrayList("coloring:palette", palette);
        bundle.putIntArray("coloring:selected",
                selectedColor == null ? null :
                    new int[] {selectedColor});
        // An empty stack writes no key, which restoreState reads back as null and restores as an
        // empty stack.
        if (!undoStack.isEmpty())
            bundle.putParcelableArray("coloring:undo",
                    undoStack.toArray(new ColorMove[0]));
    }

    public final void updateState() {
        // Complete means no cell holds 0; for example {3, 0, 5} stops at the second cell and gives
        // false, while an empty array gives true.
        boolean complete = true;
        for (int color : colors) {
            if (color == 0) {
                complete = false;
                break;
            }
        }
        completeLive.k(complete);
        colorsLive.k(colors);
        selectedLive.k(selectedColor);
        canUndoLive.k(!undoStack.isEmpty());
    }
}
