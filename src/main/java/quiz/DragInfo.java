package quiz;

/**
 * The local state of a drag on the match page: which answer is dragged, the question slot it
 * comes from (-1 for its answer slot) and whether its slot was hidden while it is dragged.
 */
public final class DragInfo {
	public final int answer;
	public final int question;
	public final boolean hide;

	/**
	 * The fields are final, so a drag that changes needs a new DragInfo.
	 */
	public DragInfo(int answer, int question, boolean hide) {
		this.answer = answer;
		this.question = question;
		this.hide = hide;
	}
}
