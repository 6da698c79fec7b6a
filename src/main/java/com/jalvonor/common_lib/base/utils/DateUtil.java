/*
 * Formats millisecond durations as minute/second or hour:minute:second text, and converts between
 * Date objects and date strings with SimpleDateFormat. stringToDateTime returns its input when
 * parsing fails. strToDateStr returns an empty string for unparseable text.
 */
package com.jalvonor.common_lib.base.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String TIME_TYPE_YMD = "yyyy-MM-dd";

    /**
     * CN    : 格式化 毫秒时间
     *
     * @param pattern 格式类型
     * @param time    样例 ： pattern = "sssmm" ; time = "1209920920";
     * @return
     */
    public static String formatTime(String pattern, long time) {

        int second = (int) ((time / 1000) % 60);
        // Minutes are not wrapped at 60: 3,725,000 ms gives minute 62 and second 5, so "mm:ss"
        // becomes "62:05".
        int minute = (int) (time / 60000);
        String msToMinute = String.format(Locale.getDefault(), "%02d", minute);
        String msToSecond = String.format(Locale.getDefault(), "%02d", second);
        return pattern.replace("mm", msToMinute).replace("ss", msToSecond);

    }

    public static String formatTime2(long time) {
        // Hours are not wrapped at 24: 90,061,000 ms gives "25:01:01".
        int hour = (int) (time / 3600000);
        int minute = (int) ((time / 60000) % 60);
        int second = (int) ((time / 1000) % 60);
        String msToHour = String.format(Locale.getDefault(), "%02d", hour);
        String msToMinute = String.format(Locale.getDefault(), "%02d", minute);
        String msToSecond = String.format(Locale.getDefault(), "%02d", second);
        return msToHour + ":" + msToMinute + ":" + msToSecond;
    }

    /**
     * 将Date转化为字符串
     *
     * @param date
     * @param type
     * @return
     */
    public static String dateToString(Date date, String type) {
        String strCurrTime = "";
        if (date == null) {
            return "";
        }
        try {
            // A new formatter is built on each call; an invalid pattern makes the constructor
            // throw, which is caught, and an empty string is returned.
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            strCurrTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCurrTime;
    }


    public static String strToDateStr(String str) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // This parse overload reads a leading yyyy-MM-dd and ignores any trailing text. On
            // failure it returns null instead of throwing, and dateToString turns that null into
            // an empty string.
            Date date = formatter.parse(str, new ParsePosition(0));
            return dateToString(date, "yyyy.MM");
        } catch (Exception e) {
            e.getStackTrace();
            return str;
        }
    }

    /**
     * 将日期字符串格式化为 yyyy-MM-dd
     *
     * @param time
     * @return
     */
    public static String stringToDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            // Formatting again with the same pattern normalizes the text, so single-digit months
            // and days come back zero-padded; the default lenient parsing rolls out-of-range
            // fields into later dates.
            d = sdf.parse(time);
            return dateToString(d, TIME_TYPE_YMD);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }
}
