/*
 * Runnable that calls host.processPendingEvents with false for mode 0 and true for every other
 * mode, so the call can be posted for later.
 */
package quiz;

public final class DelayedRunnable implements Runnable {
	public final int mode;
	public final QuizHostFragment host;

	public DelayedRunnable(QuizHostFragment host, int mode) {
		this.host = host;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch(this.mode) {
			// supply false flag
			case 0:
				this.host.processPendingEvents(false);
				break;
			// supply true flag
			default:
				this.host.processPendingEvents(true);
		}
	}
}
