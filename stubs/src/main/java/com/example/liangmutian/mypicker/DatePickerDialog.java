// Stand-in for liangmutian MyPicker (com.example.liangmutian.mypicker.DatePickerDialog): a year / month / day (/ hour)
// wheel dialog. Selections are given as positions: year position y is year y + 1, month position m is month m + 1,
// day position d is day d + 1; the hour is the hour itself.
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Builds the dialog from plain NumberPickers: years 1900 to maxYear (maxYear itself when no year
 * is set, else position + 1, so 2023 selects 2024), months 1 to maxMonth, days capped at the
 * month's real length, refitted whenever year or month turns (February 2023 gives 28), and hours
 * 0–23 shown only with days. Confirm reports actual values, not positions; clickDismiss also
 * decides whether an outside tap closes it, and that close calls no listener.
 */
public class DatePickerDialog extends Dialog {
    private DatePickerDialog(Context context) {
        super(context);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private boolean showDay = true;
        private boolean showHour;
        private boolean clickDismiss = true;
        private int selectYear = -1;
        private int selectMonth;
        private int selectDay;
        private int selectHour;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder setShowHour(boolean showHour) {
            this.showHour = showHour;
            return this;
        }

        /** Whether a tap on the confirm button also closes the dialog. */
        public Builder setClickDismiss(boolean clickDismiss) {
            this.clickDismiss = clickDismiss;
            return this;
        }

        public Builder setSelectYear(int position) {
            selectYear = position;
            return this;
        }

        public Builder setSelectMonth(int position) {
            selectMonth = position;
            return this;
        }

        public Builder setSelectDay(int position) {
            selectDay = position;
            return this;
        }

        public Builder setSelectHour(int hour) {
            selectHour = hour;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        private static NumberPicker wheel(Context context, int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            return picker;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setCanceledOnTouchOutside(clickDismiss);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            final NumberPicker year = wheel(context, 1900, maxYear, selectYear < 0 ? maxYear : selectYear + 1);
            final NumberPicker month = wheel(context, 1, maxMonth, selectMonth + 1);
            final NumberPicker day = wheel(context, 1, maxDay, selectDay + 1);
            final NumberPicker hour = wheel(context, 0, 23, selectHour);
            NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(Math.min(maxDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            };
            year.setOnValueChangedListener(fitDays);
            month.setOnValueChangedListener(fitDays);
            fitDays.onValueChange(year, 0, 0);
            wheels.addView(year);
            wheels.addView(month);
            if (showDay) wheels.addView(day);
            if (showDay && showHour) wheels.addView(hour);
            root.addView(wheels);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText("取消");
            Button ok = new Button(context);
            ok.setText("确定");
            buttons.addView(cancel);
            buttons.addView(ok);
            root.addView(buttons);
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            });
            ok.setOnClickListener(v -> {
                if (clickDismiss) dialog.dismiss();
                if (listener != null) {
                    listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue(), hour.getValue()});
                }
            });
            dialog.setContentView(root);
            return dialog;
        }
    }
}
