/*
 * Static, non-instantiable helpers that report device and app identity: SDK level, Android ID,
 * manufacturer, a compact model name, screen resolution, and the app's name, package name and
 * version. Several of them read the application context from App.getContext(). Package lookups
 * that fail return null or 0 instead of throwing.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.jalvonor.common_lib.App;

public final class DeviceUtils {
    private DeviceUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");

    }


    public static String   getVersion(){
       // SDK_INT is concatenated into a string, so API level 30 becomes "30".
       return Build.VERSION.SDK_INT+"";

    }

    /**
     * 获取android id
     * @return
     */
    public static String   getAndroidID(){
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * 获取设备厂商
     * @return
     */
    public static String   getManufacturer(){

     return   android.os.Build.MANUFACTURER;

    }

    /**
     * 获取手机品牌型号
     * @return
     */
    public static String   getModel(){
        String model = android.os.Build.MODEL;
        if (model != null) {
            // The \\s* pattern removes every whitespace run, so "A B C" comes back as "ABC".
            return model.trim().replaceAll("\\s*", "");
        }
        else{
            return "";
        }

    }


    /**
     * @return the screen resolution as "HEIGHTxWIDTH"
     */
    public static String printResolution() {
        final DisplayMetrics metrics =  App.getContext().getResources().getDisplayMetrics();
        // Height comes first: a screen 1080 pixels wide and 2340 tall gives "2340x1080".
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }


    /** 获取应用程序名称 */
    public synchronized static String getAppName() {
        try {
            PackageManager packageManager =  App.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    App.getContext().getPackageName(), 0);
            // labelRes is 0 when the label is a literal instead of a resource; getString then
            // throws, which is caught, and null is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return  App.getContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /** 获取应用程序包名 */
    public synchronized static String getPackageName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The lookup uses the context's own package name, so a successful call returns that
            // same name.
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /** 获取应用程序版本名称 */
    public static String getAppVersionName() {
        try {
            PackageManager packageManager =  App.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    App.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获取 versionCode
     *
     * @return
     */
    public static int getAppVersionCode() {
        // Same lookup as BaseUtil.getAppVersionCode; 0 signals failure.
        int versionCode = 0;
        try {
            PackageInfo pi = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

}
