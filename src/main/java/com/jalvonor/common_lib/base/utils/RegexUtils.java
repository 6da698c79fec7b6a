package com.jalvonor.common_lib.base.utils;

public class RegexUtils {

    /**
     * 18-digit resident identity card number: 6-digit area code, birth date yyyyMMdd, 3-digit
     * sequence, then a check digit or X.
     */
    private static final String REGEX_ID_CARD = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    private static final String REGEX_NUMBER = "^[0-9]+$";

    /**
     * Chinese characters, letters and digits only.
     */
    private static final String REGEX_SKILL_LABEL = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";

    public static boolean matchCard(String card) {
        return BaseUtil.isMatch(REGEX_ID_CARD, card);
    }

    public static boolean matchNumber(String number) {
        return BaseUtil.isMatch(REGEX_NUMBER, number);
    }

    public static boolean matchSkillLabel(String label) {
        return BaseUtil.isMatch(REGEX_SKILL_LABEL, label);
    }
}
