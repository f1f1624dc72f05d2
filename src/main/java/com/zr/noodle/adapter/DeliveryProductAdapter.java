/*
 * Shows product lines for any item type that implements IDeliveryProductEntity. This lets the
 * other adapters nest it for child-order products, batch product summaries and exception orders.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.IDeliveryProductEntity;

import java.util.ArrayList;

public class DeliveryProductAdapter<T extends IDeliveryProductEntity> extends BaseRefreshQuickAdapter<T, BaseViewHolder> {

    public DeliveryProductAdapter() {
        super(R.layout.item_delivery_product, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.product_name, item.getDeliveryProductName());
        SpanUtils numSpan = new SpanUtils();
        // The quantity is followed by the unit in a smaller size-12 span; a null or empty unit
        // leaves only the quantity.
        numSpan.append(item.getDeliveryProductNum());
        if (!TextUtils.isEmpty(item.getDeliveryProductUnit())) {
            numSpan.append(item.getDeliveryProductUnit()).setFontSize(12, true);
        }
        helper.setText(R.id.product_num, numSpan.create());
    }
}
