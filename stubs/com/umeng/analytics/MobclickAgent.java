/*
 * Stand-in for Umeng analytics (com.umeng.analytics): an analytics service, not rebuilt here. The served
 * umsdk common 9.5.6 classes fail the JVM's bytecode verifier (no stack map frames), so they cannot load
 * on this host. Events are accepted and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
