/*
 * Renders any entity that supplies a name, number and unit as one styled line of text, so several
 * bean types can share this adapter.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.ISimpleDeliveryProductEntity;

import java.util.ArrayList;

/**
 * 物流
 */
public class SimpleDeliveryProductAdapter <T extends ISimpleDeliveryProductEntity> extends BaseRefreshQuickAdapter<T, BaseViewHolder> {

    public SimpleDeliveryProductAdapter() {
        super(R.layout.item_simple_delivery_product, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        SpanUtils utils = new SpanUtils();
        // SpanUtils styles apply to the segment appended just before them. The name keeps the
        // default style, the number is black at 16dp, and the unit is 12dp, with spacing of 14
        // between the parts.
        utils.append(item.getSimpleName()).appendSpace(14)
                .append(item.getSimpleNum()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                .setFontSize(16, true)
                .appendSpace(14)
                .append(item.getSimpleUnit()).setFontSize(12, true);
        holder.setText(R.id.item, utils.create());
    }
}
