/*
 * Renders each add-on order (补单) from a FactoryAppendOrder as a card. The card holds the driver's
 * name and avatar, the order number, plate and staff number, a status line, two buttons and a
 * nested product list. Two flags pick the state: getStockIsGet() 0 means waiting to be accepted;
 * otherwise getStockIsEnd() 0 means in progress and any other value means finished. The right
 * button's click handler re-checks the same flags, so it sends only the action its label shows.
 * Clicks go to the listener passed to setOnActionListener. That field is read at click time, so it
 * may be set after binding, and with none set, clicks do nothing.
 */
package com.zr.noodle.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class FactoryAppendOrderAdapter extends BaseRefreshQuickAdapter<FactoryAppendOrder, BaseViewHolder> {

    public FactoryAppendOrderAdapter() {
        super(R.layout.item_factory_delivery, new ArrayList<>());
    }

    private DeliveryOrderAdapter.OnActionListener onActionListener;

    public void setOnActionListener(DeliveryOrderAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryAppendOrder factoryAppendOrder) {

        holder.setText(R.id.order_manufacturers, factoryAppendOrder.getDeliveryName());
        TextView tvChp = holder.getView(R.id.order_manufacturers);
        // Applied on every bind, so the name row looks the same whatever the recycled view showed
        // before; the float overload of setTextSize takes sp.
        tvChp.setTextSize(16);
        tvChp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageUtils.laodDiliverymanHead(holder.getView(R.id.head), factoryAppendOrder.getDeliveryHeader());

        SpanUtils spanUtils = new SpanUtils();
        // Each setForegroundColor colors the text appended just before it: grey label, black
        // value. "" + getOrderId() turns the id into text.
        spanUtils.append("补单编号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append("" + factoryAppendOrder.getOrderId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_no, spanUtils.create());

        SpanUtils spanUtils1 = new SpanUtils();
        // TextUtils.isEmpty treats null as empty, so a missing plate or staff number still keeps
        // its label with an empty value. appendSpace(14) keeps the two label/value pairs apart.
        spanUtils1.append("车牌号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(TextUtils.isEmpty(factoryAppendOrder.getLicenseTag()) ? "" : factoryAppendOrder.getLicenseTag()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black)).appendSpace(14)
                .append("工号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(!TextUtils.isEmpty(factoryAppendOrder.getUserNo()) ? factoryAppendOrder.getUserNo() : "").setForegroundColor(mContext.getResources().getColor(R.color.txt_black));

        holder.setText(R.id.user_info, spanUtils1.create());

        if (factoryAppendOrder.getStockIsGet() == 0) {//待接单
            // Both buttons are made visible again in each branch that uses them because rows are
            // recycled: a view last bound to a finished order arrives with them hidden.
            holder.setVisible(R.id.order_left_btn, true);
            holder.setVisible(R.id.order_right_btn, true);
            holder.setText(R.id.order_right_btn, "确认接单");
            holder.setText(R.id.order_status, "待接单");
        } else {
            if (factoryAppendOrder.getStockIsEnd() == 0) {//进行中
                holder.setVisible(R.id.order_left_btn, true);
                holder.setVisible(R.id.order_right_btn, true);
                holder.setText(R.id.order_right_btn, "确认发货");
                // In progress, the status shows whether the goods were taken: getDeliveryIsTake()
                // 0 gives 待接货, any other value 已接货.
                holder.setText(R.id.order_status, factoryAppendOrder.getDeliveryIsTake() == 0 ? "待接货" : "已接货");
            } else {//已完成
                // Finished orders show no buttons and the status 配送中; the right button's handler
                // below also sends nothing in this state.
                holder.setVisible(R.id.order_left_btn, false);
                holder.setVisible(R.id.order_right_btn, false);
                holder.setText(R.id.order_status, "配送中");
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter adapter;
        // The nested list gets its layout manager and adapter only the first time this view is
        // bound; later binds reuse the same adapter. Nested scrolling is off so the inner list
        // moves with the outer one.
        if (recyclerView.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

        }
        // Refilled with this order's products on every bind, replacing whatever a recycled view
        // held.
        adapter.replaceAll(factoryAppendOrder.getProductVOS());

        // Listeners are set on each bind so they capture the order now shown in this recycled
        // view, not one bound earlier.
        holder.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (factoryAppendOrder.getStockIsGet() == 0) {//待接单
                    if (onActionListener != null)
                        onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_ORDER, "" + factoryAppendOrder.getOrderId());
                } else {//进行中
                    if (factoryAppendOrder.getStockIsEnd() == 0) {
                        if (onActionListener != null)
                            onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_COMPLETED, "" + factoryAppendOrder.getOrderId());
                    }
                }
            }
        });

        // The phone icon sends ACTION_CALL with getDeliveryPhone(), while the left button below
        // sends the same action with getPhone() instead.
        holder.getView(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null)
                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL, factoryAppendOrder.getDeliveryPhone());
            }
        });

        holder.getView(R.id.order_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null)
                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL, factoryAppendOrder.getPhone());
            }
        });

    }
}
