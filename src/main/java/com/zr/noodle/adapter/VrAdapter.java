/*
 * Binds each Vr item to an item_vr row, starting from an empty list: the name, a view-count label,
 * an image loaded through ImageUtils, and a click listener on the delete view.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Vr;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class VrAdapter extends BaseRefreshQuickAdapter<Vr, BaseViewHolder> {

    public VrAdapter() {
        super(R.layout.item_vr, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Vr item) {
        holder.setText(R.id.vr_name, item.getVrName())
                .setText(R.id.vr_view, String.format("%s 浏览", item.getViewNum()));
        ImageUtils.loadImage(holder.getView(R.id.vr_img), item.getVrImg());
        holder.addOnClickListener(R.id.vr_del);
    }
}
