/*
 * Shows a wallpaper as a still image first and switches to video only on request. setWallpaper
 * loads the image with Glide. A VideoPlayView must then be attached and startPlay called, and only
 * a record with a video url starts playback and hides the image. Mute is passed through to the
 * attached player.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;

/**
 * 展示壁纸：图片壁纸显示图片，视频壁纸在挂上的播放器里播放
 */
public class LazyWallpaperDisplayView extends FrameLayout {
    private final ImageView imageView;
    private WallPaperSourceBean.RecordsBean wallpaper;
    private VideoPlayView videoView;

    public LazyWallpaperDisplayView(Context context) {
        super(context);
        imageView = new ImageView(context);
        // The image fills the frame and is cropped to keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWallpaper(WallPaperSourceBean.RecordsBean wallpaper) {
        this.wallpaper = wallpaper;
        // Made visible again so a view reused for a new record shows the image until that record's
        // video starts.
        imageView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(wallpaper.getImageUrl()).into(imageView);
    }

    public void attachVideoView(VideoPlayView videoView, int index) {
        this.videoView = videoView;
        // index sets where the player sits among the children. addView throws if the player still
        // has a parent, and a previously attached player is not removed here.
        addView(videoView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startPlay(int position, boolean loop) {
        // Without a player, a record or a video url this does nothing and the image stays shown; a
        // still wallpaper has no video url.
        if (videoView == null || wallpaper == null || TextUtils.isEmpty(wallpaper.getVideoUrl())) {
            return;
        }
        videoView.play(wallpaper.getVideoUrl(), position, loop);
        imageView.setVisibility(GONE);
    }

    public void setIsMute(boolean mute) {
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }
}
