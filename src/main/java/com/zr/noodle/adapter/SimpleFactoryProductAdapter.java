/*
 * Shows each spec of a factory order product as one left-aligned line of spec text and quantity,
 * reusing the simple delivery product layout.
 */
package com.zr.noodle.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryOrder;

import java.util.ArrayList;

public class SimpleFactoryProductAdapter extends BaseRefreshQuickAdapter<FactoryOrder.ProductMainNumVOSBean.SpecJsonVOSBean, BaseViewHolder> {

    public SimpleFactoryProductAdapter() {
        super(R.layout.item_simple_delivery_product, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryOrder.ProductMainNumVOSBean.SpecJsonVOSBean item) {
        SpanUtils utils = new SpanUtils();
        // The color and size apply only to the " x" count segment; a spec "large" with count 3
        // reads "large x3". The size is given in pixels converted from 16sp.
        utils.append(item.getSpecJson()).append(" x" + item.getProductNum()).setForegroundColor(Color.BLACK)
                .setFontSize(SizeUtils.sp2px(16)
                );
        ((TextView) holder.getConvertView()).setGravity(Gravity.LEFT);
        // The row's root view has just been cast to TextView and left-aligned, so that layout's
        // root has to be a TextView for this adapter to work.
        holder.setText(R.id.item, utils.create());
    }
}
