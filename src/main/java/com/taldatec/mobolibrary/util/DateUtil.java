/*
 * Parses and formats the server's date-time text and names the weekday of a date in Chinese. A new
 * SimpleDateFormat is built on each call, so no format object is shared between threads.
 */
package com.taldatec.mobolibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static Date parse(String text) {
        return parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()), text);
    }

    public static Date parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is printed and then returned as null, so callers must check the
            // result before using it.
            return null;
        }
    }

    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
