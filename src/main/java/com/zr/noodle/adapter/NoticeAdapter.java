/*
 * Binds notice rows: title, time from DateTimeUtils.formatTimeYMDHM, and the view count after the
 * 阅读 label.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.utils.DateTimeUtils;

import java.util.ArrayList;

public class NoticeAdapter extends BaseRefreshQuickAdapter<Notice, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.item_notice, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        helper.setText(R.id.notice_title, item.getNoticeTitle())
                .setText(R.id.notice_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.notice_view, String.format("阅读%s", item.getViewNum()));
    }
}
