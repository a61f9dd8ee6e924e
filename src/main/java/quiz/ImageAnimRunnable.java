package quiz;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

/**
 * Used after a heart has pulsed: mode 1 scales the heart back to 1.0 over 100 ms, then mode 0
 * shows the border drawable to mark it as lost.
 */
public final class ImageAnimRunnable implements Runnable {
	public final QuizHostFragment host;
	public final ImageView imageView;
	public final int mode;

	/**
	 * @param mode 0 - swap to the border drawable, 1 - scale back to normal size, then swap
	 */
	public ImageAnimRunnable(QuizHostFragment host, final ImageView imgView, int mode) {
		this.host = host;
		this.imageView = imgView;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch(mode) {
			// swap drawable only
			case 0:
				this.imageView.setImageDrawable(this.host.heartBorderDrawable);
				break;
			// scale back, then swap drawable
			default:
				ImageView imgView = this.imageView;
				ViewPropertyAnimator animator = imgView.animate()
						.scaleX(1.0f).scaleY(1.0f).setDuration(100);
				animator.withEndAction(new ImageAnimRunnable(host, imgView, 0));
				break;
		}
	}
}
