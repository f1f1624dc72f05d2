/*
 * Binds AccountSecurityActivity's title and status bar spacer, and sends taps on the password and
 * logout entries to onViewClicked, which tells them apart by view id. Each lookup fails with an
 * error naming the field or method if its view is missing. unbind nulls the fields and detaches
 * both listeners through the views saved in viewSecurityPsw and viewSecurityLogout. It may run
 * only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View viewSecurityPsw;

  private View viewSecurityLogout;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    view = Utils.findRequiredView(source, R.id.security_psw, "method 'onViewClicked'");
    viewSecurityPsw = view;
    // A tap that comes too soon after the previous one is dropped, so a quick double tap opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_logout, "method 'onViewClicked'");
    viewSecurityLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.statusSub = null;

    viewSecurityPsw.setOnClickListener(null);
    viewSecurityPsw = null;
    viewSecurityLogout.setOnClickListener(null);
    viewSecurityLogout = null;
  }
}
