package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Passes the database to the captured RoomDatabase's o0O00O0o. Always returns null.
 */
public final class oO0o0o0 implements Function {
   public final RoomDatabase o0O00O0o;

   public oO0o0o0(RoomDatabase o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      this.o0O00O0o.o0O00O0o((SupportSQLiteDatabase)o);
      return null;
   }
}
