/*
 * Renders add-on orders in the history list with the same card layout as the live list, but it
 * sets no button handlers. Only the phone icon is registered, so its clicks reach whatever
 * item-child listener the owner sets on this adapter. State comes from getStockIsGet() and
 * getStockIsEnd(), and getDeliveryIsEnd() overrides both: once the delivery has ended, the row
 * turns grey and reads 已完成 with its buttons hidden. A completion time built from
 * getReceivingTime() is formatted for every row. Its row is visible only for orders still waiting
 * to be accepted or whose delivery has ended.
 */
package com.zr.noodle.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FactoryAppendOrderHistoryAdapter extends BaseRefreshQuickAdapter<FactoryAppendOrder, BaseViewHolder> {

    public FactoryAppendOrderHistoryAdapter() {
        super(R.layout.item_factory_delivery, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryAppendOrder factoryAppendOrder) {

        holder.setText(R.id.order_manufacturers, factoryAppendOrder.getDeliveryName());
        TextView tvChp = holder.getView(R.id.order_manufacturers);
        // Clears any drawables on the name view; together with the size and typeface reset below,
        // a recycled view shows only the plain name.
        tvChp.setCompoundDrawables(null, null, null, null);
        tvChp.setTextSize(16);
        tvChp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageUtils.laodDiliverymanHead(holder.getView(R.id.head), factoryAppendOrder.getDeliveryHeader());

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("补单编号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append("" + factoryAppendOrder.getOrderId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_no, spanUtils.create());

        SpanUtils spanUtils1 = new SpanUtils();
        spanUtils1.append("车牌号：")
                .append(TextUtils.isEmpty(factoryAppendOrder.getLicenseTag()) ? "" : factoryAppendOrder.getLicenseTag()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black)).appendSpace(14)
                .append("工号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(!TextUtils.isEmpty(factoryAppendOrder.getUserNo()) ? factoryAppendOrder.getUserNo() : "").setForegroundColor(mContext.getResources().getColor(R.color.txt_black));

        holder.setText(R.id.user_info, spanUtils1.create());

        // The btn_li group is hidden for every history row, while the branches below still set the
        // individual buttons' visibility.
        holder.setVisible(R.id.btn_li, false);
        holder.setVisible(R.id.date_time_li, true);

        if (factoryAppendOrder.getStockIsGet() == 0) {//待接单
            holder.setVisible(R.id.order_left_btn, true);
            holder.setVisible(R.id.order_right_btn, true);
            holder.setText(R.id.order_right_btn, "确认接单");
            holder.setText(R.id.order_status, "待接单");
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
        } else {

            // Red is set on every bind and turned grey only for ended deliveries below, so a
            // recycled view does not carry over the grey of a completed row.
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));

            // Hidden for every accepted order and shown again only when the delivery has ended, so
            // in-progress rows show no completion time.
            holder.setVisible(R.id.date_time_li, false);

            if (factoryAppendOrder.getStockIsEnd() == 0) {//进行中
                holder.setVisible(R.id.order_left_btn, true);
                holder.setVisible(R.id.order_right_btn, true);
                holder.setText(R.id.order_right_btn, "确认发货");
                holder.setText(R.id.order_status, "确认发货");
            } else {//已完成
                holder.setVisible(R.id.order_left_btn, false);
                holder.setVisible(R.id.order_right_btn, false);
                holder.setText(R.id.order_status, "配送中");
            }

            // Checked after the stock-state branch so it wins: an ended delivery always hides both
            // buttons and shows 已完成 in grey, even while getStockIsEnd() is still 0.
            if (factoryAppendOrder.getDeliveryIsEnd() == 1) {
                holder.setVisible(R.id.order_left_btn, false);
                holder.setVisible(R.id.order_right_btn, false);
                holder.setText(R.id.order_status, "已完成");
                holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));

                holder.setVisible(R.id.date_time_li, true);
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter adapter;
        if (recyclerView.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

        }
        adapter.replaceAll(factoryAppendOrder.getProductVOS());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        SpanUtils spanUtils2 = new SpanUtils();
        // getReceivingTime() is taken as seconds. Multiplying by 1000L gives the milliseconds Date
        // expects and does the math in long, so 1,700,000,000 s becomes 1,700,000,000,000 ms
        // instead of overflowing int. SimpleDateFormat uses the device's default time zone.
        spanUtils2.append("完成时间：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(sdf.format(new Date(factoryAppendOrder.getReceivingTime() * 1000L))).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_finish_time, spanUtils2.create());

        adapter.replaceAll(factoryAppendOrder.getProductVOS());

        // Only the phone icon is registered for item-child clicks; the adapter's owner decides
        // what they do.
        holder.addOnClickListener(R.id.call);

        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) layoutParams;

    }
}
