/*
 * Maps a video url to its SourceInfo; DiskCache keeps these in SQLite.
 */
package unnamed;

import com.danikula.videocache.SourceInfo;

/** Keeps what is known about each video source, by its url. */
public interface Cache {
    SourceInfo get(String url);

    void put(String url, SourceInfo source);
}
