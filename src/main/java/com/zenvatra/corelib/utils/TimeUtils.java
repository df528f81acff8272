/*
 * Formats time values as text. Seconds become a zero-padded HH:MM:SS clock, milliseconds
 * (including time since boot) become a Chinese hours/minutes/seconds phrase, and date or time
 * strings lose a leading four-digit year or their seconds.
 */
package com.zenvatra.corelib.utils;

import android.os.SystemClock;
import android.text.TextUtils;

public class TimeUtils {
    /**
     * Takes seconds. Example: 3725 gives hour 1, remainder 125, minute 2, remainder 5, producing
     * "01:02:05". Hours of 100 or more print all their digits.
     */
    public static String getDurationInString(long duration){
        StringBuilder stringBuilder = new StringBuilder();
        // A shortcut for zero that gives the same text the general path would.
        if(duration == 0){
            stringBuilder.append("00:00:00");
            return stringBuilder.toString();
        }

        long hour = duration / 3600;

        if(hour > 0){
            duration -= hour* 3600;
        }

        long minute = duration / 60;
        if(minute >0) {
            duration -= minute * 60;
        }

        if(hour != 0){
            if(hour < 10){
                stringBuilder.append("0").append(hour);
            }else{
                stringBuilder.append(hour);
            }

            stringBuilder.append(":");
        }else{
            stringBuilder.append("00").append(":");
        }

        if(minute != 0) {

            if(minute < 10){
                stringBuilder.append("0").append(minute);
            }else{
                stringBuilder.append(minute);
            }
            stringBuilder.append(":");
        }else{
            stringBuilder.append("00").append(":");
        }

        if(duration < 10){
            stringBuilder.append("0").append(duration) ;
        }else {
            stringBuilder.append(duration);
        }


        return stringBuilder.toString();
    }


    public static String getUpTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep.
        long uptimeMillis = SystemClock.elapsedRealtime();
        return convert(uptimeMillis / 1000);
    }

    public static String getOpenMachineTime(long time) {
        return convert(time / 1000);
    }

    /**
     * Takes seconds. Example: 3725 gives "1小时02分05秒". Hours are not padded; minutes and seconds
     * are padded to two digits.
     */
    private static String convert(long time) {
        int ss = (int) (time % 60);
        int mm = (int) (time / 60 % 60);
        int hh = (int) (time / 3600);

        return hh + "小时" + pad(mm) + "分" + pad(ss) + "秒";
    }

    private static String pad(int a) {
        String str;
        if (a >= 10) {
            str = String.valueOf(a);
        } else {
            str = "0".concat(String.valueOf(a));
        }
        return str;
    }


    /**
     * 去掉年份，只保留月/日
     * "2025-7-10" → "7-10"
     * "20:03:33"→20:03
     */
    public static String deleteYear(String timeStr) {
        if(TextUtils.isEmpty(timeStr)){
            return "";
        }


        if (timeStr.contains("-")) {
            String[] parts = timeStr.split("-");
            // The year is stripped only when the first dash-separated part has exactly four
            // characters, by dropping the first five characters. So "7-10" stays as it is.
            if (parts[0].length() == 4) {
                timeStr = timeStr.substring(5);
            }
        }

        if (timeStr.contains(":")) {
            String[] timeParts = timeStr.split(":");
            // Only a three-part time loses its seconds; "20:03" is returned unchanged. A combined
            // string also works: "2025-07-10 20:03:33" first becomes "07-10 20:03:33", then splits
            // into three parts, giving "07-10 20:03".
            if (timeParts.length == 3) {
                // timeParts[0] 小时，timeParts[1] 分钟，timeParts[2] 秒
                return timeParts[0] + ":" + timeParts[1];
            }
        }
        return timeStr;
    }
}
