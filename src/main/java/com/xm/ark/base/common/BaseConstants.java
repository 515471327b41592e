/*
 * Holds path constants; the download folder is the Downloads directory type name from Environment,
 * not a full path.
 */
package com.xm.ark.base.common;

import android.os.Environment;

public class BaseConstants {

    public static class Path {
        /** The public folder downloaded apps are saved to. */
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
