/*
 * Shape of a wallpaper record from the backend. Only the nested RecordsBean carries data, with
 * accessors generated by Lombok @Data.
 */
package com.quavafen.wallpaper.bean;

import lombok.Data;

public class WallPaperSourceBean {

    @Data
    public static class RecordsBean {
        private String id;
        private String title;
        private String type;
        private String categoryName;
        private String imageUrl; // 图片地址
        private String videoUrl; // 视频地址，静态壁纸为空
    }
}
