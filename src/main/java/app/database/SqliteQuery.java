/*
 * Holds a SQL string and its positional arguments until they are bound to a framework statement,
 * and recycles instances through a shared pool keyed by capacity. obtain reuses a pooled query or
 * makes a new one. Callers then set arguments with the bind methods, bindTo copies them into a
 * statement, and release returns the query to the pool.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import framework.FrameworkHandle;

import sqlite.SqlQuery;

public final class SqliteQuery implements Closeable, SqlQuery {
    /**
     * Shared by all instances and guarded by synchronizing on itself. Keys are capacities, so a
     * second query with the same capacity replaces the pooled one.
     */
    public static final TreeMap queryPool = new TreeMap<>();
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public final int capacity;
    public final int[] bindingTypes;
    public volatile String sql;
    public int argCount;

    /**
     * Each array has capacity + 1 slots because argument indexes start at 1, as in SQLite; slot 0
     * is not used.
     */
    public SqliteQuery(int capacity) {
        this.capacity = capacity;
        int size = capacity + 1;
        bindingTypes = new int[size];
        longArgs = new long[size];
        doubleArgs = new double[size];
        stringArgs = new String[size];
        blobArgs = new byte[size][];
    }

    public static SqliteQuery obtain(String sql, int argCount) {
        synchronized (queryPool) {
            // Takes the smallest capacity not below argCount. With pooled capacities 2 and 5, a
            // request for 3 gets the capacity-5 query, and bindTo leaves its extra slots unread.
            Map.Entry<Integer, SqliteQuery> entry = queryPool.ceilingEntry(argCount);
            if (entry != null) {
                queryPool.remove(entry.getKey());
                SqliteQuery query = entry.getValue();
                query.sql = sql;
                query.argCount = argCount;
                return query;
            }
        }
        SqliteQuery query = new SqliteQuery(argCount);
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void bindTo(FrameworkHandle statement) {
        final int[] bindingTypes = this.bindingTypes;
        final long[] longArgs = this.longArgs;
        final double[] doubleArgs = this.doubleArgs;
        final String[] stringArgs = this.stringArgs;
        final byte[][] blobArgs = this.blobArgs;
        // Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. Any other code, such as 0
        // for a slot never bound, binds nothing.
        for (int index = 1; index <= argCount; index++) {
            switch (bindingTypes[index]) {
                case 1:
                    statement.bindNull(index);
                    break;
                case 2:
                    statement.bindLong(index, longArgs[index]);
                    break;
                case 3:
                    ((SQLiteProgram) statement.delegate).bindDouble(index, doubleArgs[index]);
                    break;
                case 4:
                    statement.bindString(stringArgs[index], index);
                    break;
                case 5:
                    statement.bindBlob(index, blobArgs[index]);
                    break;
            }
        }
    }

    public final void bindLong(int index, long value) {
        bindingTypes[index] = 2;
        longArgs[index] = value;
    }

    public final void bindNull(int index) {
        bindingTypes[index] = 1;
    }

    public final void bindString(String value, int index) {
        bindingTypes[index] = 4;
        stringArgs[index] = value;
    }

    @Override
    public final void close() {}

    public final void release() {
        synchronized (queryPool) {
            queryPool.put(capacity, this);
            // Past 15 entries the pool is cut to 10 by dropping the largest capacities first; 16
            // entries lose the 6 largest.
            if (queryPool.size() > 15) {
                int toBeRemoved = queryPool.size() - 10;
                Iterator sizeItr = queryPool.descendingKeySet().iterator();
                while (toBeRemoved-- > 0) {
                    sizeItr.next();
                    sizeItr.remove();
                }
            }
        }
    }
}
