// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push server is reached here.
// It keeps the state the app gives it (push stopped or resumed, tags, alias) in SharedPreferences,
// so it survives restarts as the SDK's own settings would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Turns push back on after stopPush.
     */
    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /**
     * Turns push off until resumePush is called.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    /**
     * Replaces the device's tags with the given set. The sequence number only pairs the call with
     * the SDK's result callback, which no caller listens to.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    /**
     * Replaces the device's alias with the given one.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }
}
