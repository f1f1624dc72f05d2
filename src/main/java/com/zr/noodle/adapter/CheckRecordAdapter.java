/*
 * Binds each CheckRecord into item_check_record: its creation time formatted by DateTimeUtils, the
 * uploading account's nickname and an image loaded through ImageUtils.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.CheckRecord;
import com.zr.noodle.utils.DateTimeUtils;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class CheckRecordAdapter extends BaseRefreshQuickAdapter<CheckRecord, BaseViewHolder> {

    public CheckRecordAdapter(){
        super(R.layout.item_check_record,new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder helper, CheckRecord item) {
        helper.setText(R.id.record_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.record_account,String.format("上传账号：%s",item.getNickName()));
        ImageUtils.loadImage(helper.getView(R.id.record_img),item.getImg());
    }
}
