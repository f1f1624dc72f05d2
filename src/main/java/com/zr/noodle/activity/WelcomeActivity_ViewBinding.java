/*
 * Connects WelcomeActivity's three view fields to views in its layout and clears them again.
 * findRequiredViewAsType fails when an id is missing or its view has another type.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.AgilityViewPager;
import com.zr.noodle.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.loadingPager = Utils.findRequiredViewAsType(source, R.id.loading_pager, "field 'loadingPager'", AgilityViewPager.class);
    target.loadingNext = Utils.findRequiredViewAsType(source, R.id.loading_next, "field 'loadingNext'", TextView.class);
    target.loadingIndicatorImg = Utils.findRequiredViewAsType(source, R.id.loading_indicator_img, "field 'loadingIndicatorImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPager = null;
    target.loadingNext = null;
    target.loadingIndicatorImg = null;
  }
}
