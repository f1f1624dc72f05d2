/*
 * Assigns the list view and the empty view of DeliveryReplenishmentHistoryFragment from its
 * layout, failing if either id is missing. No click listeners are wired here, so unbind only nulls
 * the two fields.
 */
package com.zr.noodle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class DeliveryReplenishmentHistoryFragment_ViewBinding implements Unbinder {
  private DeliveryReplenishmentHistoryFragment target;

  public DeliveryReplenishmentHistoryFragment_ViewBinding(
      DeliveryReplenishmentHistoryFragment target, View source) {
    this.target = target;

    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    DeliveryReplenishmentHistoryFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display = null;
    target.emptyView = null;
  }
}
