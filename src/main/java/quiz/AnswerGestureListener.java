package quiz;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on an answer slot of the match page: a long press or a move starts dragging its answer.
 */
public final class AnswerGestureListener extends GestureDetector.SimpleOnGestureListener {
	public final MatchModeFragment fragment;
	public final int index;

	public AnswerGestureListener(MatchModeFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// The slot takes the gesture, so the later events of it come here too.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// -1 means no question slot, as the drag starts from this answer's own slot.
		MatchModeFragment.startAnswerDrag(fragment, index, -1);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The scroll counts as handled only when startAnswerDrag returns true.
		return MatchModeFragment.startAnswerDrag(fragment, index, -1);
	}
}
