/*
 * Renders AppendOrder items as history rows: order number, merchant name and address, a status
 * label from the order state code, a finish time and a nested product list. The tag and the
 * finish-time view are made visible on every bind. Taps on the merchant block go out as child
 * clicks through the base adapter.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.AppendOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppendOrderHistoryAdapter extends BaseRefreshQuickAdapter<AppendOrder, BaseViewHolder> {


    public AppendOrderHistoryAdapter() {
        super(R.layout.item_append_order_history, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, AppendOrder item) {
        helper.setText(R.id.order_no,"订单编号："+item.getOrderId());
        helper.setTextColor(R.id.order_no,mContext.getResources().getColor(R.color.txt_black));

        helper.setText(R.id.order_merchant,item.getLicenseName());
        helper.setVisible(R.id.order_tag,true);

        helper.setText(R.id.order_merchant_address,item.getAddress());


        // Only codes 10, 20, 30, 40 and 50 set a label; any other code leaves the text the
        // recycled view last showed.
        switch (item.getOrderState()){
            case  10:
                helper.setText(R.id.order_status,"待付款");
                break;
            case  20:
                helper.setText(R.id.order_status,"已付款");
                break;
            case  30:
                helper.setText(R.id.order_status,"已发货");
                break;
            case  40:
                helper.setText(R.id.order_status,"已收货");
                break;
            case  50:
                helper.setText(R.id.order_status,"已取消");
                break;
        }


        helper.setVisible(R.id.order_finish_time,true);

        // getEndTime is taken as seconds since the epoch; multiplying by 1000L keeps the
        // arithmetic in long, so 1700000000 becomes 1700000000000 ms. It is formatted in the
        // device's default time zone.
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("完成时间：").append(format2.format(new Date(item.getEndTime()*1000L)))
                .setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        helper.setText(R.id.order_finish_time,spanUtils.create());

        // Reuses the nested product adapter once it exists, as in the other order adapters, and
        // only replaces its data with this order's products.
        RecyclerView recyclerView = helper.getView(R.id.order_product_display);
        DeliveryProductAdapter productAdapter;
        if (recyclerView.getAdapter() != null) {
            productAdapter =(DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(productAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        productAdapter.replaceAll(item.getOrderProducts());

        helper.addOnClickListener(R.id.order_merchant_li);
    }
}
