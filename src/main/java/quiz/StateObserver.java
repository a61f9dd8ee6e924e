/*
 * Observer whose kind chooses what it renders for a LettersFragment. Kind 0 turns a hint count
 * into the enabled state of two buttons, kind 1 redraws one letter button from a WordEntry, and
 * any other kind redraws one place's text view from a LetterPlace. Each branch casts the emitted
 * value to its own type, so an observer must only receive data of the matching kind.
 */
package quiz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.QuizPageBinding;

import java.util.ArrayList;

public final class StateObserver implements androidx.lifecycle.f0_2 {
    public final int kind;
    public final LettersFragment owner;

    public StateObserver(LettersFragment lettersFragment, int kind) {
        this.kind = kind;
        this.owner = lettersFragment;
    }

    @Override
    public final void u(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                QuizPageBinding binding = this.owner.binding;
                // Updates that arrive while binding is null are dropped.
                if (binding != null) {
                    View openButton = (Button) binding.o;
                    int hints = num.intValue();
                    com.bumptech.glide.AppState.getConfig();
                    boolean enabled = false;
                    // The first button needs at least 10 hints. The second is checked only while
                    // visible and needs at least 5 hints plus hasInfo for the current infoCounter.
                    // For example, 7 hints disables the first and can enable the second.
                    openButton.setEnabled(hints >= 10);
                    if (((Button) this.owner.binding.l).getVisibility() == View.VISIBLE) {
                        View infoButton = (Button) this.owner.binding.l;
                        LettersFragment lettersFragment = this.owner;
                        if (lettersFragment.quizState.hasInfo(lettersFragment.quizState.infoCounter)) {
                            com.bumptech.glide.AppState.getConfig();
                            if (hints >= 5) {
                                enabled = true;
                            }
                        }
                        infoButton.setEnabled(enabled);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WordEntry wordEntry = (WordEntry) obj;
                ArrayList letterButtons = this.owner.letterButtons;
                if (letterButtons != null) {
                    Button letterButton = (Button) letterButtons.get(wordEntry.index);
                    // A solved entry or a finished quiz leaves the button disabled, unclickable
                    // and blank; otherwise the button shows the word.
                    letterButton.setClickable(!wordEntry.solved && !this.owner.quizState.done);
                    letterButton.setEnabled(!wordEntry.solved && !this.owner.quizState.done);
                    letterButton.setText(wordEntry.solved ? "" : wordEntry.word);
                    return;
                }
                return;
            default:
                LetterPlace letterPlace = (LetterPlace) obj;
                TextView textView = (TextView) this.owner.letterPlaceViews.get(letterPlace.slot);
                // A place is clickable only when it holds a letter, is not fixed and the quiz is
                // not done; fixed places are drawn in goldColor and the rest in hardColor.
                textView.setClickable(letterPlace.letter != null && !letterPlace.fixed && !this.owner.quizState.done);
                if (letterPlace.fixed) {
                    textView.setTextColor(this.owner.goldColor);
                } else {
                    textView.setTextColor(this.owner.hardColor);
                }
                WordEntry letter = letterPlace.letter;
                textView.setText(letter != null ? letter.word : "");
                return;
        }
    }
}
