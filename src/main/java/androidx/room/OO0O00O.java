package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Applies setVersion with the captured int to the database. Always returns null.
 */
public final class OO0O00O implements Function {
   public final int o0O00O0o;

   public OO0O00O(int o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setVersion$1(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
