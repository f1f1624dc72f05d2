/*
 * Looks up VrFragment's search field, search button and PulltoRefreshView by id from the inflated
 * layout and assigns them to the fragment's fields. It also routes clicks on the search button to
 * onViewClicked. Each lookup requires the view to exist with the expected type. unbind reverses
 * this: it nulls the fields and detaches the click listener, and it can run only once because the
 * target reference is cleared first.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;

public class VrFragment_ViewBinding implements Unbinder {
  private VrFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View searchBtnView;

  public VrFragment_ViewBinding(final VrFragment target, View source) {
    this.target = target;

    target.vrSearch = Utils.findRequiredViewAsType(source, R.id.vr_search, "field 'vrSearch'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.vr_search_btn, "field 'vrSearchBtn' and method 'onViewClicked'");
    target.vrSearchBtn = Utils.castView(view, R.id.vr_search_btn, "field 'vrSearchBtn'", TextView.class);
    searchBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers only one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vrDisplay = Utils.findRequiredViewAsType(source, R.id.vr_display, "field 'vrDisplay'", PulltoRefreshView.class);
  }

  @Override
  public void unbind() {
    VrFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrSearch = null;
    target.vrSearchBtn = null;
    target.vrDisplay = null;

    // Detaching the listener drops its reference to the fragment, so the button no longer holds it
    // after unbind.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
