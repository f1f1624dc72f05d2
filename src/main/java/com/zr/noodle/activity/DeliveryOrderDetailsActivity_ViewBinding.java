/*
 * Connects DeliveryOrderDetailsActivity's view fields to views found by id under a root view, and
 * routes clicks on the manufacturers text to the activity's onViewClicked. unbind reverses this:
 * it clears the activity's fields and removes the click listener, and it may run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class DeliveryOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks the binding as finished.
   */
  private DeliveryOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View orderManufacturersView;

  public DeliveryOrderDetailsActivity_ViewBinding(DeliveryOrderDetailsActivity target) {
    // With no root given, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryOrderDetailsActivity_ViewBinding(final DeliveryOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes this throw, naming the field in the
    // message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderTimeLimit = Utils.findRequiredViewAsType(source, R.id.order_time_limit, "field 'orderTimeLimit'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    // Found as a plain View first so the same instance can be cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.order_manufacturers, "field 'orderManufacturers' and method 'onViewClicked'");
    target.orderManufacturers = Utils.castView(view, R.id.order_manufacturers, "field 'orderManufacturers'", TextView.class);
    orderManufacturersView = view;
    // The debouncing listener ignores a second click that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.orderProducts = Utils.findRequiredViewAsType(source, R.id.order_products, "field 'orderProducts'", RecyclerView.class);
    target.orderProgress = Utils.findRequiredViewAsType(source, R.id.order_progress, "field 'orderProgress'", TextView.class);
    target.orderChildDisplay = Utils.findRequiredViewAsType(source, R.id.order_child_display, "field 'orderChildDisplay'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    DeliveryOrderDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.orderNo = null;
    target.orderStatus = null;
    target.orderTimeLimit = null;
    target.orderInfo = null;
    target.orderManufacturers = null;
    target.orderProducts = null;
    target.orderProgress = null;
    target.orderChildDisplay = null;
    target.emptyView = null;
    target.statusSub = null;

    // Removing the listener drops the reference from the view back to the activity.
    orderManufacturersView.setOnClickListener(null);
    orderManufacturersView = null;
  }
}
