package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Applies setMaxSqlCacheSize with the captured int to the database. Always returns null.
 */
public final class O0OoO0o implements Function {
   public final int o0O00O0o;

   public O0OoO0o(int o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setMaxSqlCacheSize$11(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
