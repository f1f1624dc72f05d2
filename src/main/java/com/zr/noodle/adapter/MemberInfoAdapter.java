/*
 * Lists saved accounts, with an "add account" entry marked by user id "-1". Real accounts show
 * their avatar, phone, a role tag and an in-use tag when they equal the current member. Delete
 * buttons appear only in delete mode, and never on the first or last row.
 */
package com.zr.noodle.adapter;

import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ImageUtils;

public class MemberInfoAdapter extends BaseRefreshQuickAdapter<MemberInfo, BaseViewHolder> {
    private boolean showDelete;
    public MemberInfoAdapter() {
        super(R.layout.item_account);
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // A full refresh is needed because the visibility of every row's delete button depends on
        // this flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        // User id "-1" marks the entry that adds an account, drawn with a fixed icon and label and
        // no tags.
        if ("-1".equals(item.getUserId())) {
            ImageView imageView = helper.getView(R.id.account_header);
            imageView.setImageResource(R.drawable.ic_account_add);
            helper.setText(R.id.account, "添加账号");
            helper.setVisible(R.id.tag_li, false);
        } else {
            ImageUtils.loadImage(helper.getView(R.id.account_header), item.getHeader());
            helper.setText(R.id.account, item.getPhone());
            helper.setVisible(R.id.tag_li, true);
            helper.setVisible(R.id.tag_use, AppDataUtils.getInstance().getCurrentMemberId().equals(item.getUserId()));
            String[] types=new String[]{"厂家","配送员","商家","经销商"};
            // memberType indexes the four role labels, so it must be 0 to 3.
            helper.setText(R.id.tag_type,types[item.getMemberType()]);
        }
        // With four rows, delete shows only at positions 1 and 2.
        helper.setVisible(R.id.delete,showDelete&&helper.getAdapterPosition()!=0&&helper.getAdapterPosition()!=getItemCount()-1);
        helper.addOnClickListener(R.id.delete);
    }
}
