package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Passes the database to the captured RoomDatabase's ooO0Oo0o. Always returns null.
 */
public final class oooO0Ooo implements Function {
   public final RoomDatabase o0O00O0o;

   public oooO0Ooo(RoomDatabase o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      this.o0O00O0o.ooO0Oo0o((SupportSQLiteDatabase)o);
      return null;
   }
}
