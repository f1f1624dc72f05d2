/*
 * Builds a bottom-anchored dialog with a title bar and five NumberPicker wheels, one per entry of
 * FIELDS. mValues holds the chosen value of each field at the same index. show clamps the start
 * time into [begin, end] and fills mValues. refresh then re-bounds every wheel from larger field
 * to smaller. Each wheel's change listener writes its value and reruns refresh, so smaller fields
 * re-clamp. 确定 turns mValues into a timestamp. The precise-time and loop setters take effect at
 * the next refresh.
 */
package com.zr.noodle.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month and day (plus hour and minute when precise time is on),
 * kept between the begin and end times; 确定 reports the chosen time.
 */
public class CustomDatePicker {
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * Upper bound per field once the larger fields have left the end date. The year and day
     * entries are 0 because the year always takes the end year and the day takes the month's
     * length.
     */
    private static final int[] MAX = {0, 11, 0, 23, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Dialog mDialog;
    private final TextView mTitle;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final int[] mValues = new int[FIELDS.length];
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private boolean mCanShowPreciseTime = true;
    private boolean mScrollLoop = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mBegin.setTimeInMillis(beginTimestamp);
        mEnd.setTimeInMillis(endTimestamp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消");
        mTitle = barText(context, "");
        mTitle.setTextColor(Color.BLACK);
        TextView confirm = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Months hold Calendar's 0-based value, so the label adds 1: value 0 reads "01月".
            picker.setFormatter(v -> String.format(Locale.CHINA, "%02d%s", index == 1 ? v + 1 : v, UNITS[index]));
            // Changing a larger field can shrink smaller ranges. For example, moving from January
            // 31 to February makes refresh clamp the day to 28 or 29.
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                mValues[index] = newVal;
                refresh();
            });
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mPickers[i] = picker;
        }
        root.addView(wheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        // The dialog closes before the callback, so the callback may open another dialog.
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            callback.onTimeSelected(selected());
        });
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void title(String title) {
        mTitle.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
        mScrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
    }

    /** Shows at a date text in DateFormatUtils form; an unreadable one shows the current time. */
    public void show(String dateStr) {
        // The pattern follows mCanShowPreciseTime, so setCanShowPreciseTime must be called before
        // this to parse "yyyy-MM-dd HH:mm" text.
        long timestamp = DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        show(timestamp == 0 ? System.currentTimeMillis() : timestamp);
    }

    public void show(long timestamp) {
        Calendar c = Calendar.getInstance();
        // Clamps to [begin, end]; a time after end opens at end.
        c.setTimeInMillis(Math.max(mBegin.getTimeInMillis(), Math.min(mEnd.getTimeInMillis(), timestamp)));
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = c.get(FIELDS[i]);
        }
        refresh();
        mDialog.show();
    }

    /**
     * Bounds each wheel by begin and end (a field is bounded by them only while all larger fields
     * equal theirs) and by the days of the chosen month, moving values into range.
     */
    private void refresh() {
        // With precise time off, only year, month and day show. Hour and minute are still bounded
        // but are ignored by selected.
        int count = mCanShowPreciseTime ? FIELDS.length : 3;
        boolean atBegin = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            picker.setVisibility(i < count ? NumberPicker.VISIBLE : NumberPicker.GONE);
            // A field takes begin's value as its minimum only while every larger field equals
            // begin's. Otherwise the minimum is the field's natural one: day 1, and 0 for month,
            // hour and minute.
            int min = atBegin ? mBegin.get(FIELDS[i]) : (i == 2 ? 1 : 0);
            int max = MAX[i];
            if (atEnd) {
                max = mEnd.get(FIELDS[i]);
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                // clear() drops the current time fields, so the Calendar holds exactly the chosen
                // year and month. For year 2024 and month 1 (February), the maximum is 29.
                month.set(mValues[0], mValues[1], 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            // Example with begin 2023-05-10: choosing 2023-05 keeps atBegin true and the day
            // minimum is 10; choosing 2023-06 makes it false and the minimum is 1.
            atBegin &= mValues[i] == mBegin.get(FIELDS[i]);
            atEnd &= mValues[i] == mEnd.get(FIELDS[i]);
            // The minimum drops to 0 before the maximum changes and rises after it, so the wheel
            // never holds a maximum below its minimum in between.
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setMinValue(min);
            picker.setValue(mValues[i]);
            picker.setWrapSelectorWheel(mScrollLoop);
        }
    }

    private long selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean precise = mCanShowPreciseTime;
        // clear() zeroes seconds and milliseconds. Without precise time, the result is midnight of
        // the chosen day.
        c.set(mValues[0], mValues[1], mValues[2], precise ? mValues[3] : 0, precise ? mValues[4] : 0);
        return c.getTimeInMillis();
    }
}
