/*
 * Binds WithdrawActivity's eight view fields to their layout ids. Clicks on the bank row, the
 * "all" text and the commit button go to onViewClicked through DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. Those three views are kept so unbind can remove their listeners.
 * unbind clears everything once and throws IllegalStateException on a second call.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These keep the views that have listeners, because unbind clears their fields on the activity
   * before removing the listeners.
   */
  private View bankllView;

  private View allView;

  private View commitView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both, so
    // an error for a missing id points at each use.
    view = Utils.findRequiredView(source, R.id.withdraw_bankll, "field 'withdrawBankll' and method 'onViewClicked'");
    target.withdrawBankll = Utils.castView(view, R.id.withdraw_bankll, "field 'withdrawBankll'", LinearLayout.class);
    bankllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.withdrawBank = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'withdrawBank'", TextView.class);
    target.withdrawTotal = Utils.findRequiredViewAsType(source, R.id.withdraw_total, "field 'withdrawTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_all, "field 'withdrawAll' and method 'onViewClicked'");
    target.withdrawAll = Utils.castView(view, R.id.withdraw_all, "field 'withdrawAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.widthdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'widthdrawMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_commit, "field 'withdrawCommit' and method 'onViewClicked'");
    target.withdrawCommit = Utils.castView(view, R.id.withdraw_commit, "field 'withdrawCommit'", AgilityStateButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.withdrawBankll = null;
    target.withdrawBank = null;
    target.withdrawTotal = null;
    target.withdrawAll = null;
    target.widthdrawMoney = null;
    target.withdrawCommit = null;
    target.emptyView = null;

    // Removing the listeners stops these views from calling onViewClicked on an activity whose
    // fields are now null.
    bankllView.setOnClickListener(null);
    bankllView = null;
    allView.setOnClickListener(null);
    allView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
