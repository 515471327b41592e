package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs execSQL with the captured SQL string on the database. Always returns null.
 */
public final class o00o0 implements Function {
   public final String o0O00O0o;

   public o00o0(String o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$7(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
