/*
 * Adapts ijkplayer to the jzvd media interface. prepare builds a fresh IjkMediaPlayer, registers
 * this object for its callbacks and starts loading the current URL in the background. The playback
 * calls go straight to that player. Once release has cleared it, the position and duration queries
 * answer 0 and the playing query answers false. Each player callback is posted to the main-thread
 * handler, and the video size is stored on the shared JZMediaManager before the view is told.
 */
package com.veldaren.ydwapp.views;

import android.view.Surface;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player's media engine on ijkplayer. JZMediaManager calls it on its own thread; what the
 * player reports goes to the current Jzvd on the main thread.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {
    private IjkMediaPlayer ijkMediaPlayer;

    @Override
    public void prepare() {
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            ijkMediaPlayer.setDataSource(jzDataSource.getCurrentUrl().toString());
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A bad data source takes the same path as a playback error, so the view receives
            // onError(1, 0).
            onError(ijkMediaPlayer, 1, 0);
        }
    }

    @Override
    public void start() {
        ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        ijkMediaPlayer.pause();
    }

    // The player exists only between prepare and release
    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as loading finishes, without waiting for a start call, and only
        // then is the view told.
        ijkMediaPlayer.start();
        post(jzvd -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        post(jzvd -> jzvd.onAutoCompletion());
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        post(jzvd -> jzvd.onError(what, extra));
        // Returning true reports the error as handled by this listener.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The size is written before the post, so the view already reads the new numbers when its
        // onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        post(jzvd -> jzvd.onVideoSizeChanged());
    }

    private interface OnJzvd {
        void run(Jzvd jzvd);
    }

    /** Runs on the main thread with the current Jzvd, if there still is one. */
    private static void post(OnJzvd what) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            // The Jzvd is looked up when the task runs, not when it was posted, so the callback
            // reaches whichever view is current at that moment.
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                what.run(jzvd);
            }
        });
    }
}
