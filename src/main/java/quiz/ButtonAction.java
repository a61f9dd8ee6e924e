/*
 * Runs one flashcard button's effect on a FlashcardsModeFragment, chosen by an integer fixed at
 * construction. Codes 0, 2 and 3 pass -5, 10 and -10 to onAnswerSelected with the same sound. Code
 * 1 reveals the answer. Any other code opens a link built for the card's first entry, when one is
 * returned.
 */
package quiz;

import app.main.SoundPlayer;
import app.data.Question;
import resources.ColorStateLists;
import com.dralerex.elements.R;
import elements.Answer;

public final class ButtonAction implements Runnable {
	public final int action;
	public final FlashcardsModeFragment fragment;

	public ButtonAction(FlashcardsModeFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		switch (action) {
			case 0:
				fragment.onAnswerSelected(-5);
				SoundPlayer.play(R.raw.fly);
				break;
			case 1:
				// Checking answerShown stops a repeat press from revealing again or replaying the
				// sound.
				if (!fragment.state.answerShown) {
					fragment.revealAnswer(true);
					SoundPlayer.play(R.raw.right);
				}
				break;
			case 2:
				fragment.onAnswerSelected(10);
				SoundPlayer.play(R.raw.fly);
				break;
			case 3:
				fragment.onAnswerSelected(-10);
				SoundPlayer.play(R.raw.fly);
				break;
			default:
				Question entry = fragment.state.entry;
				Answer answer = entry != null ? entry.entryAt(0) : null;
				String link = com.bumptech.glide.AppState.getCurrentLanguage().wikiUrl(fragment.e0(), answer);
				if (link != null) {
					ColorStateLists.open(fragment.c0(), link);
				}
				SoundPlayer.play(R.raw.button);
		}
	}
}
