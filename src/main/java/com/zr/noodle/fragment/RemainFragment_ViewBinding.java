/*
 * Binds RemainFragment's RecyclerView field to the view with id recyclerview when constructed.
 * unbind nulls that field again and can run only once.
 */
package com.zr.noodle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class RemainFragment_ViewBinding implements Unbinder {
  private RemainFragment target;

  public RemainFragment_ViewBinding(RemainFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemainFragment target = this.target;
    // A second unbind throws, so RemainFragment's single unbind in onDestroy must not be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
