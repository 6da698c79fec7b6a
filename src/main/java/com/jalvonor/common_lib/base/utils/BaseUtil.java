/*
 * Static helpers for converting units, validating phone numbers, dialing, checking location
 * services, reading the app version and sizing grid images from the screen width. Methods without
 * a Context parameter read it from App.getContext(), so that context must be available before they
 * are called.
 */
package com.jalvonor.common_lib.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvonor.common_lib.App;

import java.util.regex.Pattern;

public class BaseUtil {


    /**
     * Accepts exactly 11 digits starting with 1; spaces, a leading + or a country prefix all fail.
     */
    private static final String REGEX_PHONE = "^1[0-9]{10}$";

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 10dp at density
        // 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dipValue * scale + 0.5f);
    }


    public static int sp2px(float spVal) {
        return (int) (spVal * App.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isPhone(String phoneNum) {
        return isMatch(REGEX_PHONE, phoneNum);
    }


    /**
     * 判断字符是否为正则
     *
     * @param regex 正则
     * @param input 输入字符
     * @return 正确为true，错误为false
     */
    public static boolean isMatch(String regex, String input) {
        // Null or empty input returns false before the regex runs, and Pattern.matches requires
        // the whole string to match.
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context,String phoneNumber) {
        // ACTION_CALL dials at once; any exception from startActivity, including a
        // SecurityException when the call permission is missing, is caught and the method returns
        // normally.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as on, so network-only location returns true.
        return (gps || network);
    }

    /**
     * 获取App versionCode
     *
     * @return
     */
    public static int getAppVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pi = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getVersionName() {
        PackageManager packageManager = App.getContext().getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getImgHeight(int margin,int numCount,int h,int w){
        int height = 0;
        try {
            int screenWidth = ScreenInfoUtils.getScreenWidth(App.getContext());
            //133：122=a：imgHeight
            int width = (screenWidth-margin)/numCount;
            height = width*w/h;

        }catch (Exception e){
        }
        return height;
    }
}
