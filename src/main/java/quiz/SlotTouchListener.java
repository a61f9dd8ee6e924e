package quiz;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the slots of the match page; the slot's tag is its index. Kind 0: an answer slot,
 * whose gesture detector starts the drag. Kind 1: a question slot, where a touch picks up the
 * answer placed in it.
 */
public final class SlotTouchListener implements View.OnTouchListener {
	public final int kind;
	public final MatchModeFragment fragment;

	public SlotTouchListener(int kind, MatchModeFragment fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MatchViewModel viewModel = fragment.matchState;
		// Once the boxes are graded, the answers stay where they are.
		if (fragment.binding == null || viewModel == null || viewModel.done || !(v.getTag() instanceof Integer))
			return false;
		int index = (Integer) v.getTag();
		// Answer slots hand every event to their own detector, picked by the tag index.
		if (kind == 0)
			return fragment.gestureDetectors[index].onTouchEvent(event);
		// Only the first touch of a gesture picks the answer up; later events of that gesture are
		// not consumed.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			return MatchModeFragment.startAnswerDrag(fragment, viewModel.getAnswer(index), index);
		return false;
	}
}
