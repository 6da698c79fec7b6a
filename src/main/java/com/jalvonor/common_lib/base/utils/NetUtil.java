/*
 * Reports whether the device has a connected Wi-Fi or mobile network. The ConnectivityManager is
 * fetched once when the class loads. getNetWorkState refreshes the stored NetworkInfo on every
 * call, and isNetworkAvailable builds on its result.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvonor.common_lib.App;

/**
 * Description : 网络状态判断
 */

public class NetUtil {

     /**
      * NETWORK_NONE is also returned for connected networks of any other type, such as Ethernet.
      */
     public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * Initialized during class loading, so App.getContext() must already return a context when
     * NetUtil is first used.
     */
    private static ConnectivityManager connectivityManager=(ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    private static NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();

    public static int getNetWorkState() {
        // 每次重新获取当前网络，避免使用过期状态
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        int netType = NETWORK_NONE;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType= NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType= NETWORK_MOBILE;
            }
        }
        return netType;
    }

    public static boolean isNetworkAvailable() {
        int netWorkState = getNetWorkState();
        if (netWorkState==NETWORK_MOBILE || netWorkState==NETWORK_WIFI){
            return true;
        }else {
            return false;
        }
    }
}
