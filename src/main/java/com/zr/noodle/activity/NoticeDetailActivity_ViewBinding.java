/*
 * Looks up the three views that NoticeDetailActivity declares with @BindView and assigns them to
 * its fields, then clears those fields again on unbind.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.widget.AgilityWebView;
import com.zr.noodle.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with an exception naming the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AgilityWebView.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Because target is nulled below, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.webview = null;
    target.statusSub = null;
  }
}
