/*
 * Static helpers that report analytics events through MobclickAgent, using the application context
 * from CjrApp. loginEvent and searchEvent send a fixed event id with a fixed label. The three
 * other methods each build a one-entry map from the caller's key and name and send it under the
 * event id movie, TV_series or documentary.
 */
package com.rz.cjr.event;

import com.rz.cjr.CjrApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengEvent {
    public static void loginEvent() {
        MobclickAgent.onEvent(CjrApp.getContext(), "login", "登录");
    }

    public static void searchEvent() {
        MobclickAgent.onEvent(CjrApp.getContext(), "search", "搜索");

    }

    /**
     * The caller's key becomes the attribute name and name its value; a new map is built on each
     * call.
     */
    public static void movieEvent(String key, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, name);
        MobclickAgent.onEvent(CjrApp.getContext(), "movie", map);
    }

    public static void tvEvent(String key, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, name);
        MobclickAgent.onEvent(CjrApp.getContext(), "TV_series", map);
    }

    public static void documentaryEvent(String key, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, name);
        MobclickAgent.onEvent(CjrApp.getContext(), "documentary", map);
    }
}
