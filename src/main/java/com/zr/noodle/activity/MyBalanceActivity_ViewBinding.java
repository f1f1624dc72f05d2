/*
 * Connects MyBalanceActivity's annotated fields to views found by id under a source view, casting
 * each one to its declared type. Clicks on the withdraw and date labels are sent to onViewClicked.
 * The target and the two clickable views are kept in fields, so unbind() can null every field,
 * detach both listeners and refuse a second call.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View balanceWithdrawView;

  private View balanceDateView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's layout
   * can be found.
   */
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    // Required lookups throw an error naming the quoted field when the id is absent, so a layout
    // missing any of these views fails here.
    target.titleRoot = Utils.findRequiredView(source, R.id.title_root, "field 'titleRoot'");
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    // One local is reused for both clickable views; each is also stored in its own field so
    // unbind() can reach it later.
    View view;
    view = Utils.findRequiredView(source, R.id.balance_withdraw, "field 'balanceWithdraw' and method 'onViewClicked'");
    target.balanceWithdraw = Utils.castView(view, R.id.balance_withdraw, "field 'balanceWithdraw'", TextView.class);
    balanceWithdrawView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_date, "field 'balanceDate' and method 'onViewClicked'");
    target.balanceDate = Utils.castView(view, R.id.balance_date, "field 'balanceDate'", TextView.class);
    balanceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balanceDisplay = Utils.findRequiredViewAsType(source, R.id.balance_display, "field 'balanceDisplay'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
    target.balanceTips = Utils.findRequiredViewAsType(source, R.id.balance_tips, "field 'balanceTips'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // Clearing target on the first call makes any later unbind() throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRoot = null;
    target.balance = null;
    target.statusBarSub = null;
    target.balanceWithdraw = null;
    target.balanceDate = null;
    target.balanceDisplay = null;
    target.emptyView = null;
    target.titleName = null;
    target.emptyTips = null;
    target.balanceTips = null;

    // The listeners refer to the target, so clearing them removes that reference from the views.
    balanceWithdrawView.setOnClickListener(null);
    balanceWithdrawView = null;
    balanceDateView.setOnClickListener(null);
    balanceDateView = null;
  }
}
