/*
 * Pairs a permission type with the settings page that grants it; IntentConfig turns the stored
 * action, package and class into an Intent.
 */
package unnamed;

import android.content.Intent;

/** A permission's settings page on this ROM: which permission, and the intent that opens its page. */
public class ConfigModel {
    private int permissionType;
    private IntentConfig intentConfig;

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public IntentConfig getIntentConfig() {
        return intentConfig;
    }

    public void setIntentConfig(IntentConfig intentConfig) {
        this.intentConfig = intentConfig;
    }

    /** The intent of a settings page: an action and/or an explicit activity. */
    public static class IntentConfig {
        private String action;
        private String packageName;
        private String className;

        public void setAction(String action) {
            this.action = action;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Builds a fresh Intent on each call. It sets the action only when one is set, and the
         * explicit component only when both package and class are set, so a package without a
         * class is ignored.
         */
        public Intent buildIntent() {
            Intent intent = new Intent();
            if (action != null) {
                intent.setAction(action);
            }
            if (packageName != null && className != null) {
                intent.setClassName(packageName, className);
            }
            // NEW_TASK lets the intent be started from a non-activity context, such as a service
            // or the application.
            return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
