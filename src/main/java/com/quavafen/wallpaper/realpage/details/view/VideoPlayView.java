/*
 * Wraps VideoView to play one wallpaper video with a start offset, looping and mute. The
 * MediaPlayer is reachable only after preparation, so the mute flag is stored and applied once the
 * player exists.
 */
package com.quavafen.wallpaper.realpage.details.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * 播放壁纸视频
 */
public class VideoPlayView extends VideoView {
    private MediaPlayer player;
    private boolean mute;

    public VideoPlayView(Context context) {
        super(context);
    }

    public void play(String path, int position, boolean loop) {
        // Registered before setVideoPath so it is in place when preparation ends. Seek and start
        // wait inside it because both need a prepared player.
        setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(loop);
            applyVolume();
            // position is in milliseconds, as VideoView.seekTo takes it.
            seekTo(position);
            start();
        });
        setVideoPath(path);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // Before preparation this only records the flag; the prepared callback applies it.
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public void release() {
        // Cleared first so a later setMute cannot touch a stopped player.
        player = null;
        stopPlayback();
    }
}
