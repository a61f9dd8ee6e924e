package quiz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.QuizPageBinding;

import java.util.ArrayList;

/**
 * One observer type for three LiveData streams in the letters screen; kind chooses how the value
 * is read: 0 is a count, 1 a word entry, anything else a letter place.
 */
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
                if (binding != null) {
                    View button = (Button) binding.o;
                    int intValue = num.intValue();
                    com.bumptech.glide.AppState.getConfig();
                    boolean enabled = false;
                    // The first button needs a count of at least 10; the second needs at least 5,
                    // must be visible, and needs info for the current info counter.
                    button.setEnabled(intValue >= 10);
                    if (((Button) this.owner.binding.l).getVisibility() == View.VISIBLE) {
                        View button2 = (Button) this.owner.binding.l;
                        LettersFragment lettersFragment = this.owner;
                        if (lettersFragment.quizState.hasInfo(lettersFragment.quizState.infoCounter)) {
                            int intValue2 = num.intValue();
                            com.bumptech.glide.AppState.getConfig();
                            if (intValue2 >= 5) {
                                enabled = true;
                            }
                        }
                        button2.setEnabled(enabled);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WordEntry wordEntry = (WordEntry) obj;
                LettersFragment lettersFragment2 = this.owner;
                ArrayList letterButtons = lettersFragment2.letterButtons;
                if (letterButtons != null) {
                    Button button3 = (Button) letterButtons.get(wordEntry.index);
                    // A solved word or a finished quiz makes the letter button inert and blank.
                    button3.setClickable(!wordEntry.solved && !lettersFragment2.quizState.done);
                    button3.setEnabled(!wordEntry.solved && !lettersFragment2.quizState.done);
                    button3.setText(wordEntry.solved ? "" : wordEntry.word);
                    return;
                }
                return;
            default:
                LetterPlace letterPlace = (LetterPlace) obj;
                LettersFragment lettersFragment3 = this.owner;
                TextView textView = (TextView) lettersFragment3.letterPlaceViews.get(letterPlace.slot);
                // A place can be tapped only when it holds a letter, is not fixed and the quiz is
                // still running; fixed places are drawn in gold.
                textView.setClickable(letterPlace.letter != null && !letterPlace.fixed && !lettersFragment3.quizState.done);
                if (letterPlace.fixed) {
                    textView.setTextColor(lettersFragment3.goldColor);
                } else {
                    textView.setTextColor(lettersFragment3.hardColor);
                }
                WordEntry letter = letterPlace.letter;
                textView.setText(letter != null ? letter.word : "");
                return;
        }
    }
}
