/*
 * Binds one product line of an add-on order: image, name, spec text, price and quantity.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class FactoryAppendOrderProductAdapter extends BaseRefreshQuickAdapter<FactoryAppendOrder.ProductVOSBean, BaseViewHolder> {

    public FactoryAppendOrderProductAdapter(){
        super(R.layout.item_factory_append_order_product,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryAppendOrder.ProductVOSBean productVOSBean) {
        ImageUtils.loadImage(holder.getView(R.id.product_img),productVOSBean.getProductMainImg());
        holder.setText(R.id.product_name, productVOSBean.getProductName());
        holder.setText(R.id.product_spec, productVOSBean.getSpecJson());
        SpanUtils spanUtils = new SpanUtils();
        // The price is shown as ¥ followed by getProductPrice() as text, e.g. 12.5 gives ¥12.5.
        spanUtils.setFontSize(12, true).append("¥").append(""+productVOSBean.getProductPrice());
        holder.setText(R.id.product_price, spanUtils.create());
        // The quantity gets an x prefix: 3 shows as x3.
        holder.setText(R.id.product_num, "x" + productVOSBean.getProductNum());
    }
}
