/*
 * Binds AddPurchaseLogActivity's six view fields from the layout and routes clicks on
 * log_supplier_li, log_date_li and add to its onViewClicked. Those three views are kept in fields
 * so that unbind can clear the bound fields and detach each listener.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class AddPurchaseLogActivity_ViewBinding implements Unbinder {
  private AddPurchaseLogActivity target;

  private View view7f090235;

  private View view7f090231;

  private View view7f090052;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public AddPurchaseLogActivity_ViewBinding(AddPurchaseLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPurchaseLogActivity_ViewBinding(final AddPurchaseLogActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.logProducts = Utils.findRequiredViewAsType(source, R.id.log_products, "field 'logProducts'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.logSupplier = Utils.findRequiredViewAsType(source, R.id.log_supplier, "field 'logSupplier'", TextView.class);
    target.logDate = Utils.findRequiredViewAsType(source, R.id.log_date, "field 'logDate'", TextView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    // These three views are only click targets, not fields, so they are found as plain Views and
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.log_supplier_li, "method 'onViewClicked'");
    view7f090235 = view;
    // The clicked view is passed through, and onViewClicked picks its action from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_date_li, "method 'onViewClicked'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPurchaseLogActivity target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.logProducts = null;
    target.emptyView = null;
    target.logSupplier = null;
    target.logDate = null;
    target.statusBarSub = null;

    // Detaching the listeners drops the anonymous handlers that reference the activity.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
  }
}
