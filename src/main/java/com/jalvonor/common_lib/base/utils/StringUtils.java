package com.jalvonor.common_lib.base.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * Formats a like or play count: below 10000 as is, from 10000 in units of 万 with one
     * decimal (12345 gives "1.2万", 20000 gives "2万"); empty gives "0".
     */
    public static String getLikeNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        long count = Long.parseLong(num);
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("#.#").format(count / 10000.0) + "万";
    }

    /**
     * Formats a decimal number given as text with a DecimalFormat pattern, e.g. "3.14159" with
     * "#.00" gives "3.14"; empty gives "".
     */
    public static String parseNumber(String value, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return new DecimalFormat(pattern).format(Double.parseDouble(value));
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: "13812345678" gives
     * "138****5678". Anything else is returned unchanged.
     */
    public static String transformPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
