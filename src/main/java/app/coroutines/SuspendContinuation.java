/*
 * Suspend frame owned by a SuspendTask. On resumption it stores the result, marks itself resumed
 * and calls the owner's execute with this frame. Unlike frames that return their re-entry call's
 * result, it discards what execute returns and always hands back COROUTINE_SUSPENDED.
 */
package app.coroutines;

import frames.SuspendFrame;

import jobs.JobHandle;

import signals.SuspendSignal;

public final class SuspendContinuation extends SuspendFrame
{
	public JobHandle context;
	public SuspendBlock block;
	public Object result;
	public Object value;
	public int resumeState;
	public AtomicHolder holder;
	public SuspendTask target;
	public final SuspendTask owner;

	public SuspendContinuation(SuspendTask owner, SuspendFrame completion)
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
		this.owner.execute(null, this);
		return SuspendSignal.COROUTINE_SUSPENDED;
	}
}
