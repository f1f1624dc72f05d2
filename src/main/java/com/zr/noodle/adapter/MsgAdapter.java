/*
 * Binds message rows: title, content and creation time, formatted through
 * DateTimeUtils.formatTimeYMDHM.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Message;
import com.zr.noodle.utils.DateTimeUtils;

import java.util.ArrayList;

public class MsgAdapter extends BaseRefreshQuickAdapter<Message, BaseViewHolder> {

    public MsgAdapter() {
        super(R.layout.item_msg, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.msg_title, item.getTitle()).setText(R.id.msg_des, item.getContent())
                .setText(R.id.msg_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()));
    }
}
