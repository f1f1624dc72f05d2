/*
 * Binds user feedback entries: time, text, up to three attached images, and the platform's reply
 * when there is one. Images arrive as one comma-separated string, and only its first three entries
 * are shown. Every optional view is hidden or shown on each bind, because recycled rows may still
 * carry the previous item's state.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.FeedBack;
import com.zr.noodle.utils.DateTimeUtils;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseRefreshQuickAdapter<FeedBack, BaseViewHolder> {
    public FeedbackAdapter() {
        super(R.layout.item_feedback, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBack item) {
        helper.setText(R.id.feedback_time, DateTimeUtils.formatTimeYMDHM(item.getCreateTime()))
                .setText(R.id.feedback_des, item.getContent());

        // With no image string the whole image strip is hidden, and the three slots are left as
        // they were.
        if (!TextUtils.isEmpty(item.getContentImg())) {
            helper.setVisible(R.id.feedback_imgs, true);
            String[] imgs = TextUtils.split(item.getContentImg(), ",");
            // All slots are hidden first so that a recycled row with more images does not keep
            // stale ones. For example, "a,b" then shows slots 1 and 2 and leaves 3 hidden.
            helper.setVisible(R.id.feedback_img1, false);
            helper.setVisible(R.id.feedback_img2, false);
            helper.setVisible(R.id.feedback_img3, false);
            if (imgs.length > 0) {
                helper.setVisible(R.id.feedback_img1, true);
                ImageUtils.loadImage(helper.getView(R.id.feedback_img1), imgs[0]);
            }
            if (imgs.length > 1) {
                helper.setVisible(R.id.feedback_img2, true);
                ImageUtils.loadImage(helper.getView(R.id.feedback_img2), imgs[1]);
            }
            if (imgs.length > 2) {
                helper.setVisible(R.id.feedback_img3, true);
                ImageUtils.loadImage(helper.getView(R.id.feedback_img3), imgs[2]);
            }
            // Click routing is registered for all three slots even when some are hidden. Hidden
            // views take no taps.
            helper.addOnClickListener(R.id.feedback_img1);
            helper.addOnClickListener(R.id.feedback_img2);
            helper.addOnClickListener(R.id.feedback_img3);
        } else {
            helper.setVisible(R.id.feedback_imgs, false);
        }
        // The divider line and the reply text are shown or hidden together, and the reply gets the
        // "平台回复：" prefix.
        if (!TextUtils.isEmpty(item.getDealContent())) {
            helper.setVisible(R.id.feedback_line, true);
            helper.setVisible(R.id.feedback_replay, true);
            helper.setText(R.id.feedback_replay, String.format("平台回复：%s", item.getDealContent()));
        } else {
            helper.setVisible(R.id.feedback_line, false);
            helper.setVisible(R.id.feedback_replay, false);
        }
    }
}
