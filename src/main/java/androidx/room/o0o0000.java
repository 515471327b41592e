package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stateless shared instance for pokeOpen on the database. Always returns null.
 */
public final class o0o0000 implements Function {
   public static final o0o0000 o0O00O0o = new o0o0000();

   private o0o0000() {
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$pokeOpen$0((SupportSQLiteDatabase)o);
      return null;
   }
}
