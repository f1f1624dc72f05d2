/*
 * Binds OrderDetailActivity's view fields to views found by id under a given root and wires seven
 * of those views to the activity's onViewClicked. The constructor fills every field in one pass
 * and keeps a private reference to each clickable view. unbind later nulls the same fields and
 * detaches those listeners. The views must already be present under the root when binding runs,
 * and unbind may run only once per binding.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.countdown.AgilityCountdownView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.PriceTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the binding as spent.
   */
  private OrderDetailActivity target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View viewOrderCancel;

  private View viewOrderConfirm;

  private View viewOrderPay;

  private View viewOrderAgain;

  private View viewOrderProgress;

  private View viewOrderNumCopy;

  private View viewOrderSenderPhone;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's current content
   * can be found.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast into the activity's field,
    // saved in its view* field and then given a listener, in that order.
    View view;
    // A required lookup throws if no view with this id exists under source, and the message names
    // the field. castView and findRequiredViewAsType also fail if the view has a different type.
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.order_progress, "field 'orderProgress' and method 'onViewClicked'");
    target.orderProgress = Utils.castView(view, R.id.order_progress, "field 'orderProgress'", TextView.class);
    viewOrderProgress = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view forwards to the
    // same activity method, with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderGoods = Utils.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RecyclerView.class);
    target.orderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.order_goods_price, "field 'orderGoodsPrice'", PriceTextView.class);
    target.orderBottom = Utils.findRequiredViewAsType(source, R.id.order_bottom, "field 'orderBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_again, "field 'orderAgain' and method 'onViewClicked'");
    target.orderAgain = Utils.castView(view, R.id.order_again, "field 'orderAgain'", TextView.class);
    viewOrderAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel, "field 'orderCancel' and method 'onViewClicked'");
    target.orderCancel = Utils.castView(view, R.id.order_cancel, "field 'orderCancel'", TextView.class);
    viewOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_confirm, "field 'orderConfirm' and method 'onViewClicked'");
    target.orderConfirm = Utils.castView(view, R.id.order_confirm, "field 'orderConfirm'", TextView.class);
    viewOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay, "field 'orderPay' and method 'onViewClicked'");
    target.orderPay = Utils.castView(view, R.id.order_pay, "field 'orderPay'", TextView.class);
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The countdown widget is bound like the plain views, and no listener is attached to it here.
    target.orderCountdown = Utils.findRequiredViewAsType(source, R.id.order_countdown, "field 'orderCountdown'", AgilityCountdownView.class);
    target.orderTips = Utils.findRequiredViewAsType(source, R.id.order_tips, "field 'orderTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_sender_phone, "field 'orderSenderPhone' and method 'onViewClicked'");
    target.orderSenderPhone = Utils.castView(view, R.id.order_sender_phone, "field 'orderSenderPhone'", TextView.class);
    viewOrderSenderPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderSender = Utils.findRequiredViewAsType(source, R.id.order_sender, "field 'orderSender'", TextView.class);
    target.orderExpressTime = Utils.findRequiredViewAsType(source, R.id.order_express_time, "field 'orderExpressTime'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", LinearLayout.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderFenTotal = Utils.findRequiredViewAsType(source, R.id.order_fen_total, "field 'orderFenTotal'", TextView.class);
    target.orderMainTotal = Utils.findRequiredViewAsType(source, R.id.order_mian_total, "field 'orderMainTotal'", TextView.class);
    target.orderSubTotal = Utils.findRequiredViewAsType(source, R.id.order_sub_total, "field 'orderSubTotal'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_num_copy, "field 'orderNumCopy' and method 'onViewClicked'");
    target.orderNumCopy = Utils.castView(view, R.id.order_num_copy, "field 'orderNumCopy'", TextView.class);
    viewOrderNumCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderSendTimell = Utils.findRequiredViewAsType(source, R.id.order_send_time_ll, "field 'orderSendTimell'", LinearLayout.class);
    target.orderSendTime = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'orderSendTime'", TextView.class);
  }

  /**
   * Clears everything the constructor set, so the activity holds no view references afterwards.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared. A repeat call therefore fails at the check
    // above even if this call throws partway through.
    this.target = null;

    // Every field the constructor assigned is reset, clickable and plain alike.
    target.statusBarSub = null;
    target.titleName = null;
    target.emptyView = null;
    target.orderProgress = null;
    target.orderGoods = null;
    target.orderGoodsPrice = null;
    target.orderBottom = null;
    target.orderAgain = null;
    target.orderCancel = null;
    target.orderConfirm = null;
    target.orderPay = null;
    target.orderCountdown = null;
    target.orderTips = null;
    target.orderSenderPhone = null;
    target.orderSender = null;
    target.orderExpressTime = null;
    target.orderTime = null;
    target.orderAddress = null;
    target.orderName = null;
    target.orderFenTotal = null;
    target.orderMainTotal = null;
    target.orderSubTotal = null;
    target.orderNum = null;
    target.orderNumCopy = null;
    target.orderCreateTime = null;
    target.orderSendTimell = null;
    target.orderSendTime = null;

    // The listeners are detached because each one captures the activity and would otherwise keep
    // calling onViewClicked on it.
    viewOrderCancel.setOnClickListener(null);
    viewOrderCancel = null;
    viewOrderConfirm.setOnClickListener(null);
    viewOrderConfirm = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderAgain.setOnClickListener(null);
    viewOrderAgain = null;
    viewOrderProgress.setOnClickListener(null);
    viewOrderProgress = null;
    viewOrderNumCopy.setOnClickListener(null);
    viewOrderNumCopy = null;
    viewOrderSenderPhone.setOnClickListener(null);
    viewOrderSenderPhone = null;
  }
}
