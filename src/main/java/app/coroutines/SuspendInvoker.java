/*
 * Callback that receives a SuspendBlock and a continuation and returns an Object.
 */
package app.coroutines;

import resumables.Resumable;

public interface SuspendInvoker
{
	Object invoke(SuspendBlock block, Resumable continuation);
}
