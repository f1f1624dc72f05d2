/*
 * Binds a balance log row with the remark, the formatted creation time, the order number, and the
 * amount signed by direction.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.RemainLog;
import com.zr.noodle.utils.DateTimeUtils;

import java.util.ArrayList;

public class ReaminLogAdapter extends BaseRefreshQuickAdapter<RemainLog, BaseViewHolder> {
    public ReaminLogAdapter() {
        super(R.layout.item_income, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, RemainLog item) {
        holder.setText(R.id.income_title, item.getRemark());
        holder.setText(R.id.income_date, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()));
        // An empty order number shows "无" instead.
        holder.setText(R.id.order_no, "订单：" + (TextUtils.isEmpty(item.getOrderNo()) ? "无" : item.getOrderNo()));
        // An in/out value of 0 prefixes a minus sign and any other value a plus, so 0 with amount
        // 12.5 shows "-12.5".
        holder.setText(R.id.income_num, (item.getInOutProp() == 0 ? "-" : "+") + item.getAmount());
    }
}
