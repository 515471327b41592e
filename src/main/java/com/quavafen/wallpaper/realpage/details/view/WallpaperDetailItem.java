/*
 * Immutable wrapper around one wallpaper record for the details page. The record is fixed in the
 * constructor and read back through getData.
 */
package com.quavafen.wallpaper.realpage.details.view;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/**
 * 详情页的一项壁纸
 */
public class WallpaperDetailItem {
    private final WallPaperSourceBean.RecordsBean data;

    public WallpaperDetailItem(WallPaperSourceBean.RecordsBean data) {
        this.data = data;
    }

    public WallPaperSourceBean.RecordsBean getData() {
        return data;
    }
}
