/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry here): a dialog of year / month / day wheels (the columns type enables) kept within the
 * range; 确定 reports the date and keeps it for the next show().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate, Calendar endDate, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.date = date;
    }

    public void show() {
        final Calendar c = (Calendar) date.clone();
        final NumberPicker[] wheels = new NumberPicker[3];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            // Only year, month and day wheels exist here, so the hour, minute and second flags in
            // type are ignored; the library shows wheels for those too.
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                fill(wheels, c);
            });
            row.addView(wheels[i]);
        }
        fill(wheels, c);
        new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    date = c;
                    listener.onTimeSelect(c.getTime(), null);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Clamps c into the range and sets each wheel's bounds and value from it. */
    private void fill(NumberPicker[] wheels, Calendar c) {
        if (c.before(startDate)) c.setTimeInMillis(startDate.getTimeInMillis());
        if (c.after(endDate)) c.setTimeInMillis(endDate.getTimeInMillis());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH);
        set(wheels[0], startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), year);
        set(wheels[1], firstYear ? startDate.get(Calendar.MONTH) + 1 : 1, lastYear ? endDate.get(Calendar.MONTH) + 1 : 12, month + 1);
        set(wheels[2], firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endDate.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static void set(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}
