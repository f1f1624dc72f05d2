/*
 * Binds the four text views of WithdrawSuccessActivity and routes clicks on widthConfirm to
 * onViewClicked. confirmView keeps the clickable view so unbind can detach its listener. unbind
 * nulls the fields, and a second call throws IllegalStateException.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View confirmView;

  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.widthMoney = Utils.findRequiredViewAsType(source, R.id.width_money, "field 'widthMoney'", TextView.class);
    target.widthBank = Utils.findRequiredViewAsType(source, R.id.width_bank, "field 'widthBank'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses for
    // error messages.
    view = Utils.findRequiredView(source, R.id.width_confirm, "field 'widthConfirm' and method 'onViewClicked'");
    target.widthConfirm = Utils.castView(view, R.id.width_confirm, "field 'widthConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.widthMoney = null;
    target.widthBank = null;
    target.widthConfirm = null;

    // The listener is removed so the button can no longer call finish on the unbound activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
