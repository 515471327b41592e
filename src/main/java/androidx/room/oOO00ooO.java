package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Applies setPageSize with the captured long to the database. Always returns null.
 */
public final class oOO00ooO implements Function {
   public final long o0O00O0o;

   public oOO00ooO(long o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setPageSize$3(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
