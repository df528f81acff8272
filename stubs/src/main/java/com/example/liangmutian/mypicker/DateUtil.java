// Stand-in for liangmutian MyPicker (com.example.liangmutian.mypicker.DateUtil): date parts for the picker.
package com.example.liangmutian.mypicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateUtil {
    private DateUtil() {
    }

    /** The numbers of a date text in order, for example "2024-03-07 09:30" gives [2024, 3, 7, 9, 30]. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        if (date == null) return parts;
        Matcher m = Pattern.compile("\\d+").matcher(date);
        while (m.find()) parts.add(Integer.parseInt(m.group()));
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getHour(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY);
    }
}
