/*
 * Lists staff by nickname and account phone, with delete and edit reported as child clicks.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.Staff;

import java.util.ArrayList;

public class StaffAdapter extends BaseRefreshQuickAdapter<Staff, BaseViewHolder> {

    public StaffAdapter() {
        super(R.layout.item_staff, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Staff item) {
        holder.setText(R.id.staff_name, item.getNickName());
        holder.setText(R.id.staff_phone, "账号：" + item.getPhone());
        holder.addOnClickListener(R.id.staff_delete);
        holder.addOnClickListener(R.id.staff_edit);
        // Only the last row gets a 60dp bottom margin. Every other row is reset to zero margins
        // because a recycled view may still carry the larger margin from an earlier bind.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams()).setMargins(0, 0, 0, SizeUtils.dp2px(60));
        } else {
            ((RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }
}
