/*
 * Binds AddBankActivity's view fields and routes clicks on the commit button and the bank row to
 * its onViewClicked. The constructor finds each id under the source view, failing on a missing or
 * wrongly typed view, and keeps the two clickable views so that unbind can detach their listeners.
 * unbind clears the target's fields and those listeners and can run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.BandCardEditText;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View bankCommitView;
  private View bankLlView;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.bankMember = Utils.findRequiredViewAsType(source, R.id.bank_member, "field 'bankMember'", EditText.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", BandCardEditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankArea = Utils.findRequiredViewAsType(source, R.id.bank_area, "field 'bankArea'", EditText.class);
    // One lookup serves both the field and its listener; the view is then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.bank_commit, "field 'bankCommit' and method 'onViewClicked'");
    target.bankCommit = Utils.castView(view, R.id.bank_commit, "field 'bankCommit'", Button.class);
    bankCommitView = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap on commit does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_ll, "field 'bankLl' and method 'onViewClicked'");
    target.bankLl = Utils.castView(view, R.id.bank_ll, "field 'bankLl'", LinearLayout.class);
    bankLlView = view;
    // The bank row shares the same onViewClicked method, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.bankMember = null;
    target.bankNumber = null;
    target.bankName = null;
    target.bankArea = null;
    target.bankCommit = null;
    target.bankLl = null;

    // Removing the listeners drops their references to the target activity.
    bankCommitView.setOnClickListener(null);
    bankCommitView = null;
    bankLlView.setOnClickListener(null);
    bankLlView = null;
  }
}
