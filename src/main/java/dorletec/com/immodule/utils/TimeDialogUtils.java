/*
 * Shows a date picker preset to today and capped at the current year. The chosen date is returned
 * to the caller's listener as a zero-padded string, year-month-day or year-month when days are
 * hidden.
 */
package dorletec.com.immodule.utils;

import android.content.Context;

import com.zenvatra.corelib.utils.FormatUtils;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;

import java.util.List;

public class TimeDialogUtils {
    public static void showChoseDateDialog(Context context, OnDateSelectedListener onDateSelectedListener) {
        // Days are shown by default.
        showChoseDateDialog(context, onDateSelectedListener, true);
    }

    public static void showChoseDateDialog(Context context, OnDateSelectedListener onDateSelectedListener, boolean isShowDay) {
        // Today is formatted and split into integer parts, read below as year, month and day by
        // index 0, 1 and 2.
        List<Integer> dateForString = DateUtil.getDateForString(FormatUtils.longToDateCommen(System.currentTimeMillis()));
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context);
        builder.setShowDay(isShowDay);
        // The preset selections chained onto this call are today's parts each minus one.
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateTime) {
                String time;
                //月、日不足两位时补0
                if (isShowDay) {
                    // Values of 9 or less get a leading zero, so month 3 and day 5 become "03" and
                    // "05". Month 10 stays "10".
                    time = dateTime[0] + "-" + (dateTime[1] > 9 ? dateTime[1] : "0" + dateTime[1]) + "-" + (dateTime[2] > 9 ? dateTime[2] : "0" + dateTime[2]);
                } else {
                    time = dateTime[0] + "-" + (dateTime[1] > 9 ? dateTime[1] : "0" + dateTime[1]);
                }
                // A null listener is allowed, and the picked date is then dropped.
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(time);
                }
            }

            // Cancelling does nothing, and the listener is not called.
            @Override
            public void onCancel() {
            }
        }).setSelectYear(dateForString.get(0) - 1).setSelectMonth(dateForString.get(1) - 1).setSelectDay(dateForString.get(2) - 1);
        // The year is capped at the current year, while month and day allow their full ranges.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        builder.create().show();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String time);
    }
}
