/*
 * Shows exception orders with the order-history row layout: order number, merchant, handling state
 * and the order's products in a nested list.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.ExceptionOrder;

import java.util.ArrayList;

public class ExceptionOrderAdapter extends BaseRefreshQuickAdapter<ExceptionOrder, BaseViewHolder> {

    public ExceptionOrderAdapter() {
        super(R.layout.item_append_order_history, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionOrder item) {
        helper.setText(R.id.order_no, "订单编号：" + item.getOrderNo());
        helper.setTextColor(R.id.order_no, mContext.getResources().getColor(R.color.txt_black));
        helper.setText(R.id.order_merchant, item.getLicenseName());
        helper.setText(R.id.order_merchant_address, item.getAddress());
        // exceptionState 0 means pending and is shown red; any other value counts as handled and
        // is shown grey.
        helper.setText(R.id.order_status, item.getExceptionState() == 0 ? "待处理" : "已处理");
        helper.setTextColor(R.id.order_status, item.getExceptionState() == 0 ? mContext.getResources().getColor(R.color.txt_red) : mContext.getResources().getColor(R.color.txt_grey_99));

        // Exception rows show no finish time, so that line of the shared layout is hidden on every
        // bind.
        helper.setVisible(R.id.order_finish_time, false);

        RecyclerView orderProductDisplay = helper.getView(R.id.order_product_display);
        DeliveryProductAdapter adapter;
        // The nested list's adapter is created on the first bind of a view and reused after that;
        // only the products are replaced.
        if (orderProductDisplay.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) orderProductDisplay.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            orderProductDisplay.setLayoutManager(new LinearLayoutManager(mContext));
            orderProductDisplay.setAdapter(adapter);
            orderProductDisplay.setNestedScrollingEnabled(false);
        }
        adapter.replaceAll(item.getProductVOS());

        // Taps on the merchant block go to this adapter's item-child click listener with the row
        // position.
        helper.addOnClickListener(R.id.order_merchant_li);
    }
}
