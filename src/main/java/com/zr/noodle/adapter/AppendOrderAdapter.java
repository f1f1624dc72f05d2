/*
 * Renders each AppendOrder as a card in the shared item_delivery_order layout: a status label, up
 * to two action buttons and a nested product list. The accept flag and the finished flag together
 * choose the label, its colour and which buttons show. Taps on the buttons and the navigation icon
 * go to an optional DeliveryOrderAdapter.OnActionListener as an Action plus a string argument. The
 * listener is read when a tap happens, not at bind time, so it can be set after rows are bound.
 */
package com.zr.noodle.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.AppendOrder;

import java.util.ArrayList;

@Deprecated
public class AppendOrderAdapter  extends BaseRefreshQuickAdapter<AppendOrder,BaseViewHolder> {
    /**
     * Null means every tap is ignored; each click handler checks it at tap time.
     */
    private DeliveryOrderAdapter.OnActionListener mOnActionListener;

    public AppendOrderAdapter() {
        super(R.layout.item_delivery_order, new ArrayList<>());
    }

    public void setOnActionListener(DeliveryOrderAdapter.OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppendOrder item) {
        helper.setText(R.id.order_title,"补单订单");
        helper.setText(R.id.order_manufacturers,item.getReceiver());
        helper.setText(R.id.order_no,"补单编号："+item.getOrderId());
        TextView textView = helper.getView(R.id.order_manufacturers);
        // Explicit bounds are needed because setCompoundDrawables draws a drawable only within the
        // bounds it has been given.
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_order_psd);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables( drawable, null, null, null);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("配送时限：").append("1小时内")
                .setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
        helper.setText(R.id.order_time_limit,spanUtils.create());

        // Both buttons and the status colour are reset first because recycled rows keep the
        // previous item's state; the branches below switch on only what this item needs.
        helper.setVisible(R.id.order_right_btn,false);
        helper.setVisible(R.id.order_left_btn,false);
        helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.main_blue));
        // A deliveryIsGet of 0 gives the accept state with only the right button; any other value
        // gives the in-delivery state with contact and confirm buttons.
        if (item.getDeliveryIsGet()==0){
            helper.setText(R.id.order_status,"待接单");
            helper.setVisible(R.id.order_right_btn,true);
            helper.setText(R.id.order_right_btn,"立即接单");
        }else {
            helper.setText(R.id.order_status,"配送中");
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_red));

            helper.setVisible(R.id.order_left_btn,true);
            helper.setVisible(R.id.order_right_btn,true);
            helper.setText(R.id.order_left_btn,"联系商家");
            helper.setText(R.id.order_right_btn,"确认送达");
        }

        // Checked after the accept branch so it overrides the label and colour and hides the right
        // button, while the left button stays as set above; e.g. get=1, end=1 shows "已完成" in grey
        // with only the contact button.
        if (item.getDeliveryIsEnd()==1){
            helper.setText(R.id.order_status,"已完成");
            helper.setVisible(R.id.order_right_btn,false);
            helper.setTextColor(R.id.order_status,mContext.getResources().getColor(R.color.txt_grey_99));
        }

        // The nested adapter is created once per recycled view and reused later, with only its
        // data swapped by replaceAll; the cast expects that no other adapter type is ever set on
        // this view. Nested scrolling is off.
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
        productAdapter.replaceAll(item.getOrderProducts());

        // Listeners are replaced on every bind so each handler captures the item now in this row,
        // not one bound earlier.
        helper.getView(R.id.order_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener!=null){
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL,item.getPhone());
                }
            }
        });

        // The action is chosen from the flag at tap time: deliveryIsGet 0 sends ACTION_TAKE_ORDER
        // with the batch id, anything else sends ACTION_COMPLETED with the order id, both as
        // strings.
        helper.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener!=null){
                    if (item.getDeliveryIsGet()==0){
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_ORDER,item.getBatchId()+"");
                    }else {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_COMPLETED,item.getOrderId()+"");
                    }
                }
            }
        });


        helper.getView(R.id.nav_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener!=null){
                    // Sends the coordinates as "longitude,latitude", e.g. longitude 120.1 and
                    // latitude 30.2 give "120.1,30.2".
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,item.getLongitude()+","+item.getLatitude());
                }
            }
        });
    }

    /**
     * Maps state codes 10, 20, 30, 40, 50 and 51 to labels; any other code yields an empty string.
     */
    private String  getStateLabel(int state){
        switch (state){
            case  10:
                return "待付款";
            case  20:
                return "待接单";
            case  30:
                return "配送中";
            case  40:
                return "已送达";
            case  50:
                return "已取消";
            case  51:
                return "已删除";
            default:
                return "";
        }
    }
}
