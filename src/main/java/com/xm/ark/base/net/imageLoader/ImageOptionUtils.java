/*
 * Builds one shared DisplayImageOptions on first use, caching images in memory and on disk, and
 * returns that same instance on later calls.
 */
package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载参数
 */
public class ImageOptionUtils {

    private static DisplayImageOptions defaultOption;

    public static DisplayImageOptions getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return defaultOption;
    }
}
