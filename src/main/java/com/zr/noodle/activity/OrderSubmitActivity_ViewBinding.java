/*
 * ButterKnife-style binder for OrderSubmitActivity that looks up each required view by id in the
 * source tree and stores it in the activity's fields. Five of the views (time row, doc text,
 * commit button, address row, detail view) get debouncing click listeners that all forward to the
 * same target.onViewClicked, which must tell them apart by the clicked view. unbind reverses the
 * work: it nulls the activity's fields, detaches the listeners and drops the binder's own
 * references, and it can run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.PriceTextView;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  private OrderSubmitActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them; the order_detail view is
   * kept only here, with no field on the activity.
   */
  private View orderTimeView;
  private View orderDocView;
  private View orderCommitView;
  private View orderAddressllView;
  private View orderDetailView;

  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, using the quoted
   * description in the message, so layout and fields must stay in sync. target is final because
   * the anonymous listeners capture it.
   */
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    // One lookup serves both the field and the click binding: the raw view gets the listener and
    // the cast copy goes into the field.
    View view = Utils.findRequiredView(source, R.id.order_time, "field 'orderTime' and method 'onViewClicked'");
    target.orderTime = Utils.castView(view, R.id.order_time, "field 'orderTime'", LinearLayout.class);
    orderTimeView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderGoods = Utils.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_doc, "field 'orderDoc' and method 'onViewClicked'");
    target.orderDoc = Utils.castView(view, R.id.order_doc, "field 'orderDoc'", TextView.class);
    orderDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.order_commit, "field 'orderCommit' and method 'onViewClicked'");
    target.orderCommit = Utils.castView(view, R.id.order_commit, "field 'orderCommit'", TextView.class);
    orderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.orderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.order_goods_price, "field 'orderGoodsPrice'", PriceTextView.class);
    target.orderTimeSel = Utils.findRequiredViewAsType(source, R.id.order_time_sel, "field 'orderTimeSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_address_ll, "field 'orderAddressll' and method 'onViewClicked'");
    target.orderAddressll = Utils.castView(view, R.id.order_address_ll, "field 'orderAddressll'", LinearLayout.class);
    orderAddressllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderAddressMore = Utils.findRequiredViewAsType(source, R.id.order_address_more, "field 'orderAddressMore'", ImageView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    target.orderFenTotal = Utils.findRequiredViewAsType(source, R.id.order_fen_total, "field 'orderFenTotal'", TextView.class);
    target.orderMainTotal = Utils.findRequiredViewAsType(source, R.id.order_mian_total, "field 'orderMainTotal'", TextView.class);
    target.orderSubTotal = Utils.findRequiredViewAsType(source, R.id.order_sub_total, "field 'orderSubTotal'", TextView.class);
    // Bound for clicks only; the description names no field because the activity stores no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.order_detail, "method 'onViewClicked'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSubmitActivity target = this.target;
    // A second unbind fails fast rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.orderAddress = null;
    target.orderName = null;
    target.orderTime = null;
    target.orderGoods = null;
    target.orderDoc = null;
    target.orderTotal = null;
    target.orderCommit = null;
    target.emptyView = null;
    target.orderGoodsPrice = null;
    target.orderTimeSel = null;
    target.orderAddressll = null;
    target.orderAddressMore = null;
    target.statusBarSub = null;
    target.orderFenTotal = null;
    target.orderMainTotal = null;
    target.orderSubTotal = null;

    // Removing the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable from the views.
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
    orderDocView.setOnClickListener(null);
    orderDocView = null;
    orderCommitView.setOnClickListener(null);
    orderCommitView = null;
    orderAddressllView.setOnClickListener(null);
    orderAddressllView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
  }
}
