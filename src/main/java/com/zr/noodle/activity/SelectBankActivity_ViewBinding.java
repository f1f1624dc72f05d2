/*
 * Binds SelectBankActivity's title, bank list and empty view by id from a root view, with no click
 * handlers, and unbind, which may be called only once, nulls those three fields.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.selectBank = Utils.findRequiredViewAsType(source, R.id.select_bank, "field 'selectBank'", RecyclerView.class);
    // The layout id here is emptyview in lower case, unlike the emptyView id the address screen
    // binds.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.selectBank = null;
    target.emptyView = null;
  }
}
