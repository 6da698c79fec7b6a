package com.rz.cjr.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number shown on the app icon. badgeNum is the count the app currently shows; setCount asks
 * the launcher to show a new count (0 clears it) through the badge-count broadcast that
 * launchers supporting icon badges listen for.
 */
public class BadgeUtils {

    public static int badgeNum;

    private BadgeUtils() {
    }

    public static void setCount(int count, Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
