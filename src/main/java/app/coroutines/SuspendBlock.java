/*
 * Single-method callback that takes a value and the suspend frame to resume.
 */
package app.coroutines;

import frames.SuspendFrame;

public interface SuspendBlock
{
	Object invoke(Object value, SuspendFrame frame);
}
