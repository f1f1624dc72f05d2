/*
 * Wires DeliveryPathActivity's view fields to views found by id and routes clicks on the call,
 * navigate and confirm views to its onViewClicked. The one-argument constructor searches the
 * window's decor view. Each lookup throws, naming the field, if a view is missing or has the wrong
 * type. DebouncingOnClickListener drops rapid repeat clicks. unbind reverses all of this.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zr.noodle.R;

public class DeliveryPathActivity_ViewBinding implements Unbinder {
  private DeliveryPathActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View merchantCallView;
  private View merchantNavView;
  private View confirmBtnView;

  public DeliveryPathActivity_ViewBinding(DeliveryPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryPathActivity_ViewBinding(final DeliveryPathActivity target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.merchant_call, "field 'merchantCall' and method 'onViewClicked'");
    target.merchantCall = Utils.castView(view, R.id.merchant_call, "field 'merchantCall'", ImageView.class);
    merchantCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_nav, "field 'merchantNav' and method 'onViewClicked'");
    target.merchantNav = Utils.castView(view, R.id.merchant_nav, "field 'merchantNav'", ImageView.class);
    merchantNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productDisplay = Utils.findRequiredViewAsType(source, R.id.product_display, "field 'productDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryPathActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.merchantName = null;
    target.merchantCall = null;
    target.merchantNav = null;
    target.productDisplay = null;
    target.confirmBtn = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    merchantCallView.setOnClickListener(null);
    merchantCallView = null;
    merchantNavView.setOnClickListener(null);
    merchantNavView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
