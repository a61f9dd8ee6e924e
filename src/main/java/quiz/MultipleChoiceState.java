package quiz;

import android.os.Bundle;

import app.data.Question;

import java.util.ArrayList;

/**
 * Model for MultipleChoiceFragment.
 */
public class MultipleChoiceState extends CardStateBase {

	public MultipleChoiceState(Question entry) {
		super(entry);
	}
	/**
	 * Holds a list of answered buttons, that is buttons set to not respond to clicks.
	 */
	public ArrayList<Integer> disabledButtons = new ArrayList<>();

	/**
	 * Restores this ViewModel state from previously saved state.
	 */
	@Override
	public final void restoreState(Bundle savedInstanceState) {
		// Assumes the bundle was written by saveState; a missing key leaves disabledButtons null.
		done = savedInstanceState.getBoolean("done-flag");

		disabledButtons = savedInstanceState.getIntegerArrayList("disabled-buttons");
	}

	/**
	 * Saves this ViewModel state instance to provided Bundle for saving state and restoring it later
	 * @param saveInstanceState Bundle used to save the state
	 */
	@Override
	public final void saveState(Bundle saveInstanceState) {
		// Keys must match those read in restoreState.
		saveInstanceState.putBoolean("done-flag", done);

		saveInstanceState.putIntegerArrayList("disabled-buttons", disabledButtons);
	}
}
