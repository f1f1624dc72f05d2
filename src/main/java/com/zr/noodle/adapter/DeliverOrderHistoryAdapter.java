/*
 * Renders DeliveriOrder batches as history rows: batch number, the scheduled date with a morning
 * or afternoon slot, and a status label from the batch state. Each row also shows the stock name
 * and a nested list of product quantities. Only batch state 3 shows the details link and fills the
 * finish time. Taps on the stock name and the details link go out as child clicks.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveriOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DeliverOrderHistoryAdapter extends BaseRefreshQuickAdapter<DeliveriOrder, BaseViewHolder> {


    public DeliverOrderHistoryAdapter() {
        super(R.layout.item_deliver_order_history, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, DeliveriOrder item) {
        // The batch id is joined to "" to turn the number into text for the span.
        helper.setText(R.id.order_no,new SpanUtils()
                .append("配送单号：")
                .append(""+item.getBatchId())
                .setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                .create());

        Date date = new Date(item.getConveyTime()*1000L);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = null;
        // conveyDate is parsed as compact yyyyMMdd and written back as yyyy-MM-dd. On a
        // ParseException the stack trace is printed and formattedDate stays null, which string
        // joining then renders as "null".
        try {
            formattedDate = format1.format(new SimpleDateFormat("yyyyMMdd").parse(item.getConveyDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A deliveryType of 0 gives the morning label "上午"; any other value gives "下午". Two spaces
        // separate the date from the slot.
        String time = formattedDate + "  " + (item.getDeliveryType()==0?"上午":"下午");

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("配送时间：").append(time)
                .setForegroundColor(mContext.getResources().getColor(R.color.txt_red));

        helper.setText(R.id.order_date,spanUtils.create());

        //  配送状态
        switch (item.getBatchState()){
            // States 0 to 2 hide the details link. A state outside 0 to 3 changes neither the
            // status text nor the link, so the recycled row keeps its old values.
            case 0:
                helper.setText(R.id.order_status,"待接单");
                helper.setVisible(R.id.order_view_details_li,false);
                break;
            case 1:
                helper.setText(R.id.order_status,"已接单");
                helper.setVisible(R.id.order_view_details_li,false);

                break;
            case 2:
                helper.setText(R.id.order_status,"配送中");
                helper.setVisible(R.id.order_view_details_li,false);

                break;
            case 3:
                // Only finished batches set the finish-time text, with endTime in seconds times
                // 1000L; this branch does not change the finish-time view's visibility.
                helper.setText(R.id.order_status,"已完成");

                helper.setVisible(R.id.order_view_details_li,true);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                SpanUtils span2sUtils = new SpanUtils();
                span2sUtils.append("完成时间：").append(format2.format(new Date(item.getEndTime()*1000L)))
                        .setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
                helper.setText(R.id.order_finish_time,span2sUtils.create());
                break;
        }


        helper.setText(R.id.order_manufacturers_name,item.getStockName());
        // The stock name and the details link are registered as child clicks, which go through the
        // base adapter's child-click callback.
        helper.addOnClickListener(R.id.order_manufacturers_name);
        helper.addOnClickListener(R.id.order_view_details);

        RecyclerView recyclerView = helper.getView(R.id.order_product_display);
        // The nested list is made unfocusable. Its adapter is created once per recycled view and
        // later binds only replace its data with getProductMainNumVOS.
        recyclerView.setFocusable(false);
        DeliveryProductAdapter productAdapter;
        if (recyclerView.getAdapter() != null) {
            productAdapter =(DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(productAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        productAdapter.replaceAll(item.getProductMainNumVOS());



    }
}
