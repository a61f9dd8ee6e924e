/*
 * Updates one host widget from an Integer, chosen by mode: 0 and 2 write labels, 1 sets progress,
 * 3 redraws hearts and other modes redraw hint icons. Hearts and hints compare the value with the
 * count stored on the host (filledHearts, usedHints), animate only the difference and then store
 * the new count, so each update depends on the last one.
 */
package quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dralerex.quiz.views.Label;

public final class ScoreObserver implements androidx.lifecycle.f0_2 {
	public final QuizHostFragment host;
	public final int mode;

	public ScoreObserver(QuizHostFragment host, int mode) {
		this.host = host;
		this.mode = mode;
	}

	@Override
	public final void u(Object o) {
		Integer value = (Integer) o;
		Label label;
		switch (this.mode) {
			case 0:
				label = this.host.hintsLabel;
				if (label != null) {
					label.setText(String.valueOf(value));
				}
				break;
			case 1: {
				ProgressBar progressBar = this.host.progressBar;
				if (progressBar != null) {
					progressBar.setProgress(value.intValue());
				}
				break;
			}
			case 2:
				label = this.host.titleLabel;
				if (label != null) {
					label.setText(String.valueOf(value));
				}
				break;
			case 3: {
				int lives = value;
				QuizHostFragment host = this.host;
				// For example, filledHearts 3 and lives 1 pulse children 1 and 2 to 1.2 over 200
				// ms, then ImageAnimRunnable scales them back and swaps in the border drawable; a
				// rise in lives refills the hearts directly.
				if (host.heartsLayout != null) {
					// refill hearts that came back
					for (int i = host.filledHearts; i < lives; i++) {
						View child = host.heartsLayout.getChildAt(i);
						if (child instanceof ImageView) {
							child.animate().cancel();
							child.setScaleX(1.0f);
							child.setScaleY(1.0f);
							((ImageView) child).setImageDrawable(host.heartDrawable);
						}
					}

					// pulse hearts that were lost, then empty them
					for (int i = lives; i < host.filledHearts; i++) {
						View child = host.heartsLayout.getChildAt(i);
						if (child instanceof ImageView) {
							child.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
									.withEndAction(new ImageAnimRunnable(host, (ImageView) child, 1));
						}
					}
				}
				host.filledHearts = lives;
				break;
			}
			default: {
				int count = value;
				QuizHostFragment host = this.host;
				ViewGroup layout = host.hintsLayout;
				if (layout != null) {
					// Index i maps to child childCount-i-1. With 5 children, usedHints 3 and count
					// 1, children 2 and then 3 grow to 1.3 and vanish, the second one 50 ms later.
					int childCount = layout.getChildCount();

					// icons are counted from the end of the layout
					for (int i = host.usedHints; i < count; i++) {
						View child = host.hintsLayout.getChildAt(childCount - i - 1);
						if (child != null) {
							child.animate().cancel();
							child.setScaleX(1.0f);
							child.setScaleY(1.0f);
							child.setVisibility(View.VISIBLE);
						}
					}

					int delay = 0;
					for (int i = host.usedHints - 1; i >= count; i--) {
						View child = host.hintsLayout.getChildAt(childCount - i - 1);
						if (child != null) {
							child.animate().scaleX(1.3f).scaleY(1.3f).setStartDelay(delay).setDuration(100)
									.withEndAction(new AnimRunnable(child, 0));
						}
						// The delay grows even for missing children, which keeps the stagger
						// regular.
						delay += 50;
					}
				}
				host.usedHints = count;
				break;
			}
		}
	}
}
