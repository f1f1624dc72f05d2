/*
 * Binds views from the activity's layout into its fields by resource id, then wires four of them
 * to the activity's click handler. The constructor looks up each view as required and casts it to
 * the field's type. The call view, the copy view and the two bottom buttons get a debouncing
 * listener that forwards to target.onViewClicked, and each is also kept here. unbind() can run
 * once: it nulls every bound field, then detaches and drops the four listener views.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class FactoryAppendOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind(); a null value means the bindings were
     * already cleared.
     */
    private FactoryAppendOrderDetailsActivity target;

    /**
     * These four views are kept only so unbind() can remove the click listeners set on them; no
     * other bound view gets a listener.
     */
    private View orderDeliveryCallView;
    private View orderCopyView;
    private View orderLeftBtnView;
    private View orderRightBtnView;

    public FactoryAppendOrderDetailsActivity_ViewBinding(FactoryAppendOrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public FactoryAppendOrderDetailsActivity_ViewBinding(final FactoryAppendOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // In ButterKnife, findRequiredViewAsType throws IllegalStateException when the id is
        // absent or the view is not the given class, and the quoted string names the field in that
        // message.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
        target.orderTips = Utils.findRequiredViewAsType(source, R.id.order_tips, "field 'orderTips'", TextView.class);
        target.orderDeliveryHead = Utils.findRequiredViewAsType(source, R.id.order_delivery_head, "field 'orderDeliveryHead'", ImageView.class);
        target.orderDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.order_delivery_info, "field 'orderDeliveryInfo'", TextView.class);
        // The lookup is split from the cast so the same View reference can be stored for unbind()
        // and given a listener; the message names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.order_delivery_call, "field 'orderDeliveryCall' and method 'onViewClicked'");
        target.orderDeliveryCall = Utils.castView(view, R.id.order_delivery_call, "field 'orderDeliveryCall'", ImageView.class);
        orderDeliveryCallView = view;
        // A DebouncingOnClickListener ignores a click that arrives before an earlier debounced
        // click has finished, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same handler, which has to tell them apart by
                // view id.
                target.onViewClicked(v);
            }
        });
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
        target.orderProductDisplay = Utils.findRequiredViewAsType(source, R.id.order_product_display, "field 'orderProductDisplay'", RecyclerView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_copy, "field 'orderCopy' and method 'onViewClicked'");
        target.orderCopy = Utils.castView(view, R.id.order_copy, "field 'orderCopy'", TextView.class);
        orderCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
        target.orderTimeLimit = Utils.findRequiredViewAsType(source, R.id.order_time_limit, "field 'orderTimeLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_left_btn, "field 'orderLeftBtn' and method 'onViewClicked'");
        target.orderLeftBtn = Utils.castView(view, R.id.order_left_btn, "field 'orderLeftBtn'", TextView.class);
        orderLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_right_btn, "field 'orderRightBtn' and method 'onViewClicked'");
        target.orderRightBtn = Utils.castView(view, R.id.order_right_btn, "field 'orderRightBtn'", TextView.class);
        orderRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.orderDeliveryName = Utils.findRequiredViewAsType(source, R.id.order_delivery_name, "field 'orderDeliveryName'", TextView.class);
        // titleLine and statusBarSub are bound as plain View with no type check, so any view class
        // works for these ids.
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.btnLi = Utils.findRequiredViewAsType(source, R.id.btn_li, "field 'btnLi'", LinearLayout.class);
        target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    }

    @Override
    public void unbind() {
        FactoryAppendOrderDetailsActivity target = this.target;
        // A second unbind() call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent even if a later step throws.
        this.target = null;

        // Every bound field is nulled so the activity no longer holds on to the view tree after
        // unbinding.
        target.titleBack = null;
        target.titleName = null;
        target.titleRoot = null;
        target.orderTips = null;
        target.orderDeliveryHead = null;
        target.orderDeliveryInfo = null;
        target.orderDeliveryCall = null;
        target.merchantName = null;
        target.orderProductDisplay = null;
        target.orderPrice = null;
        target.orderNo = null;
        target.orderCopy = null;
        target.orderDate = null;
        target.orderTimeLimit = null;
        target.orderLeftBtn = null;
        target.orderRightBtn = null;
        target.emptyView = null;
        target.orderDeliveryName = null;
        target.titleLine = null;
        target.btnLi = null;
        target.statusBarSub = null;

        // The anonymous listeners capture target, so each one is removed before the stored view
        // reference is dropped.
        orderDeliveryCallView.setOnClickListener(null);
        orderDeliveryCallView = null;
        orderCopyView.setOnClickListener(null);
        orderCopyView = null;
        orderLeftBtnView.setOnClickListener(null);
        orderLeftBtnView = null;
        orderRightBtnView.setOnClickListener(null);
        orderRightBtnView = null;
    }
}
