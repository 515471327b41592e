/*
 * One static slot for a wallpaper record, shared by the whole process. getStartWallpaper returns
 * it, or null while nothing is held.
 */
package com.quavafen.wallpaper.utils;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 当前选中的壁纸
 */
public final class CurrentWallpaperHolder {
    private static WallPaperSourceBean.RecordsBean startWallpaper;

    private CurrentWallpaperHolder() {
    }

    public static WallPaperSourceBean.RecordsBean getStartWallpaper() {
        return startWallpaper;
    }
}
