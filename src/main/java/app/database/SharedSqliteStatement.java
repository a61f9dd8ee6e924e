package app.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import framework.CompiledStatement;
import framework.FrameworkHandle;

/**
 * A helper class that can be used to share a compiled SQLite statement.
 */
public abstract class SharedSqliteStatement {
    public final RoomDatabase database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile CompiledStatement statement;

    public SharedSqliteStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns the SQL of the statement.
     *
     * @return The query string.
     */
    public abstract String createQuery();

    /**
     * Gets the statement to use: the shared one if it is free, otherwise a newly compiled one.
     *
     * @return A compiled statement of the query.
     */
    public final CompiledStatement acquire() {
        database.checkThread();
        CompiledStatement statement;
        // Only one caller at a time can claim the shared statement. It is compiled on the first
        // claim and kept for later claims.
        if (inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                String query = createQuery();
                database.checkThread();
                database.checkTransaction();
                FrameworkHandle db = database.helper.getWritable();
                statement = new CompiledStatement(((SQLiteDatabase) db.delegate).compileStatement(query));
                this.statement = statement;
            }
            statement = this.statement;
        } else {
            // While the shared statement is claimed, each other caller gets a freshly compiled
            // statement that is not cached.
            String query = createQuery();
            database.checkThread();
            database.checkTransaction();
            FrameworkHandle db = database.helper.getWritable();
            statement = new CompiledStatement(((SQLiteDatabase) db.delegate).compileStatement(query));
        }
        return statement;
    }

    /**
     * Must be called when the client is finished with the statement.
     *
     * @param statement The statement that was received from acquire.
     */
    public final void release(CompiledStatement statement) {
        // Only releasing the shared statement frees it. Releasing a fresh statement leaves the
        // flag unchanged.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
