/*
 * A suspend frame that stores the value it is resumed with, marks itself resumed, and then
 * re-enters its upstream flow's invoke with a null value and itself as the frame, returning
 * whatever invoke returns.
 */
package app.coroutines;

import channels.ChannelState;

import frames.SuspendFrame;

import shared.UpstreamFlow;

public final class ResultContinuation extends SuspendFrame
{
	public Object result;
	public int resumeState;
	public ChannelState channelState;
	public final UpstreamFlow upstream;

	public ResultContinuation(UpstreamFlow upstream, SuspendFrame completion)
	{
		super(completion);
		this.upstream = upstream;
	}

	@Override
	public final Object resumeStep(Object result)
	{
		this.result = result;
		// sign bit marks the frame as resumed
		this.resumeState |= 0x80000000;
		return this.upstream.invoke(null, this);
	}
}
