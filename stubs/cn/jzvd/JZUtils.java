// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): helpers for the players. Playback progress
// is kept in SharedPreferences, one entry per media (its data source id, else its URL); the app's
// fork reads it back with getRecrodProgress.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class JZUtils {

    private static final String PREFS = "JZVD_PROGRESS";
    private static final String KEY_PREFIX = "progress:";

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** Saved position in ms of the media with that id (or URL), 0 when none is saved. */
    public static long getRecrodProgress(Context context, Object id) {
        return getSavedProgress(context, id);
    }

    static long getSavedProgress(Context context, Object key) {
        if (key == null) {
            return 0;
        }
        return prefs(context).getLong(KEY_PREFIX + key, 0);
    }

    static void saveProgress(Context context, Object key, long progress) {
        if (!Jzvd.SAVE_PROGRESS || key == null) {
            return;
        }
        prefs(context).edit().putLong(KEY_PREFIX + key, progress).apply();
    }

    /** Forgets the saved position of that id (or URL); null forgets every saved position. */
    public static void clearSavedProgress(Context context, Object id) {
        SharedPreferences prefs = prefs(context);
        if (id == null) {
            prefs.edit().clear().apply();
        } else {
            prefs.edit().remove(KEY_PREFIX + id).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** ms as "mm:ss", or "hh:mm:ss" from one hour on. */
    static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** Fullscreen playback hides the status bar and the action bar; show brings both back. */
    static void setSystemBarsHidden(Context context, boolean hidden) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (hidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                if (hidden) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
    }
}
