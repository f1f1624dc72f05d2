/*
 * Binder for OrdersActivity that fills its two @BindView fields from the window's view tree and
 * clears them again on unbind. Each lookup throws if its id is missing from the layout.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  public OrdersActivity_ViewBinding(OrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Bound as a plain View with no cast, since the activity uses it only as the status bar
    // spacer.
    target.orderStatus = Utils.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // The target is cleared before the fields so a repeated call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.orderStatus = null;
  }
}
