/*
 * Binds the tab strip, the pager and the status-bar view of a DeliverymanOrderFragment layout to
 * its fields. No click handlers are bound. unbind nulls the three fields and may run only once.
 */
package com.zr.noodle.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.noodle.R;

public class DeliverymanOrderFragment_ViewBinding implements Unbinder {
  private DeliverymanOrderFragment target;

  /**
   * Throws if any of the three ids is missing from source.
   */
  public DeliverymanOrderFragment_ViewBinding(DeliverymanOrderFragment target, View source) {
    this.target = target;

    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", SlidingTabLayout.class);
    target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'orderViewPager'", ViewPager.class);
    target.deliverymanHomeStatus = Utils.findRequiredView(source, R.id.deliveryman_home_status, "field 'deliverymanHomeStatus'");
  }

  @Override
  public void unbind() {
    DeliverymanOrderFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTab = null;
    target.orderViewPager = null;
    target.deliverymanHomeStatus = null;
  }
}
