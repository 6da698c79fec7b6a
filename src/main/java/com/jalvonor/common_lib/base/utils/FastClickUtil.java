/*
 * Debounces taps using one static timestamp shared by both checks, so either method can move the
 * window the other measures against.
 */
package com.jalvonor.common_lib.base.utils;

import android.util.Log;

/**
 * 检测快速点击
 * 快速点击   0.3切换
 */
public class FastClickUtil {
    private static long lastClickTime;
    /**
     * 是否是快速点击
     * @return
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A fast tap returns true without updating the timestamp, so the 300 ms window is measured
        // from the last accepted tap.
        if ((time - lastClickTime) < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     *  快速点击   1秒切换
     * @return true if fast double click, false otherwise
     */
    public static synchronized boolean isFastClickLong() {
        long time = System.currentTimeMillis();
        Log.i( "---","" + (time - lastClickTime));
        if (time - lastClickTime < 1000) {
            Log.i( "快速点击", "-------") ;
            // Unlike isFastClick, the timestamp is refreshed even on a rejected tap, so steady
            // taps under 1 second apart keep being rejected.
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
