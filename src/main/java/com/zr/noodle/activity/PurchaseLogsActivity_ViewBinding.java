/*
 * Binds PurchaseLogsActivity's list, empty view, title and status-bar spacer by id. Clicks on the
 * add button go to the activity's no-argument onViewClicked. unbind clears those fields and
 * detaches the listener.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class PurchaseLogsActivity_ViewBinding implements Unbinder {
  private PurchaseLogsActivity target;

  private View view7f090052;

  public PurchaseLogsActivity_ViewBinding(PurchaseLogsActivity target) {
    // Looks views up in the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseLogsActivity_ViewBinding(final PurchaseLogsActivity target, View source) {
    this.target = target;

    View view;
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    // The add button has no field in the activity; the view is kept in view7f090052 only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseLogsActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
    target.titleName = null;
    target.statusBarSub = null;

    view7f090052.setOnClickListener(null);
    view7f090052 = null;
  }
}
