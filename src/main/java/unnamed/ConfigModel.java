package unnamed;

import android.content.Intent;

/** A permission's settings page on this ROM: which permission, and the intent that opens its page. */
public class ConfigModel {
    private int permissionType;
    private IntentConfig intentConfig;

    public int getPermissionType() {
        return permissionType;
    }

    public IntentConfig getIntentConfig() {
        return intentConfig;
    }

    /** The intent of a settings page: an action and/or an explicit activity. */
    public static class IntentConfig {
        private String action;
        private String packageName;
        private String className;

        public Intent buildIntent() {
            Intent intent = new Intent();
            if (action != null) {
                intent.setAction(action);
            }
            if (packageName != null && className != null) {
                intent.setClassName(packageName, className);
            }
            return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
