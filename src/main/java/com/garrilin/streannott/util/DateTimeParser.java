/*
 * Static helpers that turn epoch milliseconds or Dates into strings with SimpleDateFormat, plus
 * calendar checks for the year, the same day, and the start of each day in a range. Each formatter
 * call creates its own SimpleDateFormat, so concurrent callers share no formatter state. All
 * results follow the default time zone and locale at the moment of the call.
 */
package com.garrilin.streannott.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats epoch milliseconds for display in the device's time zone and the app's language; each
 * method is named after its pattern.
 */
public class DateTimeParser {

    /**
     * The default locale sets month and weekday names and the AM/PM marker; for example, 0 ms with
     * "MMM d, yyyy" in a UTC zone and English gives "Jan 1, 1970".
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static int getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    public static String parseStartTimeyyyy(long millis) {
        return format("yyyy", millis);
    }

    public static String parseStartTimeMMMd(long millis) {
        return format("MMM d", millis);
    }

    public static String parseStartTimeMMMdyyyy(long millis) {
        return format("MMM d, yyyy", millis);
    }

    public static String parseStartTimeMMMMdyyyy(long millis) {
        return format("MMMM d, yyyy", millis);
    }

    public static String parseStartTimeyyyyMMdd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String parseStartTimeEEEMMMdd(long millis) {
        return format("EEE, MMM dd", millis);
    }

    public static String parseStartTimeEEEEMMMMdd(long millis) {
        return format("EEEE, MMMM dd", millis);
    }

    public static String parseStartTimeHHmm(long millis) {
        return format("HH:mm", millis);
    }

    public static String parseStartTimeHHmmAMPM(long millis) {
        // hh runs from 01 to 12, so 13:05 prints as "01:05 PM" in English.
        return format("hh:mm a", millis);
    }

    public static String parseStartTimeyyyyMMddHHmmAMPM(long millis) {
        return format("yyyy-MM-dd hh:mm a", millis);
    }

    public static String parseStartTimemd(long millis) {
        return format("M/d", millis);
    }

    public static String parseStartTimeEEEd(Date date) {
        return new SimpleDateFormat("EEE d", Locale.getDefault()).format(date);
    }

    /**
     * Compares year and day of year in the default zone, so 23:59 and 00:01 of the next day differ
     * even though they are two minutes apart.
     */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The start of each day from start's day up to end (exclusive): a range ending at midnight
     * does not cover the day that begins there.
     */
    public static List<Date> getDatesInInterval(Date start, Date end) {
        List<Date> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        // Truncating to midnight lets a start at 15:00 still include its own day.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // For example, a start of Mar 1 15:00 and an end of Mar 3 00:00 give Mar 1 and Mar 2; an
        // end at or before the start day's midnight gives an empty list.
        while (day.getTime().before(end)) {
            dates.add(day.getTime());
            // Adding a calendar day keeps each entry at local midnight instead of adding a fixed
            // 24 hours.
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }
}
