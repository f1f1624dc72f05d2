/*
 * Binds wallet log entries: remark, the day in yyyy.MM.dd from seconds, the related order id, and
 * a signed amount.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.MoneyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MoneyLogAdapter extends BaseRefreshQuickAdapter<MoneyLog, BaseViewHolder> {
    public MoneyLogAdapter() {
        super(R.layout.item_income, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyLog item) {
        helper.setText(R.id.income_title, item.getRemark());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM.dd");
        helper.setText(R.id.income_date, dateFormat.format(new Date(item.getCreateTime()*1000L)));
        // A business id of 0 means no order and shows 无.
        helper.setText(R.id.order_no,"订单："+(item.getBizId()==0?"无":item.getBizId()+""));
        // inOutType 0 is money out and gets "-". Any other value gets "+". For example, type 0
        // with amount 12.5 shows "-12.5".
        helper.setText(R.id.income_num,(item.getInOutType()==0?"-":"+") + item.getAmount());
    }
}
