/*
 * Wraps the platform date picker dialog, passing every constructor's arguments straight to the
 * parent. Its only change is to onStop, which skips the parent's stop handling.
 */
package com.zr.noodle.view;

import android.app.DatePickerDialog;
import android.content.Context;

public class FixDatePickerDialog extends DatePickerDialog {

    public FixDatePickerDialog(Context context) {
        super(context);
    }

    public FixDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FixDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    public FixDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
    }

    /**
     * The body is empty, so nothing the parent does when it stops runs for this dialog.
     */
    @Override
    protected void onStop() {
        // 不调用父类的 onStop()
    }
}
