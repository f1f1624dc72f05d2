/*
 * Renders a delivery batch's child orders in the shared item_delivery_order layout, hiding the
 * title, manufacturer, time-limit and navigation parts and showing the merchant block. The
 * finished flag picks one of two looks. Finished orders hide the button bar and show a grey status
 * with a finish time. Other orders show both buttons and a red status from the order state. Taps
 * on both buttons and the merchant navigation go out as child clicks through the base adapter.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveriOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Deprecated
public class DeliveryChildOrderAdapter extends BaseRefreshQuickAdapter<DeliveriOrder.OrderVOSBean, BaseViewHolder> {

    public DeliveryChildOrderAdapter() {
        super(R.layout.item_delivery_order, new ArrayList<>());
    }

    /**
     * Counts convert calls for the debug log; it only grows and is never reset.
     */
    private int count;

    @Override
    protected void convert(BaseViewHolder helper,  DeliveriOrder.OrderVOSBean item) {
        Log.d("CDMF", "convert: "+(count++));
        helper.setText(R.id.order_title,"配送订单");

        // Visibility is set on every bind, whatever the item, because rows are recycled and the
        // shared layout starts with these parts in their own states.
        helper.setVisible(R.id.order_title_li,false);
        helper.setVisible(R.id.manufacturers_li,false);
        helper.setVisible(R.id.order_time_limit,false);
        helper.setVisible(R.id.nav_img,false);

        helper.setVisible(R.id.order_merchant_li,true);
        helper.setVisible(R.id.order_left_btn,true);
        helper.setVisible(R.id.order_right_btn,true);
        // Only the right button's text is set here; the left button's text is not set in this
        // adapter.
        helper.setText(R.id.order_right_btn,"确认送达");



        helper.setText(R.id.order_no,"订单编号："+item.getOrderId());

        helper.setText(R.id.order_merchant,item.getLicenseName());
        helper.setText(R.id.order_merchant_address,item.getAddress());


        // The nested adapter is created once per recycled view, then reused with its data replaced
        // by getProductVOS.
        RecyclerView recyclerView = helper.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter productAdapter;
        if (recyclerView.getAdapter() != null) {
            productAdapter =(DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(productAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        productAdapter.replaceAll(item.getProductVOS());



        // A deliveryIsEnd of exactly 1 counts as finished; any other value takes the active
        // branch.
        if (item.getDeliveryIsEnd()==1){
            //  隐藏操作按钮
            helper.setVisible(R.id.bnt_li,false);

            helper.setVisible(R.id.order_finish_time,true);

            helper.setText(R.id.order_status,"已完成");
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_grey_99));

            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            SpanUtils spanUtils = new SpanUtils();
            // endTime is a string of epoch seconds: null or empty leaves the time blank, otherwise
            // Long.parseLong reads it and multiplies by 1000L. A non-numeric string makes
            // Long.parseLong throw NumberFormatException.
            spanUtils.append("完成时间：")
                    .setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                    .append(TextUtils.isEmpty(item.getEndTime())?"":format2.format(new Date(Long.parseLong(item.getEndTime())*1000L)));
            helper.setText(R.id.order_finish_time,spanUtils.create());

        }else {
            //  显示操作按钮

            helper.setVisible(R.id.bnt_li,true);

            helper.setVisible(R.id.order_left_btn,true);
            helper.setVisible(R.id.order_right_btn,true);

            // Hiding the finish time here stops a recycled finished row's time from showing on an
            // active order.
            helper.setVisible(R.id.order_finish_time,false);

            // In the unfinished branch, only states 30 and 40 get a status label; other states
            // clear it. The colour is always red.
            if (item.getOrderState() == 30) {
                helper.setText(R.id.order_status, "配送中");
            } else if (item.getOrderState() == 40) {
                helper.setText(R.id.order_status, "已收货");
            } else {
                helper.setText(R.id.order_status, "");
            }
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_red));
        }

        // Registered on every bind, whatever the state, though in the finished state the button
        // bar holding the buttons is hidden.
        helper.addOnClickListener(R.id.order_right_btn);
        helper.addOnClickListener(R.id.order_left_btn);
        helper.addOnClickListener(R.id.merchant_nav);


    }
}
