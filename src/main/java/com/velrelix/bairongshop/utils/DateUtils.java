package com.velrelix.bairongshop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers for the limited-time prices. Dates are "yyyy-MM-dd" strings; a longer string such
 * as "yyyy-MM-dd HH:mm:ss" is compared by its day.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * Whether the second date is on or after the first one. The day a promotion starts and the day
     * it ends both count as inside it.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        Date date1 = parse(str1);
        Date date2 = parse(str2);
        if (date1 == null || date2 == null) {
            return false;
        }
        return !date2.before(date1);
    }

    /**
     * Whether the first date is after the second one.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        Date date1 = parse(str1);
        Date date2 = parse(str2);
        if (date1 == null || date2 == null) {
            return false;
        }
        return date1.after(date2);
    }

    /**
     * @param seconds a Unix time stamp in seconds
     * @return the day, as "yyyy-MM-dd"
     */
    public static String timeStampToStr(long seconds) {
        return new SimpleDateFormat(PATTERN).format(new Date(seconds * 1000));
    }

    private static Date parse(String str) {
        try {
            return new SimpleDateFormat(PATTERN).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
