/*
 * Holds a single AtomicReference, starting at null, that callers read and swap directly.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder
{
	public final AtomicReference reference;

	public AtomicHolder()
	{
		this.reference = new AtomicReference(null);
	}
}
