/*
 * Base for per-card state: holds the question and a done flag, and leaves Bundle saving to
 * subclasses.
 */
package quiz;

import android.os.Bundle;

import app.data.Question;

public abstract class CardStateBase extends androidx.lifecycle.y0_2 implements StateSavable {
	public boolean done;
	public final transient Question entry;

	public CardStateBase(Question question) {
		this.entry = question;
	}

	public abstract void saveState(Bundle outState);
}
