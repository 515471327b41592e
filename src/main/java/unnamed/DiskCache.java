/*
 * Stores each video source's length and MIME type in one SQLite table keyed by url. The helper
 * opens the database file, creating it if needed, on the first get or put.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.danikula.videocache.SourceInfo;

/** A Cache kept in a SQLite database, so source details outlive the process. */
public class DiskCache extends SQLiteOpenHelper implements Cache {

    public DiskCache(Context context) {
        super(context, "video_source_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so each source has at most one row.
        db.execSQL("CREATE TABLE source_info (url TEXT PRIMARY KEY, length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SourceInfo get(String url) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT length, mime FROM source_info WHERE url = ?", new String[]{url})) {
            // Null when the url has no row; the try block closes the cursor either way.
            return c.moveToFirst() ? new SourceInfo(url, c.getLong(0), c.getString(1)) : null;
        }
    }

    @Override
    public void put(String url, SourceInfo source) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", source.length);
        values.put("mime", source.mime);
        // CONFLICT_REPLACE makes a second put for the same url overwrite the earlier row rather
        // than fail.
        getWritableDatabase().insertWithOnConflict("source_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
