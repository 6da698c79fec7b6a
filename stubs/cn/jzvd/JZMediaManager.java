// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the one media engine all players share,
// and the texture it draws on. Media calls made here go to the engine of Jzvd.setMediaInterface.
// prepare() opens the source given to setDataSource once; the picture is attached whenever the
// texture has a surface, before or after preparing.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class JZMediaManager implements TextureView.SurfaceTextureListener {

    public static final String TAG = "JZVD";

    public static JZTextureView textureView;
    public static SurfaceTexture savedSurface;
    public static Surface surface;

    private static JZMediaManager jzMediaManager;

    public JZMediaInterface jzMediaInterface = new JZMediaSystem();
    /** Row of the list the playing player sits in, -1 outside a list. */
    public int positionInList = -1;
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;
    /** setDataSource gave a source that prepare() has not opened yet. */
    private boolean sourcePending;

    public static JZMediaManager instance() {
        if (jzMediaManager == null) {
            jzMediaManager = new JZMediaManager();
        }
        return jzMediaManager;
    }

    public static void setDataSource(JZDataSource jzDataSource) {
        instance().jzMediaInterface.jzDataSource = jzDataSource;
        instance().sourcePending = true;
    }

    public static JZDataSource getDataSource() {
        return instance().jzMediaInterface.jzDataSource;
    }

    public static long getCurrentPosition() {
        return instance().jzMediaInterface.getCurrentPosition();
    }

    public static long getDuration() {
        return instance().jzMediaInterface.getDuration();
    }

    public static void seekTo(long time) {
        instance().jzMediaInterface.seekTo(time);
    }

    public static void pause() {
        instance().jzMediaInterface.pause();
    }

    public static void start() {
        instance().jzMediaInterface.start();
    }

    public static boolean isPlaying() {
        return instance().jzMediaInterface.isPlaying();
    }

    public static void setSpeed(float speed) {
        instance().jzMediaInterface.setSpeed(speed);
    }

    /** Drops what was playing and opens the source set last; does nothing when that is open already. */
    public void prepare(Context context) {
        if (!sourcePending) {
            return;
        }
        sourcePending = false;
        jzMediaInterface.release();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        jzMediaInterface.context = context.getApplicationContext();
        jzMediaInterface.prepare();
        if (surface != null) {
            jzMediaInterface.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        sourcePending = false;
        jzMediaInterface.release();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    /** Lets go of the picture's surface, for a player that leaves the screen. */
    static void releaseSurface() {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if (savedSurface != null) {
            savedSurface.release();
        }
        savedSurface = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (savedSurface == null) {
            savedSurface = surfaceTexture;
            surface = new Surface(surfaceTexture);
            jzMediaInterface.setSurface(surface);
        } else if (textureView != null) {
            // The texture moved to another player (fullscreen and back): keep drawing on the old one.
            textureView.setSurfaceTexture(savedSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Kept while a surface is saved, so a texture view added to another player can reuse it.
        return savedSurface == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
