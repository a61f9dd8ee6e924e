/*
 * Suspend frame owned by a SuspendStage. On resumption it stores the incoming result, marks itself
 * resumed and re-runs the owner's run with a null value and this frame, passing run's return value
 * straight back.
 */
package app.coroutines;

import frames.SuspendFrame;

public final class ResumeContinuation extends SuspendFrame
{
	public Object result;
	public Object value;
	public int resumeState;
	public SuspendStage stage;
	public final SuspendStage owner;

	public ResumeContinuation(SuspendStage owner, SuspendFrame completion)
	{
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object resumeStep(Object result)
	{
		this.result = result;
		// sign bit marks the frame as resumed
		this.resumeState |= 0x80000000;
		return this.owner.run(null, this);
	}
}
