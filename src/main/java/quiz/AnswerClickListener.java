/*
 * Handles taps on letter tiles and placed letters for a LettersFragment. Action 0 takes the letter
 * at index from the state's letter list and places it in the free place from getFreePlace; any
 * other action removes the letter at index. When hardMode is off and placeLetter returns null, one
 * hint is spent, the tapped view is tinted with the wrong colour and the wrong sound plays. A
 * successful placement plays a sound whose pitch rises with the slot. Every action-0 tap ends with
 * animateWin on the fragment.
 */
package quiz;

import android.content.res.ColorStateList;
import android.view.View;

import com.dralerex.elements.R;

import java.util.WeakHashMap;

import app.scheduling.DispatchRunnable;
import app.main.SoundPlayer;

public final class AnswerClickListener implements View.OnClickListener {
    public final int action;
    public final LettersFragment owner;
    public final int index;

    public AnswerClickListener(LettersFragment lettersFragment, int index, int action) {
        this.action = action;
        this.owner = lettersFragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        LettersFragment lettersFragment = this.owner;
        switch (this.action) {
            case 0:
                if (lettersFragment.hardMode) {
                    AnswerState answerState = lettersFragment.quizState;
                    LetterPlace letterPlace = answerState.placeLetter((WordEntry) ((androidx.lifecycle.e0_2) answerState.letterList.get(this.index)).d(), answerState.getFreePlace(), false);
                    if (letterPlace != null) {
                        // The playback rate climbs 0.04 per slot from 0.9: slot 0 plays at 0.9 and
                        // slot 5 at 1.1, so filling places left to right raises the pitch.
                        float rate = letterPlace.slot * 0.04f + 0.9f;
                        SoundPlayer.getInstance().playAtRate(R.raw.right, rate);
                    }
                } else {
                    AnswerState answerState = lettersFragment.quizState;
                    // The last argument is true here and false in hard mode, and only this path
                    // reacts to a null result.
                    LetterPlace letterPlace = answerState.placeLetter((WordEntry) ((androidx.lifecycle.e0_2) answerState.letterList.get(this.index)).d(), answerState.getFreePlace(), true);
                    if (letterPlace != null) {
                        float rate = letterPlace.slot * 0.04f + 0.9f;
                        SoundPlayer.getInstance().playAtRate(R.raw.right, rate);
                    } else {
                        QuizHostFragment quizFragment = lettersFragment.getQuizHost();
                        if (quizFragment != null) {
                            quizFragment.viewModel.spendHints(1);
                        }
                        if (view != null) {
                            ColorStateList wrongTint = lettersFragment.wrongTint;
                            WeakHashMap map = o0.r0_2.a;
                            o0.i0_2.f(view, wrongTint);
                            // Cancelling first drops any animation still pending on the view,
                            // along with its end action, so the end action queued below runs after
                            // a full 500 ms.
                            view.animate().cancel();
                            view.animate().scaleX(1.0f).setDuration(500L).withEndAction(new DispatchRunnable(lettersFragment, 4, view));
                        }
                        SoundPlayer.play(R.raw.wrong);
                    }
                }
                // Called after every action-0 tap, whether or not a letter was placed.
                lettersFragment.animateWin();
                return;
            default:
                // Any action other than 0 removes the letter at index from the state.
                lettersFragment.quizState.removeLetter(this.index);
                return;
        }
    }
}
