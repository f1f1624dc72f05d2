/*
 * Renders one row per finished or pending factory stock delivery: status, the driver's name and
 * avatar, order time, order number, plate and employee number, completion time, and a nested list
 * of the delivered products. Each product's specs are flattened into plain name/quantity rows for
 * an inner DeliveryProductAdapter. That inner adapter is created once per recycled row view and
 * then reused, and only its data is swapped on each bind.
 */
package com.zr.noodle.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveryProductEntityImp;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.utils.DateTimeUtils;
import com.zr.noodle.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class FactoryOrderHistoryAdapter extends BaseRefreshQuickAdapter<FactoryOrder.StockOrderDeliveryVOSBean, BaseViewHolder> {

    public FactoryOrderHistoryAdapter() {
        super(R.layout.item_factory_delivery, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryOrder.StockOrderDeliveryVOSBean item) {
        // Only a value of 1 counts as finished. The colour check below tests 0 separately, so 0 is
        // red and every other value is grey.
        holder.setText(R.id.order_status, item.getStockIsEnd() == 1 ? "已完成" : "未完成");
        holder.setTextColor(R.id.order_status, item.getStockIsEnd() == 0 ? mContext.getResources().getColor(R.color.txt_red) : mContext.getResources().getColor(R.color.txt_grey_99));
        holder.setText(R.id.order_manufacturers, item.getConveyName());
        TextView view = holder.getView(R.id.order_manufacturers);
        // Clearing the compound drawables and forcing size and weight resets anything the shared
        // item layout puts on this name view.
        view.setCompoundDrawables(null, null, null, null);
        view.setTextSize(16);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageUtils.laodDiliverymanHead(holder.getView(R.id.head), item.getHeader());

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("下单时间：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(DateTimeUtils.formatTimeYMDHM(item.getCreateTime())).setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
        holder.setText(R.id.order_time, spanUtils.create());
        holder.setVisible(R.id.order_time, true);

        SpanUtils order_no = new SpanUtils();
        order_no.append("订单号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append("" + item.getBatchId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_no, order_no.create());

        SpanUtils spanUtils2 = new SpanUtils();
        spanUtils2.append("车牌号：").append(item.getLicenseTag()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black)).appendSpace(14)
                .append("工号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(item.getUserNo()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.user_info, spanUtils2.create());
        // In this history list the button area is always hidden and the date area always shown.
        holder.setVisible(R.id.btn_li, false);
        holder.setVisible(R.id.date_time_li, true);
        RecyclerView disPlay = holder.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter adapter;
        // Flattens products into one row per spec. For example, product "A" with specs "1kg" (qty
        // 2) and "2kg" (qty 3) gives rows "A 1kg"/"x2" and "A 2kg"/"x3".
        List<DeliveryProductEntityImp> collect = item.getProductMainNumVOS().stream()
                .flatMap(productMainNumVOSBean -> productMainNumVOSBean.getSpecJsonVOS().stream().map(specJsonVOSBean ->
                        new DeliveryProductEntityImp(productMainNumVOSBean.getProductName() + " " + specJsonVOSBean.getSpecJson(), "x" + specJsonVOSBean.getProductNum())))
                .collect(Collectors.toList());
        // A recycled row view keeps its inner adapter, so it is only created and wired to a layout
        // manager the first time that view is bound.
        if (disPlay.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) disPlay.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            disPlay.setLayoutManager(new LinearLayoutManager(mContext));
            disPlay.setAdapter(adapter);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer row.
            disPlay.setNestedScrollingEnabled(false);
        }
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        SpanUtils utils=new SpanUtils();
        // The end time is in seconds, so it is multiplied by 1000 for Date. For example, 1 becomes
        // 1000 ms. It is formatted in the device's default time zone.
        utils.append("完成时间：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99)).append(dateFormat.format(new Date(item.getStockEndTime()*1000L))).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_finish_time,utils.create());
        adapter.replaceAll(collect);
        // Registers the call view for child-click handling, so taps on it reach the adapter's
        // item-child click listener rather than the row click.
        holder.addOnClickListener(R.id.call);
    }
}
