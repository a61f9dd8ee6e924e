/*
 * Runs a two-step vanish: mode 0 shrinks the view to a tenth of its size over 100 ms and chains
 * mode 1, which hides it; INVISIBLE keeps its layout space.
 */
package quiz;

import android.view.View;

public final class AnimRunnable implements Runnable {
	public final View view;
	public final int mode;

	public AnimRunnable(View view, int mode) {
		this.view = view;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch(this.mode) {
			case 0: {
				View view = this.view;
				view.animate().scaleX(0.1f).scaleY(0.1f).setDuration(100)
						.withEndAction(new AnimRunnable(view, 1));
				break;
			}
			default:
				this.view.setVisibility(View.INVISIBLE);
		}
	}
}
