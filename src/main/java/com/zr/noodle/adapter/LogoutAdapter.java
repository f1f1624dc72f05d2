/*
 * Lists logout reasons as a single-choice list. The chosen reason's id is kept in mCurrentId, and
 * the matching row's text view is marked selected, which drives its selected-state appearance.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.LogoutReason;

import java.util.ArrayList;

public class LogoutAdapter extends BaseRefreshQuickAdapter<LogoutReason, BaseViewHolder> {
    private String mCurrentId;

    public LogoutAdapter() {
        super(R.layout.item_logout, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoutReason item) {
        TextView textView = helper.getView(R.id.logout_reason);
        textView.setText(item.getReason());
        // TextUtils.equals matches null against null too, so a null current id matches an item
        // whose id is also null.
        textView.setSelected(TextUtils.equals(mCurrentId, item.getbId()));
    }

    public void setCurrentReasonId(String currentId) {
        this.mCurrentId = currentId;
        // Every row is rebound, so the previously selected row is cleared as well.
        notifyDataSetChanged();
    }

    public String getCurrentReasonId() {
        return mCurrentId;
    }
}
