/*
 * Room queries over the stat table: REPLACE inserts overwrite rows with the same sessionId,
 * loadStats returns rows oldest first, and removal works by count, age or key.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Stat> stats);

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    @Query("DELETE FROM stat")
    void clear();

    /** Drops events older than seven days. */
    @Query("DELETE FROM stat WHERE time < (strftime('%s', 'now') - 7 * 24 * 3600) * 1000")
    void prune();

    @Query("SELECT * FROM stat ORDER BY time")
    List<Stat> loadStats();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void removeBySessionIds(List<String> sessionIds);
}
