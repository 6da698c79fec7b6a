// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the engine that plays the media, set with
// Jzvd.setMediaInterface (JZMediaSystem, on android.media.MediaPlayer, unless the app sets its own).
// JZMediaManager fills jzDataSource and context before prepare(). An engine reports back, on the main
// thread, to JzvdMgr.getCurrentJzvd(): onPrepared(), onAutoCompletion(), onError(what, extra),
// onSeekComplete(), setBufferProgress(percent) and onVideoSizeChanged(width, height).
package cn.jzvd;

import android.content.Context;
import android.view.Surface;

public abstract class JZMediaInterface {

    /** What to play: getCurrentUrl(), headerMap and looping. */
    public JZDataSource jzDataSource;
    /** The application context of the player that asked for prepare(). */
    public Context context;

    public abstract void start();

    /** Opens jzDataSource and prepares it without blocking; playback starts with start(). */
    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setSpeed(float speed);
}
