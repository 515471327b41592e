package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class o0O00O0o {
   public static void o0O00O0o(AutoMigrationSpec spec, SupportSQLiteDatabase database) {
   }
}
