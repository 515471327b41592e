package androidx.sqlite.db;

public final class o0O00O0o {
   public static void o0O00O0o(SupportSQLiteDatabase db, String sql, Object[] bindArgs) {
      throw new UnsupportedOperationException();
   }

   public static boolean ooO0Oo0o(SupportSQLiteDatabase db) {
      return false;
   }
}
