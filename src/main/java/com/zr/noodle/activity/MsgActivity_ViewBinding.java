/*
 * Binds MsgActivity's title, tab strip, pager and status bar spacer from its view tree, and nulls
 * all four fields when unbound.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.tab.SlidingTabLayout;
import com.zr.noodle.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // With no source given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.msgTab = Utils.findRequiredViewAsType(source, R.id.msg_tab, "field 'msgTab'", SlidingTabLayout.class);
    target.msgPager = Utils.findRequiredViewAsType(source, R.id.msg_pager, "field 'msgPager'", ViewPager.class);
    // findRequiredView is used here because the field is a plain View, so no type cast is needed.
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.msgTab = null;
    target.msgPager = null;
    target.statusBarSub = null;
  }
}
