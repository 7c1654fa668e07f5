package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (not served): the calls JZMediaIjkplayer makes, handed
 * on to android.media.MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public void setOnPreparedListener(OnPreparedListener l) {
        player.setOnPreparedListener(mp -> l.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        player.setOnCompletionListener(mp -> l.onCompletion(this));
    }

    public void setOnErrorListener(OnErrorListener l) {
        player.setOnErrorListener((mp, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        // Sample aspect ratio always reported as 1/1, unlike ijkplayer, which passes the stream's
        // own.
        player.setOnVideoSizeChangedListener((mp, width, height) -> l.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        // Needs android.media.PlaybackParams, from API 23 only; ijkplayer's setSpeed does not rely
        // on it.
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void release() {
        player.release();
    }
}
