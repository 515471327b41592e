package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs execSQL with the captured SQL string and bind arguments on the database. Always returns
 * null.
 */
public final class oo0O0Ooo implements Function {
   public final Object[] ooO0Oo0o;
   public final String o0O00O0o;

   public oo0O0Ooo(String o0O00O0o, Object[] ooO0Oo0o) {
      this.o0O00O0o = o0O00O0o;
      this.ooO0Oo0o = ooO0Oo0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$8(this.o0O00O0o, this.ooO0Oo0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
