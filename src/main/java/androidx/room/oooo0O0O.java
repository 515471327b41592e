package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

/**
 * Applies setLocale with the captured Locale to the database. Always returns null.
 */
public final class oooo0O0O implements Function {
   public final Locale o0O00O0o;

   public oooo0O0O(Locale o0O00O0o) {
      this.o0O00O0o = o0O00O0o;
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setLocale$10(this.o0O00O0o, (SupportSQLiteDatabase)o);
      return null;
   }
}
