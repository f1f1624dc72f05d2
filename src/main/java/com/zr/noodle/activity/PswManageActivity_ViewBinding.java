/*
 * Wires PswManageActivity's views to its fields and its click handler under Butter Knife's
 * Unbinder contract. The constructor looks up each view by id in the given root and assigns the
 * activity's fields. Clicks on the two password rows go to the activity's single
 * onViewClicked(View). unbind reverses this by clearing the fields and detaching the listeners.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class PswManageActivity_ViewBinding implements Unbinder {
  private PswManageActivity target;

  /**
   * Kept only so unbind can detach the click listener from the mine_psw view.
   */
  private View view7f09028b;

  private View view7f09028a;

  /**
   * Uses the window's decor view as the lookup root, so it only works after the activity has
   * called setContentView.
   */
  public PswManageActivity_ViewBinding(PswManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PswManageActivity_ViewBinding(final PswManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_psw, "field 'minePsw' and method 'onViewClicked'");
    target.minePsw = Utils.castView(view, R.id.mine_psw, "field 'minePsw'", TextView.class);
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_pay_psw, "field 'minePayPsw' and method 'onViewClicked'");
    target.minePayPsw = Utils.castView(view, R.id.mine_pay_psw, "field 'minePayPsw'", TextView.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    PswManageActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.minePsw = null;
    target.minePayPsw = null;
    target.statusSub = null;

    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
