/*
 * Formats times for list and chat screens, from plain date patterns to relative labels for today,
 * yesterday or some minutes ago. Each String overload first goes through toMillis, which accepts
 * an epoch-millisecond number or a date text in one of a few patterns. Text that fits neither
 * becomes 0, the epoch instant itself. Every format and parse builds a new SimpleDateFormat in the
 * default locale and time zone, so day and year comparisons follow the device's zone.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for lists and chats. Times are milliseconds, or text holding either
 * milliseconds or a "yyyy-MM-dd HH:mm:ss" date.
 */
public class FormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Numeric text is taken as milliseconds, and surrounding spaces are trimmed, so " 1000
            // " gives 1000.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // Patterns are tried in order and the first non-zero result wins. A text holding only
            // a year, month and day fails the first two patterns and matches the third.
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss"}) {
                long t = getLong(time, pattern);
                if (t != 0) {
                    return t;
                }
            }
            return 0;
        }
    }

    public static String getFormat(long time, String pattern) {
        // SimpleDateFormat is not thread-safe, so building one per call means no instance is
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getFormat(String time, String pattern) {
        return getFormat(toMillis(time), pattern);
    }

    public static String getTime(long time, String pattern) {
        return getFormat(time, pattern);
    }

    public static String longToDateCommon(long time, String pattern) {
        return getFormat(time, pattern);
    }

    public static String longToDateCommen(long time, String pattern) {
        return getFormat(time, pattern);
    }

    public static String longToDateCommen(long time) {
        return getFormat(time, "yyyy-MM-dd");
    }

    /** Now, to the millisecond (for logs). */
    public static String getDetailTime() {
        return getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String convertTimeToString(long time) {
        return getFormat(time, "yyyy-MM-dd HH:mm");
    }

    public static String convertTimeToString(String time) {
        return convertTimeToString(toMillis(time));
    }

    public static String convertTimeNotYearToString(long time) {
        return getFormat(time, "MM-dd HH:mm");
    }

    public static String convertTimeNotYearToString(String time) {
        return convertTimeNotYearToString(toMillis(time));
    }

    private static boolean sameDay(long a, long b) {
        // Compares calendar days in the default zone, not 24-hour spans, so 23:59 and 00:01 of the
        // next day count as different days.
        return TextUtils.equals(getFormat(a, "yyyyMMdd"), getFormat(b, "yyyyMMdd"));
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else the full date. */
    public static String getNewChatTime(long time) {
        long now = System.currentTimeMillis();
        if (sameDay(time, now)) {
            return getFormat(time, "HH:mm");
        }
        // "Yesterday" is the calendar day containing now minus 24 hours. The checks run from most
        // to least recent, so a time from today never gets the yesterday label.
        if (sameDay(time, now - DAY)) {
            return "昨天 " + getFormat(time, "HH:mm");
        }
        if (isThisYear(time)) {
            return getFormat(time, "MM-dd HH:mm");
        }
        return getFormat(time, "yyyy-MM-dd HH:mm");
    }

    public static String getNewChatTime(String time) {
        return getNewChatTime(toMillis(time));
    }

    /** Like getNewChatTime, but older days show only the date. */
    public static String getConvTime(long time) {
        long now = System.currentTimeMillis();
        if (sameDay(time, now)) {
            return getFormat(time, "HH:mm");
        }
        if (sameDay(time, now - DAY)) {
            return "昨天";
        }
        // Times before yesterday show only the date. The year is added only when it differs from
        // the current year.
        return isThisYear(time) ? getFormat(time, "MM-dd") : getFormat(time, "yyyy-MM-dd");
    }

    public static String getConvTime(String time) {
        return getConvTime(toMillis(time));
    }

    public static String getDayFormat(Context context, long time) {
        return getConvTime(time);
    }

    /** Whether date lies within days (a negative count) of now, e.g. -90 for three months. */
    public static boolean getDifferThreeMonth(Date now, Date date, int days) {
        // The cut-off is now moved by days on the calendar, so -90 gives the instant 90 days
        // before now. A date exactly at the cut-off, or any later one, even in the future, counts
        // as within.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return !date.before(calendar.getTime());
    }

    /** How long ago: "刚刚", "n分钟前", "n小时前", "n天前", then the date. */
    public static String getDuration(Context context, long time) {
        // Each count is floored to whole units, so 150 seconds ago gives 2 minutes and 25 hours
        // ago gives 1 day. A future time has a negative difference and gets "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // From 30 days on the date is shown instead, with the year only when it is not the current
        // one.
        return getFormat(time, isThisYear(time) ? "MM-dd" : "yyyy-MM-dd");
    }

    public static String getDuration(Context context, String time) {
        return getDuration(context, toMillis(time));
    }

    public static String getDay(long time) {
        return getFormat(time, "dd");
    }

    public static String getDay(String time) {
        return getDay(toMillis(time));
    }

    public static String getMoth(long time) {
        return getFormat(time, "MM");
    }

    public static String getMoth(String time) {
        return getMoth(toMillis(time));
    }

    public static String getYearTime(long time, String pattern) {
        return getFormat(time, pattern);
    }

    public static String getYearTime(String time, String pattern) {
        return getFormat(toMillis(time), pattern);
    }

    public static String getYearAndMonth(long time) {
        return getFormat(time, "yyyy年MM月");
    }

    public static String getYearAndMonth(String time) {
        return getYearAndMonth(toMillis(time));
    }

    public static boolean isThisYear(long time) {
        // Compares the year text of both instants in the default zone.
        return TextUtils.equals(getFormat(time, "yyyy"), getFormat(System.currentTimeMillis(), "yyyy"));
    }

    public static boolean isThisYear(String time) {
        return isThisYear(toMillis(time));
    }

    public static boolean isOneYear(long a, long b) {
        return TextUtils.equals(getFormat(a, "yyyy"), getFormat(b, "yyyy"));
    }

    public static boolean isOneYear(String a, String b) {
        return isOneYear(toMillis(a), toMillis(b));
    }

    public static boolean isSameDay(long a, long b) {
        return sameDay(a, b);
    }

    public static boolean isSameDay(String a, String b) {
        return sameDay(toMillis(a), toMillis(b));
    }

    /** Whether two message times are within five minutes of each other. */
    public static boolean isCloseEnough(long a, long b) {
        // The gap must be strictly under five minutes in either order. Exactly 300000 ms apart is
        // not close enough.
        return Math.abs(a - b) < 5 * MINUTE;
    }

    /** seconds as "mm:ss". */
    public static String getVideoDurationText(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** milliseconds as "mm:ss". */
    public static String converDuration(int millis) {
        // Milliseconds are floored to whole seconds, so 65999 gives "01:05".
        return getVideoDurationText(millis / 1000);
    }

    /** The time of a date text in the given pattern (0 when it does not parse). */
    public static long getLong(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // Text that does not parse gives 0, which callers such as toMillis treat as no match.
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long stringToLong(String date, String pattern) {
        return getLong(date, pattern);
    }

    public static long stringFormatToLong(String date) {
        return toMillis(date);
    }

    public static long stringAuthLoginToLong(String date) {
        return toMillis(date);
    }
}
