/*
 * Suspend frame whose resumption stores the result, marks itself resumed and re-enters the static
 * FlowLauncher.launch with a null value and this frame. The holder and step fields are not set
 * here.
 */
package app.coroutines;

import frames.SuspendFrame;

import holders.ValueHolder;

import resumables.Resumable;

public final class StartContinuation extends SuspendFrame
{
	public Object result;
	public int resumeState;
	public ValueHolder holder;
	public SuspendStep step;

	public StartContinuation(Resumable completion)
	{
		super(completion);
	}

	@Override
	public final Object resumeStep(Object result)
	{
		this.result = result;
		// sign bit marks the frame as resumed
		this.resumeState |= 0x80000000;
		return FlowLauncher.launch(null, this);
	}
}
