package com.velrelix.bairongshop.utils;

import java.util.regex.Pattern;

/**
 * Input checks for phone and ID-card numbers.
 */
public class RegexUtils {

    /**
     * A China mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * An 18-digit resident ID-card number: area code, birth date, sequence number and a check
     * character that is a digit or X.
     */
    public static boolean isLegalId(String id) {
        return id != null && Pattern.matches(
                "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", id);
    }
}
