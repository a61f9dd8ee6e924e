package quiz;

import android.view.DragEvent;
import android.view.View;

/**
 * Drops on the match page. A question box (its tag is its index) takes the dragged answer; the
 * answer box and the page's background take it back out of the question boxes. The boxes light up
 * while an answer is dragged, more so the one under it.
 */
public final class SlotDragListener implements View.OnDragListener {
	public final MatchModeFragment fragment;

	public SlotDragListener(MatchModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		MatchViewModel viewModel = fragment.matchState;
		// With no binding or model, or a drag that carries no DragInfo, the view does not take
		// part in the drag.
		if (fragment.binding == null || viewModel == null || !(event.getLocalState() instanceof DragInfo))
			return false;
		DragInfo info = (DragInfo) event.getLocalState();
		// Untagged views (the answer box and the background) get -1, so they are never tinted and
		// a drop on them passes -1.
		int question = v.getTag() instanceof Integer ? (Integer) v.getTag() : -1;
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
			// Leaving a box returns it to the plain drag highlight it got when the drag started.
			case DragEvent.ACTION_DRAG_EXITED:
				if (question >= 0) fragment.tintBackground(v, fragment.dragHighlightFilter);
				return true;
			case DragEvent.ACTION_DRAG_ENTERED:
				if (question >= 0) fragment.tintBackground(v, fragment.dragHighlightCurrentFilter);
				return true;
			case DragEvent.ACTION_DROP:
				// A question of -1 takes the answer back out of the question boxes.
				viewModel.placeAnswer(info.answer, question);
				return true;
			case DragEvent.ACTION_DRAG_ENDED:
				// Restores the plain background on every question box once the drag is over.
				if (question >= 0) fragment.tintBackground(v, fragment.lightBackgroundFilter);
				// The background ends every drag: the slots and the button hidden for it show
				// again as the answers now stand.
				if (v == fragment.binding.root) viewModel.updateState(false);
				return true;
			default:
				return true;
		}
	}
}
