/*
 * Looks up the factory home screen's views from one inflated layout and stores each in a
 * FactoryHomeFragment field. These include the status and service areas, message badge, banner,
 * notice flipper, order list, footer, scroll container, empty states and refresh layout. Only the
 * service view and the message frame get click listeners, and both forward to onViewClicked, which
 * must tell them apart by view id. unbind nulls every field and detaches both listeners, and it
 * can run only once.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.youth.banner.Banner;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class FactoryHomeFragment_ViewBinding implements Unbinder {
  private FactoryHomeFragment target;

  /**
   * Both views that carry listeners are kept here so unbind can reach them after the target fields
   * are nulled.
   */
  private View factoryHomeServerView;

  private View factoryHomeMsgView;

  public FactoryHomeFragment_ViewBinding(FactoryHomeFragment target, View source) {
    this.target = target;

    View view;
    // factoryHomeServer is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.factory_home_server, "field 'factoryHomeServer' and method 'onViewClicked'");
    target.factoryHomeServer = view;
    factoryHomeServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The status view uses the same uncast lookup and gets no click handling.
    target.factoryHomeStatus = Utils.findRequiredView(source, R.id.factory_home_status, "field 'factoryHomeStatus'");
    target.factoryHomeMsgDot = Utils.findRequiredViewAsType(source, R.id.factory_home_msg_dot, "field 'factoryHomeMsgDot'", MsgView.class);
    // castView throws if the view under factory_home_msg is not a FrameLayout, naming
    // factoryHomeMsg in the message.
    view = Utils.findRequiredView(source, R.id.factory_home_msg, "field 'factoryHomeMsg' and method 'onViewClicked'");
    target.factoryHomeMsg = Utils.castView(view, R.id.factory_home_msg, "field 'factoryHomeMsg'", FrameLayout.class);
    factoryHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.factoryHomeInfo = Utils.findRequiredViewAsType(source, R.id.factory_home_info, "field 'factoryHomeInfo'", TextView.class);
    target.factoryAddress = Utils.findRequiredViewAsType(source, R.id.factory_address, "field 'factoryAddress'", TextView.class);
    // The banner and notice flipper come from ids whose names differ from their fields
    // (factory_home_banner, factory_home_notice). Renaming either side must keep this mapping.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.factory_home_banner, "field 'homeBanner'", Banner.class);
    target.homeNoticeViewFlipper = Utils.findRequiredViewAsType(source, R.id.factory_home_notice, "field 'homeNoticeViewFlipper'", ViewFlipper.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderTitleLi = Utils.findRequiredViewAsType(source, R.id.order_title_li, "field 'orderTitleLi'", LinearLayout.class);
    target.orderDisplay = Utils.findRequiredViewAsType(source, R.id.order_display, "field 'orderDisplay'", RecyclerView.class);
    target.footerDot = Utils.findRequiredViewAsType(source, R.id.footer_dot, "field 'footerDot'", TextView.class);
    target.footerTips = Utils.findRequiredViewAsType(source, R.id.footer_tips, "field 'footerTips'", TextView.class);
    target.deliverymanHomeFooter = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_footer, "field 'deliverymanHomeFooter'", LinearLayout.class);
    target.factoryHomeScrollView = Utils.findRequiredViewAsType(source, R.id.factory_home_scroll_view, "field 'factoryHomeScrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // The refresh layout is only looked up here, and no listener is attached to it in this
    // binding.
    target.factoryHomeRefresh = Utils.findRequiredViewAsType(source, R.id.factory_home_refresh, "field 'factoryHomeRefresh'", SwipeRefreshLayout.class);
    target.emptyOrder = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'emptyOrder'", LinearLayout.class);
    target.orderLi = Utils.findRequiredViewAsType(source, R.id.order_li, "field 'orderLi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FactoryHomeFragment target = this.target;
    // A null target means unbind already ran, so the second call fails instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views, so any use of these fields after
    // unbind sees null.
    target.factoryHomeServer = null;
    target.factoryHomeStatus = null;
    target.factoryHomeMsgDot = null;
    target.factoryHomeMsg = null;
    target.factoryHomeInfo = null;
    target.factoryAddress = null;
    target.homeBanner = null;
    target.homeNoticeViewFlipper = null;
    target.orderTitle = null;
    target.orderTitleLi = null;
    target.orderDisplay = null;
    target.footerDot = null;
    target.footerTips = null;
    target.deliverymanHomeFooter = null;
    target.factoryHomeScrollView = null;
    target.emptyView = null;
    target.factoryHomeRefresh = null;
    target.emptyOrder = null;
    target.orderLi = null;

    // Detaching the listeners removes the views' references back to the target held by the
    // anonymous listener classes.
    factoryHomeServerView.setOnClickListener(null);
    factoryHomeServerView = null;
    factoryHomeMsgView.setOnClickListener(null);
    factoryHomeMsgView = null;
  }
}
