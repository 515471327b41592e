/*
 * Writes three privacy values into one private SharedPreferences file; nothing in this class reads
 * them back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The privacy flags, kept in the SharedPreferences "privacy_flags" (keys "primary", "text", "secondary"). */
public final class PrivacyFlags {
    private PrivacyFlags() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("privacy_flags", Context.MODE_PRIVATE);
    }

    public static void setPrimaryFlag(boolean value) {
        // apply() writes to disk asynchronously, but later reads through the same preferences see
        // the new value at once.
        prefs().edit().putBoolean("primary", value).apply();
    }

    public static void setFlagText(String text) {
        prefs().edit().putString("text", text).apply();
    }

    public static void setSecondaryFlag(boolean value) {
        prefs().edit().putBoolean("secondary", value).apply();
    }
}
