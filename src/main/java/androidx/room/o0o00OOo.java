package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stateless shared instance that runs execute on a statement. Always returns null.
 */
public final class o0o00OOo implements Function {
   public static final o0o00OOo o0O00O0o = new o0o00OOo();

   private o0o00OOo() {
   }

   @Override
   public final Object apply(Object o) {
      AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement._lambda$execute$1((SupportSQLiteStatement)o);
      return null;
   }
}
