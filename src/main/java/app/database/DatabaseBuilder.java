/*
 * Gathers what is needed to open a database: context, name, executors, flags, callbacks and schema
 * migrations. The constructor turns requireMigration on and gives the migration container an empty
 * map, so addMigrations can index into it at once. addMigrations records each start and end
 * version in migrationVersions and files each migration in a two-level map, keyed first by start
 * version and then by end version.
 */
package app.database;

import data.LetterItem;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import migration.SchemaMigration;

import sqlite.OpenHelperFactory;

/**
 * Collects the settings and migrations used to open a database.
 */
public final class DatabaseBuilder {
    public final Context context;
    public final String name;
    /**
     * Stays null until the first addMigrations call; after that it holds every start and end
     * version added, with repeats collapsed.
     */
    public HashSet migrationVersions;
    public ArrayList callbacks;
    public boolean requireMigration;
    public Executor queryExecutor;
    public Executor transactionExecutor;
    public boolean allowMainThreadQueries;
    public boolean allowDestructiveMigration;
    public final LetterItem migrationContainer;
    public OpenHelperFactory openHelperFactory;

    public DatabaseBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
        requireMigration = true;
        LetterItem container = new LetterItem();
        container.migrations = new HashMap<>();
        migrationContainer = container;
    }

    public final void addMigrations(SchemaMigration... migrations) {
        if (migrationVersions == null) {
            migrationVersions = new HashSet<>();
        }
        for (SchemaMigration migration : migrations) {
            migrationVersions.add(migration.startVersion);
            migrationVersions.add(migration.endVersion);
        }
        LetterItem container = migrationContainer;
        // Index the migrations by start version, then by end version
        for (SchemaMigration migration : migrations) {
            int start = migration.startVersion;
            int end = migration.endVersion;
            HashMap byStart = container.migrations;
            // The inner TreeMap keeps the end versions for one start version sorted.
            TreeMap targets = (TreeMap) byStart.get(start);
            if (targets == null) {
                targets = new TreeMap<>();
                byStart.put(start, targets);
            }
            SchemaMigration existing = (SchemaMigration) targets.get(end);
            // A later migration with the same start and end replaces the earlier one after a
            // warning; adding 1→2 twice keeps the second.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(end, migration);
        }
    }
}
