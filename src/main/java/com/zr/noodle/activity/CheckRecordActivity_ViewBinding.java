/*
 * Binds CheckRecordActivity's title, refresh list, status bar spacer and empty-state view from its
 * layout. It sets no click listeners, because the activity handles the list's item taps itself.
 * Each lookup fails with an error naming the field when the view is missing or of the wrong type.
 * unbind nulls the four fields and throws if called again.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class CheckRecordActivity_ViewBinding implements Unbinder {
  private CheckRecordActivity target;

  public CheckRecordActivity_ViewBinding(CheckRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here because no listener captures it.
   */
  public CheckRecordActivity_ViewBinding(CheckRecordActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    CheckRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.display = null;
    target.statusSub = null;
    target.emptyView = null;
  }
}
