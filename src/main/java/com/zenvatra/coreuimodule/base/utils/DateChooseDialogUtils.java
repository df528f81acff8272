/*
 * Shows a date picker preset to today and hands the picked value back as a string. The shorter
 * overloads default isShowDay to true and isShowHour to false. The dialog last shown is kept in a
 * static field, so dismissDialog can close it from elsewhere.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.Dialog;
import android.content.Context;

import com.zenvatra.corelib.utils.FormatUtils;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.example.liangmutian.mypicker.DateUtil;

import java.util.Date;
import java.util.List;

public class DateChooseDialogUtils {
    public static Dialog dateDialog;

    public static void showChoseDateDialog(Context context, OnDateSelectedListener onDateSelectedListener) {
        showChoseDateDialog(context, onDateSelectedListener, true);
    }

    public static void showChoseDateDialog(Context context, OnDateSelectedListener onDateSelectedListener, boolean isShowDay) {
        showChoseDateDialog(context, onDateSelectedListener, isShowDay, false);
    }

    public static void showChoseDateDialog(Context context, OnDateSelectedListener onDateSelectedListener, boolean isShowDay, boolean isShowHour) {
        // Today's year, month and day are parsed from a formatted timestamp. Each is given to the
        // builder minus one, and the hour comes from the current time.
        List<Integer> dateList = DateUtil.getDateForString(FormatUtils.longToDateCommen(System.currentTimeMillis()));

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context);
        //直接设置显示模式
        builder.setShowDay(isShowDay);
        builder.setShowHour(isShowHour);
        builder.setClickDismiss(false);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final int[] dateInt) {
                String date = "";
                // Month, day and hour are zero-padded to two digits, so month 3, day 7 and hour 9
                // give "-03-07 09" after the year. Without the day, only year and month are
                // returned, and the hour is left out even when isShowHour is true.
                if (isShowDay) {
                    date = dateInt[0] + "-"
                            + (dateInt[1] > 9 ? dateInt[1] : "0" + dateInt[1]) + "-"
                            + (dateInt[2] > 9 ? dateInt[2] : "0" + dateInt[2]);
                    if (isShowHour) {
                        date += " " + (dateInt[3] > 9 ? dateInt[3] : "0" + dateInt[3]);
                    }
                } else {
                    date = dateInt[0] + "-"
                            + (dateInt[1] > 9 ? dateInt[1] : "0" + dateInt[1]);
                }
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(date);
                }

            }

            // Cancelling reports nothing to the listener.
            @Override
            public void onCancel() {
            }
        })
//直接设置初始的选中日期
                .setSelectYear(dateList.get(0) - 1)
                .setSelectMonth(dateList.get(1) - 1)
                .setSelectDay(dateList.get(2) - 1)
                .setSelectHour(DateUtil.getHour(new Date()));
        //设置选择的最大日期
        builder.setMaxYear(DateUtil.getYear());
        // The current year is the latest selectable year; month 12 and day 31 add no further limit
        // within it.
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        // Replaces the previous reference, so an earlier dialog that is still showing is no longer
        // reachable through dismissDialog.
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Does nothing when no dialog has been shown or it is already hidden.
     */
    public static void dismissDialog() {
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String time);
    }

}
