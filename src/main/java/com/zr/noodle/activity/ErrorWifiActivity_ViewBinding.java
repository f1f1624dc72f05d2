/*
 * Binds ErrorWifiActivity's title TextView, found under the decor view or a given root, and fails
 * if that view is missing or of another type. unbind clears that field, and calling it a second
 * time throws IllegalStateException because target is already null.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class ErrorWifiActivity_ViewBinding implements Unbinder {
  private ErrorWifiActivity target;

  public ErrorWifiActivity_ViewBinding(ErrorWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorWifiActivity_ViewBinding(ErrorWifiActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
  }
}
