/*
 * Abstract base for database open callbacks; adds nothing to OpenCallback.
 */
package app.database;

import sqlite.OpenCallback;

public abstract class DatabaseCallback implements OpenCallback { }
