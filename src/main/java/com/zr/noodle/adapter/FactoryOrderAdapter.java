/*
 * Renders each factory order as a card with two nested lists: its products through
 * FactoryProductAdapter and its delivery batches through FactoryDeliveryAdapter. getBatchState() 0
 * shows the take-order button, and 1 shows the title row and, when there are batches, the delivery
 * list. Clicks from delivery rows arrive through that nested adapter's item-child listener. They
 * become OnAction calls on the listener set through setOnActionListener, carrying a batch id, a
 * shipping-note value, a phone number or an "order,delivery" position pair.
 */
package com.zr.noodle.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryOrder;

import java.util.ArrayList;

public class FactoryOrderAdapter extends BaseRefreshQuickAdapter<FactoryOrder, BaseViewHolder> {

    public FactoryOrderAdapter() {
        super(R.layout.item_factory_order, new ArrayList<>());
    }

    private DeliveryOrderAdapter.OnActionListener onActionListener;

    public void setOnActionListener(DeliveryOrderAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FactoryOrder factoryOrder) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.product_display);
        FactoryProductAdapter adapter;
        if (recyclerView.getAdapter() != null) {
            adapter = (FactoryProductAdapter) recyclerView.getAdapter();
        } else {
            adapter = new FactoryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

        }

        // Passed ahead of replaceAll so the product adapter already holds this order's creation
        // time when its rows are refilled.
        adapter.setCreateTime(factoryOrder.getCreateTime());
        adapter.replaceAll(factoryOrder.getProductMainNumVOS());

        RecyclerView delivery_display = baseViewHolder.getView(R.id.delivery_display);
        // Built on every bind but kept only when the nested list has no adapter yet; otherwise the
        // one already attached takes its place below.
        FactoryDeliveryAdapter adapter1 = new FactoryDeliveryAdapter();

        // The && short-circuits, so the delivery list is read only when the batch state is 1, and
        // then it must not be null. An empty list hides the section just like any other state.
        if (factoryOrder.getBatchState() == 1 && factoryOrder.getStockOrderDeliveryVOS().size() > 0) {
            delivery_display.setVisibility(View.VISIBLE);
            if (delivery_display.getAdapter() != null) {
                adapter1 = (FactoryDeliveryAdapter) delivery_display.getAdapter();
            } else {
                delivery_display.setLayoutManager(new LinearLayoutManager(mContext));
                delivery_display.setAdapter(adapter1);
                delivery_display.setNestedScrollingEnabled(false);


                // Attached together with the adapter, so once per nested list. The captured holder
                // stays correct because the nested list lives in that holder's item view, and
                // getAdapterPosition() is read at click time, giving the order's current row.
                adapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseRefreshQuickAdapter baseAdapter, View view, int position) {
                        FactoryDeliveryAdapter adapter = (FactoryDeliveryAdapter) baseAdapter;
                        FactoryOrder.StockOrderDeliveryVOSBean quickAdapterItem = adapter.getItem(position);

                        if (view.getId() == R.id.order_right_btn) {
                            // The null check guards the whole if/else-if below. An in-progress
                            // batch is confirmed by batch id. A finished, taken batch opens
                            // details with outer and inner positions, e.g. order row 2 and
                            // delivery row 0 give "2,0". A finished batch not yet taken sends
                            // nothing.
                            if (onActionListener != null)
                                if (quickAdapterItem.getStockIsEnd() == 0) {
                                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_COMPLETED, "" + quickAdapterItem.getBatchId());
                                } else if (quickAdapterItem.getIsTake() == 1) {
                                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_VIEW, baseViewHolder.getAdapterPosition() + "," + position);
                                }
                        } else if (view.getId() == R.id.order_left_btn) {
                            // Without braces the null check covers both branches. getIsSendLog() 0
                            // asks to upload a shipping note for the batch id; otherwise the
                            // getSendLog() value is passed for viewing.
                            if (onActionListener != null)
                                if (quickAdapterItem.getIsSendLog() == 0) {
                                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_UPLOAD_RECORD, "" + quickAdapterItem.getBatchId());
                                } else {
                                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CHECK_RECORD, quickAdapterItem.getSendLog());
                                }
                        } else {
                            // Any other id is the phone icon, the only other one
                            // FactoryDeliveryAdapter registers; + "" turns the phone into text,
                            // with null becoming "null".
                            if (onActionListener != null)
                                onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL, quickAdapterItem.getPhone() + "");
                        }
                    }
                });



            }
            // Refilled on every bind, so a recycled card shows this order's batches.
            adapter1.replaceAll(factoryOrder.getStockOrderDeliveryVOS());
        } else {
            delivery_display.setVisibility(View.GONE);
        }

        // Batch states other than 0 and 1 hide both the take-order button and the title row.
        baseViewHolder.setVisible(R.id.take_orders, factoryOrder.getBatchState() == 0);
        baseViewHolder.setVisible(R.id.order_title_li, factoryOrder.getBatchState() == 1);

        // Set on each bind so the click sends the batch id of the order now shown.
        baseViewHolder.getView(R.id.take_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null)
                    onActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_ORDER, "" + factoryOrder.getBatchId());
            }
        });

    }
}
