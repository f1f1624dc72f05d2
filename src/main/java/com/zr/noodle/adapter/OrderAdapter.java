/*
 * Binds each order to a card showing the order number, status, price, item count and a horizontal
 * strip of its products. It then picks the status color and the action buttons from the numeric
 * order state. The product strip is a nested RecyclerView whose OrderGoodsAdapter is created once
 * per view and then refilled through replaceAll. Every action button is hidden and registered for
 * clicks first, so each state branch only switches on the buttons it needs.
 */
package com.zr.noodle.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.agility.widget.countdown.AgilityCountdownView;
import com.zr.noodle.R;
import com.zr.noodle.bean.Order;
import com.zr.noodle.view.PriceTextView;

import java.util.ArrayList;

public class OrderAdapter extends BaseRefreshQuickAdapter<Order, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Order item) {
        // order_type shows only when the order type is 1. The flip control shows only when there
        // are more than three products, so four products shows it and three does not.
        holder.setText(R.id.order_num, String.format("订单号：%s", item.getOrderNo()))
                .setText(R.id.order_status, item.getOrderStateName())
                .setVisible(R.id.order_type, item.getOrderType() == 1)
                .setVisible(R.id.order_flip, item.getProducts().size() > 3);
        PriceTextView priceTextView = holder.getView(R.id.order_price);
        priceTextView.setPrice(item.getOrderPrice());
        SpanUtils productCount = new SpanUtils();
        productCount.append("共").append(String.valueOf(item.getProducts().size())).append("件");
        ((TextView) holder.getView(R.id.order_count)).setText(productCount.create());
        RecyclerView goodsRecyclerView = holder.getView(R.id.order_goods);
        goodsRecyclerView.setFocusable(false);
        // A recycled card already has the layout manager and adapter from an earlier bind, so only
        // its product list is swapped. The cast relies on that adapter having been set as an
        // OrderGoodsAdapter in the branch above.
        if (goodsRecyclerView.getLayoutManager() == null) {
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.getProducts());
            goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            goodsRecyclerView.setAdapter(orderGoodsAdapter);
        } else {
            ((OrderGoodsAdapter) goodsRecyclerView.getAdapter()).replaceAll(item.getProducts());
        }
        // Buttons and the timer row are reset here because a recycled card may still show what was
        // set for a different order.
        holder.setVisible(R.id.order_cancle, false);
        holder.setVisible(R.id.order_delete, false);
        holder.setVisible(R.id.order_receive, false);
        holder.setVisible(R.id.order_progress, false);
        holder.setVisible(R.id.order_pay, false);
        holder.setVisible(R.id.order_again, false);
        holder.setVisible(R.id.order_time, false);
        holder.addOnClickListener(R.id.order_cancle);
        holder.addOnClickListener(R.id.order_delete);
        holder.addOnClickListener(R.id.order_receive);
        holder.addOnClickListener(R.id.order_progress);
        holder.addOnClickListener(R.id.order_pay);
        holder.addOnClickListener(R.id.order_again);
        // The bottom bar is visible by default; only state 50, and state 40 with a non-zero type,
        // hide it again.
        holder.setVisible(R.id.order_bottom, true);
        AgilityCountdownView orderCountdown = holder.getView(R.id.order_countdown);
        // States other than 10, 20, 25, 30, 40 and 50 match no branch. Those cards keep every
        // button hidden, the bottom bar shown and the status color left as the last bind set it.
        if (item.getOrderState() == 10) {
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.red_f54860));
            holder.setVisible(R.id.order_cancle, true);
            holder.setVisible(R.id.order_pay, true);
            holder.setVisible(R.id.order_time, true);
            // The countdown value is scaled by 1000 as a long before starting, so 90 becomes
            // 90000L without int overflow.
            orderCountdown.start(item.getCountDown() * 1000L);
        } else if (item.getOrderState() == 20 || item.getOrderState() == 25) {
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.red_f54860));
            holder.setVisible(R.id.order_receive, false);
        } else if (item.getOrderState() == 30) {
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.red_f54860));
            // In state 30, type 0 orders also get the progress button, while the receive button
            // shows for every type.
            if (item.getOrderType() == 0) {
                holder.setVisible(R.id.order_progress, true);
            }
            holder.setVisible(R.id.order_receive, true);
        } else if (item.getOrderState() == 40) {
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey));
            // In state 40, type 0 orders offer the again button; any other type hides the whole
            // bottom bar instead.
            if (item.getOrderType() == 0) {
                holder.setVisible(R.id.order_again, true);
            } else {
                holder.setVisible(R.id.order_bottom, false);
            }
        } else if (item.getOrderState() == 50) {
            holder.setVisible(R.id.order_bottom, false);
            holder.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey));
            holder.setVisible(R.id.order_delete, true);
            holder.setVisible(R.id.order_receive, false);
        }
    }
}
