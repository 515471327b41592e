package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomPermissionHelper2;

/** Loads this ROM's permission setup, hands it to the permission helper and then to the caller. */
public class PermissionDataLoader {
    public interface Callback {
        void onLoaded(PermissionConfig config);
    }

    public static void load(Context context, Callback callback) {
        PermissionConfig config = new PermissionConfig();
        RomPermissionHelper2.getInstance().setConfig(config);
        callback.onLoaded(config);
    }
}
