/*
 * Builds the stat_cache.db Room database once, on first request, from AdCoreHelper's context, and
 * hands out its DAO. Room rejects queries on the main thread unless allowed, which this builder
 * does not do.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.xm.ark.adcore.core.AdCoreHelper;

/** The statistics cache: one Room database of events waiting for upload. */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    private static volatile StatDatabase database;

    public abstract StatDao statDao();

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatDatabase.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdCoreHelper.getContext(), StatDatabase.class, "stat_cache.db").build();
                }
            }
        }
        return database;
    }

    public static StatDao getStatDao() {
        // Each call returns the DAO of the one shared database.
        return getDatabase().statDao();
    }
}
