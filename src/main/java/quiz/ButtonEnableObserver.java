/*
 * Observes an Integer hint count and enables the Button in host.binding.b only when the count
 * reaches threshold, doing nothing once the binding is gone.
 */
package quiz;

import android.widget.Button;

public final class ButtonEnableObserver implements androidx.lifecycle.f0_2 {
	public final GameOverFragment host;
	public final int threshold;

	public ButtonEnableObserver(GameOverFragment host, int threshold) {
		this.host = host;
		this.threshold = threshold;
	}

	@Override
	public final void u(Object o) {
		Integer hints = (Integer) o;
		if(null != host.binding)
			((Button) host.binding.b).setEnabled(hints.intValue() >= this.threshold);
	}
}
