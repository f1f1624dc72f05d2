/*
 * Looks up the fragment's list view and empty view by id in the inflated layout and assigns them
 * to its fields, then clears them on unbind. findRequiredViewAsType throws if either id is missing
 * or has the wrong type. unbind works only once, because a second call finds the target already
 * cleared and throws IllegalStateException.
 */
package com.zr.noodle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class DeliveryExceptionOrderHistoryFragment_ViewBinding implements Unbinder {
  private DeliveryExceptionOrderHistoryFragment target;

  public DeliveryExceptionOrderHistoryFragment_ViewBinding(DeliveryExceptionOrderHistoryFragment target,
      View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    DeliveryExceptionOrderHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
