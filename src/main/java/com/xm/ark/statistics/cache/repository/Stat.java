/*
 * Room row of one cached event; sessionId is the key and defaults to empty, so rows left unset
 * replace each other under the DAO's REPLACE inserts.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached statistics event: the request it belongs to and its JSON body. */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String request;
    public String content;
    public long time;
}
