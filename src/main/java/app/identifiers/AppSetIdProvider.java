/*
 * Single-method source whose request returns an AsyncOutcome for the app set ID.
 */
package app.identifiers;

import tasks.AsyncOutcome;

public interface AppSetIdProvider
{
	AsyncOutcome requestAppSetId();
}
