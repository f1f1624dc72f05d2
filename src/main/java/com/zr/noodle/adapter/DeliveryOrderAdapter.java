/*
 * Lists delivery batches in two row layouts: view type 0 for batches in progress and any other
 * type for the rest. convert first fills the shared header (stock name, state label and colour,
 * batch id) and then branches on the row's view type. In-progress rows show a two-column product
 * summary, a completion count and a nested list of child orders whose buttons report actions.
 * Other rows show the product list and one button whose label and action depend on the batch
 * state. Every user action leaves through the single OnActionListener as an Action plus a string
 * payload.
 */
package com.zr.noodle.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseMultiItemQuickAdapter;
import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveriOrder;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeliveryOrderAdapter extends BaseMultiItemQuickAdapter<DeliveriOrder, BaseViewHolder> {
    /**
     * Receiver for every action the rows raise. It may be null, so each click handler checks it.
     * It is read at click time, so a listener set after binding still gets events.
     */
    private OnActionListener mOnActionListener;

    public DeliveryOrderAdapter(List<DeliveriOrder> data) {
        super(data);
        // Type 0 uses the in-progress layout and type 1 the other one; convert treats every type
        // other than 0 like type 1.
        addItemType(0, R.layout.item_deliverying_order);
        addItemType(1, R.layout.item_delivery_order);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveriOrder mOrder) {
        final DeliveriOrder deliveriOrder = mOrder;
        helper.setText(R.id.order_manufacturers, deliveriOrder.getStockName());
        helper.setText(R.id.order_title, "配送订单");
        helper.setText(R.id.order_status, getStateLabel(deliveriOrder.getBatchState()));
        // Colours follow the batch state: 0 is blue, 1 and 2 are red, 3 is grey.
        switch (deliveriOrder.getBatchState()) {
            case 0:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.main_blue));
                break;
            case 1:
            case 2:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
                break;
            case 3:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
                break;
        }
        helper.setText(R.id.order_no, "配送单号：" + deliveriOrder.getBatchId());

        Date date = new Date(deliveriOrder.getConveyTime() * 1000);
        SimpleDateFormat orderDate = new SimpleDateFormat("yyyy-MM-dd");

        switch (getItemViewType(helper.getAdapterPosition())) {
            case 0: //进行中
                RecyclerView orderProducts = helper.getView(R.id.order_products);
                SimpleDeliveryProductAdapter productAdapter;
                // The two-column grid adapter is created only once per recycled view; later binds
                // swap its data.
                if (orderProducts.getAdapter() == null) {
                    productAdapter = new SimpleDeliveryProductAdapter();
                    orderProducts.setAdapter(productAdapter);
                    orderProducts.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    productAdapter = (SimpleDeliveryProductAdapter) orderProducts.getAdapter();
                }
                productAdapter.replaceAll(deliveriOrder.getProductMainNumVOS());
                //已完成进度
                long finishedNum = deliveriOrder.getOrderVOS().stream().filter(f -> f.getOrderState() == 40).count();
                // The progress text shows the count of orders in state 40 over the count of all
                // child orders. For example, 2 of 5 shows "(2/5)".
                SpanUtils spanUtils1 = new SpanUtils();
                spanUtils1.append("已完成进度").append("(" + finishedNum + "/" + deliveriOrder.getOrderVOS().size() + ")")
                        .setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
                helper.setText(R.id.order_progress, spanUtils1.create());

                RecyclerView orderChildDisplay = helper.getView(R.id.order_child_display);
                DeliveryChildOrderAdapter orderAdapter;
                // The child-order adapter and its click listener are created once per recycled
                // view. The listener captures only the RecyclerView, not this batch, and looks up
                // the child order through the view's current adapter at click time. So after later
                // binds replace the data, it still reports the order now shown at that position.
                if (orderChildDisplay.getAdapter() == null) {
                    orderAdapter = new DeliveryChildOrderAdapter();
                    orderChildDisplay.setLayoutManager(new LinearLayoutManager(mContext));
                    orderChildDisplay.setAdapter(orderAdapter);
                    orderChildDisplay.setNestedScrollingEnabled(false);
                    orderAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                            if (mOnActionListener != null) {
                                DeliveryChildOrderAdapter adp = (DeliveryChildOrderAdapter) orderChildDisplay.getAdapter();
                                DeliveriOrder.OrderVOSBean childOrder = adp.getItem(position);
                                // The left button sends ACTION_CALL with the child's phone, and
                                // the right button sends ACTION_COMPLETED with its orderId as
                                // text. The merchant navigation view sends ACTION_NAVIGATION with
                                // longitude first, so longitude 113.3 and latitude 23.1 give
                                // "113.3,23.1".
                                if (view.getId() == R.id.order_left_btn) {
                                    String phone = childOrder.getPhone();
                                    mOnActionListener.OnAction(Action.ACTION_CALL, phone);
                                } else if (view.getId() == R.id.order_right_btn) {
                                    String orderId = childOrder.getOrderId() + "";
                                    mOnActionListener.OnAction(Action.ACTION_COMPLETED, orderId);
                                } else if (view.getId() == R.id.merchant_nav) {
                                    String latLng = childOrder.getLongitude() + "," + childOrder.getLatitude();
                                    mOnActionListener.OnAction(Action.ACTION_NAVIGATION, latLng);
                                }
                            }
                        }
                    });
                } else {
                    orderAdapter = (DeliveryChildOrderAdapter) orderChildDisplay.getAdapter();
                }
                orderAdapter.replaceAll(deliveriOrder.getOrderVOS());

                // Click listeners on this row are replaced on every bind so they capture the batch
                // shown now. A recycled row therefore never navigates to the stock of a batch it
                // displayed before.
                helper.getView(R.id.order_manufacturers).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnActionListener != null) {
                            String latLng = deliveriOrder.getStockLongitude() + "," + deliveriOrder.getStockLatitude();
                            mOnActionListener.OnAction(Action.ACTION_NAVIGATION, latLng);
                        }
                    }
                });
                break;
            default:

                // Both buttons and the merchant block start hidden. Only the right button comes
                // back, for states 0 and 1, with the take-order or confirm-pickup label.
                helper.setVisible(R.id.order_left_btn, false);
                helper.setVisible(R.id.order_right_btn, false);
                helper.setVisible(R.id.order_merchant_li, false);
                if (deliveriOrder.getBatchState() == 0) {//待接单
                    helper.setVisible(R.id.order_right_btn, true);
                    helper.setText(R.id.order_right_btn, "立即接单");
                } else if (deliveriOrder.getBatchState() == 1) {//待发货
                    helper.setVisible(R.id.order_right_btn, true);
                    helper.setText(R.id.order_right_btn, "确认取货");
                } else {
                    helper.setVisible(R.id.order_right_btn, false);
                }

                RecyclerView productRecycleView = helper.getView(R.id.ic_order_product_display);
                DeliveryProductAdapter adapter;
                if (productRecycleView.getAdapter() != null) {
                    adapter = (DeliveryProductAdapter) productRecycleView.getAdapter();
                } else {
                    adapter = new DeliveryProductAdapter();
                    productRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
                    productRecycleView.setAdapter(adapter);
                    productRecycleView.setNestedScrollingEnabled(false);
                }
                adapter.replaceAll(deliveriOrder.getProductMainNumVOS());

                // The click checks batchState again. State 0 sends ACTION_TAKE_ORDER and state 1
                // sends ACTION_TAKE_PRODUCT, both with the batch id as text; other states send
                // nothing, matching the hidden button.
                helper.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnActionListener != null) {
                            if (deliveriOrder.getBatchState() == 0) {
                                mOnActionListener.OnAction(Action.ACTION_TAKE_ORDER, deliveriOrder.getBatchId() + "");
                            } else if (deliveriOrder.getBatchState() == 1) {
                                mOnActionListener.OnAction(Action.ACTION_TAKE_PRODUCT, deliveriOrder.getBatchId() + "");
                            }
                        }
                    }
                });

                // The navigation icon sends the stock position in the same longitude,latitude form
                // as the stock-name click in in-progress rows.
                helper.getView(R.id.nav_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnActionListener != null) {
                            String latLng = deliveriOrder.getStockLongitude() + "," + deliveriOrder.getStockLatitude();
                            mOnActionListener.OnAction(Action.ACTION_NAVIGATION, latLng);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns the text for batch states 0 to 3 and an empty string for any other value, so an
     * unknown state shows a blank label.
     */
    private String getStateLabel(int state) {
        switch (state) {
            case 0:
                return "待接单";
            case 1:
                return "已接单";
            case 2:
                return "配送中";
            case 3:
                return "已完成";
        }
        return "";
    }

    public interface OnActionListener {
        /**
         * The second argument is not always an order number. It is a phone number for ACTION_CALL
         * and an order id for ACTION_COMPLETED. It is a batch id for ACTION_TAKE_ORDER and
         * ACTION_TAKE_PRODUCT, and a "longitude,latitude" string for ACTION_NAVIGATION.
         */
        void OnAction(Action action, String orderNumber);
    }

    /**
     * Each constant names one user request passed to OnActionListener, and the payload of those
     * this adapter sends is given on OnAction.
     */
    public enum Action {
        ACTION_TAKE_ORDER, ACTION_TAKE_ORDER_OTHER, ACTION_TAKE_PRODUCT, ACTION_TAKE_PRODUCT_OTHER, ACTION_CALL, ACTION_COMPLETED, ACTION_UPLOAD_RECORD, ACTION_CHECK_RECORD, ACTION_NAVIGATION, ACTION_VIEW
    }
}
