/*
 * Fills one child-order row of a delivery batch: order number, merchant, a coloured state label, a
 * nested product list, an optional completion time and up to three weight lines. All the work
 * happens in convert, which the base adapter calls for each bound row. Because rows are recycled,
 * the state colour, the completion line and the weight lines are reset on every bind, and the
 * nested list keeps its adapter while only its data is replaced.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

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

public class DeliveryDetailsChildOrderAdapter extends BaseRefreshQuickAdapter<DeliveriOrder.OrderVOSBean, BaseViewHolder> {

    public DeliveryDetailsChildOrderAdapter() {
        super(R.layout.item_delivery_details_child_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveriOrder.OrderVOSBean item) {
        helper.setText(R.id.order_no, "订单编号：" + item.getOrderNo());
        helper.setText(R.id.order_merchant, item.getLicenseName());
        helper.setText(R.id.order_merchant_address, item.getAddress());
        // Red is the default for states 10, 20 and 30, and states 40 and 50 overwrite it with
        // grey. Setting red first keeps a recycled row from holding the grey of an order it showed
        // before.
        helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
        switch (item.getOrderState()) {
            case 10: //待付款
                helper.setText(R.id.order_status, "待付款");
                break;
            case 20: //派送中
            case 30: //派送中
                helper.setText(R.id.order_status, "配送中");
                break;
            case 40: //已完成
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
                helper.setText(R.id.order_status, "已完成");
                break;
            case 50: //已取消
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
                helper.setText(R.id.order_status, "已取消");
                break;
        }
        RecyclerView orderProductDisplay = helper.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter adapter;
        // A recycled row keeps its nested RecyclerView with the adapter set on it earlier. So the
        // adapter, layout manager and scroll setting are created only on the first bind of that
        // view, and later binds just replace the products.
        if (orderProductDisplay.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) orderProductDisplay.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            orderProductDisplay.setLayoutManager(new LinearLayoutManager(mContext));
            orderProductDisplay.setAdapter(adapter);
            orderProductDisplay.setNestedScrollingEnabled(false);
        }
        adapter.replaceAll(item.getProductVOS());

        // endTime is a string of seconds since the epoch, multiplied by 1000 for Date, so
        // "1600000000" becomes 1600000000000 ms. An empty value or 0 hides the line, and a
        // non-numeric value would throw from Long.parseLong.
        if (!TextUtils.isEmpty(item.getEndTime()) && Long.parseLong(item.getEndTime()) > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            SpanUtils spanUtils = new SpanUtils().append("完成时间：")
                    .setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                    .append(dateFormat.format(new Date(Long.parseLong(item.getEndTime()) * 1000)))
                    .setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
            helper.setText(R.id.order_finish_time, spanUtils.create());
            helper.setVisible(R.id.order_finish_time, true);
        } else {
            helper.setVisible(R.id.order_finish_time, false);
        }

        // Registers the navigation view so its taps reach this adapter's item-child click listener
        // with the row position.
        helper.addOnClickListener(R.id.merchant_nav);

        // Counts how many of getFenWeight, getMianWeight and getMiniWeight are positive. The count
        // picks how many total lines appear, and the positive weights fill them in that fixed
        // order.
        int weightNum = 0;
        if (item.getFenWeight() > 0) {
            weightNum++;
        }
        if (item.getMianWeight() > 0) {
            weightNum++;
        }
        if (item.getMiniWeight() > 0) {
            weightNum++;
        }
        // All four total views start hidden, so a recycled row does not keep lines from an order
        // with more categories.
        helper.setVisible(R.id.order_static, false);
        helper.setVisible(R.id.order_total1, false);
        helper.setVisible(R.id.order_total2, false);
        helper.setVisible(R.id.order_total3, false);
        if (weightNum >= 3) {
            helper.setVisible(R.id.order_static, true);
            helper.setVisible(R.id.order_total1, true);
            helper.setVisible(R.id.order_total2, true);
            helper.setVisible(R.id.order_total3, true);
            helper.setText(R.id.order_total1, String.format("米粉：%s斤", item.getFenWeight()));
            helper.setText(R.id.order_total2, String.format("米面：%s斤", item.getMianWeight()));
            helper.setText(R.id.order_total3, String.format("小包装：%s斤", item.getMiniWeight()));
        } else if (weightNum >= 2) {
            helper.setVisible(R.id.order_static, true);
            helper.setVisible(R.id.order_total1, true);
            helper.setVisible(R.id.order_total2, true);
            // With exactly two positive weights, total1 gets the first positive one in fen, mian,
            // mini order and total2 gets the second. For example, fen 0, mian 5 and mini 3 put
            // mian in total1 and mini in total2.
            if (item.getFenWeight() > 0) {
                helper.setText(R.id.order_total1, String.format("米粉：%s斤", item.getFenWeight()));
                if (item.getMianWeight() > 0) {
                    helper.setText(R.id.order_total2, String.format("米面：%s斤", item.getMianWeight()));
                } else {
                    helper.setText(R.id.order_total2, String.format("小包装：%s斤", item.getMiniWeight()));
                }
            } else {
                helper.setText(R.id.order_total1, String.format("米面：%s斤", item.getMianWeight()));
                helper.setText(R.id.order_total2, String.format("小包装：%s斤", item.getMiniWeight()));
            }
        } else {
            // This branch is reached with one positive weight or with none. With none, the line
            // still appears and shows the mini weight.
            helper.setVisible(R.id.order_static, true);
            helper.setVisible(R.id.order_total1, true);
            if (item.getFenWeight() > 0) {
                helper.setText(R.id.order_total1, String.format("米粉：%s斤", item.getFenWeight()));
            } else if (item.getMianWeight() > 0) {
                helper.setText(R.id.order_total1, String.format("米面：%s斤", item.getMianWeight()));
            } else {
                helper.setText(R.id.order_total1, String.format("小包装：%s斤", item.getMiniWeight()));
            }
        }
    }
}
