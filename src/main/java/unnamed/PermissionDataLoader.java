/*
 * Posts the device brand as JSON to the permission-config endpoint and sends both outcomes through
 * one hand-off: the parsed config on success, or a newly built PermissionConfig on failure. The
 * hand-off stores the config in the RomPermissionManager singleton before it calls the caller, so
 * a callback that reads the manager sees the same object it was given.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.test.rommatch.util.RomPermissionManager;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

import java.util.Collections;

/**
 * Loads this ROM's permission setup from the backend (an empty setup, so the code's defaults, when that fails),
 * hands it to the permission helper and then to the caller, on the main thread.
 */
public class PermissionDataLoader {
    public interface Callback {
        void onLoaded(PermissionConfig config);
    }

    public static void load(Context context, Callback callback) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/permission/config"))
                .json(Collections.singletonMap("brand", Build.BRAND))
                .execute(new IResponse<PermissionConfig>() {
                    @Override
                    public void onSuccess(PermissionConfig config) {
                        handOn(config, callback);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The failure code and message are dropped, so the caller cannot tell this
                        // default apart from a loaded config.
                        handOn(new PermissionConfig(), callback);
                    }
                });
    }

    private static void handOn(PermissionConfig config, Callback callback) {
        RomPermissionManager.getInstance().setConfig(config);
        callback.onLoaded(config);
    }
}
