/*
 * Connects DeliveryOrderHistoryFragment's annotated fields to views in its inflated layout and
 * routes clicks on the two date rows to onViewClicked. The constructor looks up each required id,
 * casts the view to the field's type and assigns it. unbind reverses this exactly once, clearing
 * the fields and the listeners.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class DeliveryOrderHistoryFragment_ViewBinding implements Unbinder {
  private DeliveryOrderHistoryFragment target;

  /**
   * Kept so unbind can detach the click listeners set below.
   */
  private View startDateLiView;
  private View endDateLiView;

  public DeliveryOrderHistoryFragment_ViewBinding(DeliveryOrderHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.startDateText = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateText'", TextView.class);
    // The lookup fails with a message naming the field and the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.start_date_li, "field 'startDateLi' and method 'onViewClicked'");
    target.startDateLi = Utils.castView(view, R.id.start_date_li, "field 'startDateLi'", LinearLayout.class);
    startDateLiView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_li, "field 'endDateLi' and method 'onViewClicked'");
    target.endDateLi = Utils.castView(view, R.id.end_date_li, "field 'endDateLi'", LinearLayout.class);
    endDateLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderDisplay = Utils.findRequiredViewAsType(source, R.id.order_display, "field 'orderDisplay'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    DeliveryOrderHistoryFragment target = this.target;
    // target is nulled before anything else, so a second call fails here instead of clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateText = null;
    target.startDateLi = null;
    target.endDateText = null;
    target.endDateLi = null;
    target.orderDisplay = null;
    target.emptyView = null;

    // The listeners are removed so these views no longer call back into the fragment.
    startDateLiView.setOnClickListener(null);
    startDateLiView = null;
    endDateLiView.setOnClickListener(null);
    endDateLiView = null;
  }
}
