/*
 * Writes the card's done and answerShown flags to a Bundle under fixed keys and reads them back; a
 * missing key restores false.
 */
package quiz;

import android.os.Bundle;

import app.data.Question;

public class FlashcardState extends CardStateBase {
	public boolean answerShown = false;

	public FlashcardState(Question question) {
		super(question);
	}

	@Override
	public final void saveState(Bundle bundle) {
		bundle.putBoolean("done-flag", this.done);
		bundle.putBoolean("answer-shown", this.answerShown);
	}

	@Override
	public final void restoreState(Bundle bundle) {
		this.done = bundle.getBoolean("done-flag");
		this.answerShown = bundle.getBoolean("answer-shown", false);
	}
}
