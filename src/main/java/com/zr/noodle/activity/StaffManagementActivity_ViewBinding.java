/*
 * Fills StaffManagementActivity's title, list, empty-state and status-bar fields from the layout,
 * and turns taps on the add view into onViewClicked calls. unbind nulls those four fields and
 * removes the add listener; it throws if the bindings were already cleared.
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

public class StaffManagementActivity_ViewBinding implements Unbinder {
  private StaffManagementActivity target;

  private View view7f090052;

  public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffManagementActivity_ViewBinding(final StaffManagementActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // statusBarSub is looked up as a plain View with no cast, because the activity only hands it
    // to the status-bar setup.
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    // The add view has no field in the activity. Only this binding keeps a reference to it, so its
    // listener can still be cleared in unbind.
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
    StaffManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.display = null;
    target.emptyView = null;
    target.statusBarSub = null;

    view7f090052.setOnClickListener(null);
    view7f090052 = null;
  }
}
