/*
 * Binds AccountActivity's status bar spacer, title, manage button and account list from its
 * layout. Taps on the manage button reach onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View viewAccountManage;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is only a usable root once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // account_manage is both a field and a click target, so it is found once as a View and then
    // cast to TextView. A view of the wrong type fails with an error naming accountManage.
    view = Utils.findRequiredView(source, R.id.account_manage, "field 'accountManage' and method 'onViewClicked'");
    target.accountManage = Utils.castView(view, R.id.account_manage, "field 'accountManage'", TextView.class);
    viewAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountDisplay = Utils.findRequiredViewAsType(source, R.id.account_display, "field 'accountDisplay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusSub = null;
    target.titleName = null;
    target.accountManage = null;
    target.accountDisplay = null;

    // The listener is removed through the saved view because target.accountManage was already set
    // to null above.
    viewAccountManage.setOnClickListener(null);
    viewAccountManage = null;
  }
}
