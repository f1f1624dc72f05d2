/*
 * Binds AdActivity's view fields to the views in its layout and clears them again. The constructor
 * looks up each id under the source view and fails on a missing or wrongly typed view; unbind
 * nulls every field and can run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.CompactWebView;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  public AdActivity_ViewBinding(AdActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.adDisplay = Utils.findRequiredViewAsType(source, R.id.webview, "field 'adDisplay'", CompactWebView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    target.emptyStateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.emptyStateRelativeLayout, "field 'emptyStateRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.adDisplay = null;
    target.titleBack = null;
    target.statusBarSub = null;
    target.emptyStateRelativeLayout = null;
  }
}
