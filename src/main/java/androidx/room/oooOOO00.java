package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Applies setForeignKeyConstraintsEnabled with the captured flag to the database. Always returns
 * null.
 */
public final class oooOOO00 implements Function {
   public final boolean o0O00O0o;

   public oooOOO00(boolean o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setForeignKeyConstraintsEnabled$12(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
