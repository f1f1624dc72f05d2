/*
 * Connects the views of OrderFragment's layout to its fields and sends clicks on the two date
 * containers to onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type. The two clickable views are kept so unbind can detach their listeners. unbind
 * must be called at most once, and it nulls every field it set.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.noodle.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View orderStartTimeView;
  private View orderEndTimeView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.orderStart = Utils.findRequiredViewAsType(source, R.id.order_start, "field 'orderStart'", TextView.class);
    // This view is both a field and a click target, so it is kept in orderStartTimeView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.order_start_time, "field 'orderStartTime' and method 'onViewClicked'");
    target.orderStartTime = Utils.castView(view, R.id.order_start_time, "field 'orderStartTime'", LinearLayout.class);
    orderStartTimeView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so one tap opens the
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderEnd = Utils.findRequiredViewAsType(source, R.id.order_end, "field 'orderEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_end_time, "field 'orderEndTime' and method 'onViewClicked'");
    target.orderEndTime = Utils.castView(view, R.id.order_end_time, "field 'orderEndTime'", LinearLayout.class);
    orderEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SlidingTabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
    target.orderStatus = Utils.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderFen = Utils.findRequiredViewAsType(source, R.id.order_fen, "field 'orderFen'", TextView.class);
    target.orderMian = Utils.findRequiredViewAsType(source, R.id.order_mian, "field 'orderMian'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStart = null;
    target.orderStartTime = null;
    target.orderEnd = null;
    target.orderEndTime = null;
    target.orderTab = null;
    target.orderPager = null;
    target.orderStatus = null;
    target.orderTotal = null;
    target.orderFen = null;
    target.orderMian = null;

    // Listeners are removed so the views no longer keep a reference back to the fragment's
    // handler.
    orderStartTimeView.setOnClickListener(null);
    orderStartTimeView = null;
    orderEndTimeView.setOnClickListener(null);
    orderEndTimeView = null;
  }
}
