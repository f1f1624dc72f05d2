// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom menu: one row per item and a 取消 row. A row tap reports its index; onDismiss says
 * whether the menu closed without choosing an item.
 */
public class AgilityPopupWindow extends PopupWindow {
    private final Activity mActivity;
    private final OnMenuClickListener mListener;
    private boolean mCancel;

    public AgilityPopupWindow(Activity activity, String[] items, OnMenuClickListener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mListener = listener;
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        int gap = (int) (activity.getResources().getDisplayMetrics().density * 8);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = addRow(content, items[i], i == 0 ? 0 : 1);
            row.setOnClickListener(v -> {
                mCancel = false;
                dismiss();
                mListener.onOtherButtonClick(this, index);
            });
        }
        addRow(content, "取消", gap).setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(0xFFEEEEEE));
        setOutsideTouchable(true);
        setOnDismissListener(() -> mListener.onDismiss(this, mCancel));
    }

    private TextView addRow(LinearLayout content, String text, int topMargin) {
        TextView row = new TextView(content.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (content.getResources().getDisplayMetrics().density * 50));
        lp.topMargin = topMargin;
        content.addView(row, lp);
        return row;
    }

    public void show() {
        mCancel = true;
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnMenuClickListener {
        void onOtherButtonClick(AgilityPopupWindow popupWindow, int buttonIndex);

        void onDismiss(AgilityPopupWindow popupWindow, boolean cancelClick);
    }
}
