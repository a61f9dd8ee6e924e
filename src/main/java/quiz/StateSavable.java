package quiz;

import android.os.Bundle;

/**
 * Interface for restoring state, used by ViewModels.
 */
public interface StateSavable {

	/** Restores the state from a provided Bundle. */
	void restoreState(Bundle savedInstanceState);

}
