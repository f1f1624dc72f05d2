/*
 * Finds FindPswActivity's nine annotated views under a root view and sends clicks on the get-code
 * and commit views to onViewClicked through debouncing listeners. The two clickable views are also
 * kept in fields so unbind can remove their listeners after nulling the activity's fields.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;

public class FindPswActivity_ViewBinding implements Unbinder {
  private FindPswActivity target;

  private View findGetCodeView;

  private View findCommitView;

  public FindPswActivity_ViewBinding(FindPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.findPhone = Utils.findRequiredViewAsType(source, R.id.find_phone, "field 'findPhone'", EditText.class);
    // Lookup and cast are split because the same view also gets a listener; the message names both
    // the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.find_get_code, "field 'findGetCode' and method 'onViewClicked'");
    target.findGetCode = Utils.castView(view, R.id.find_get_code, "field 'findGetCode'", TextView.class);
    findGetCodeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap doesn't start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.findCode = Utils.findRequiredViewAsType(source, R.id.find_code, "field 'findCode'", EditText.class);
    target.findNew = Utils.findRequiredViewAsType(source, R.id.find_new, "field 'findNew'", EditText.class);
    target.findPswLabel = Utils.findRequiredViewAsType(source, R.id.find_psw_label, "field 'findPswLabel'", TextView.class);
    target.findConfirmLabel = Utils.findRequiredViewAsType(source, R.id.find_confirm_label, "field 'findConfirmLabel'", TextView.class);
    target.findConfirmNew = Utils.findRequiredViewAsType(source, R.id.find_confirm_new, "field 'findConfirmNew'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.find_commit, "field 'findCommit' and method 'onViewClicked'");
    target.findCommit = Utils.castView(view, R.id.find_commit, "field 'findCommit'", AgilityStateButton.class);
    findCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindPswActivity target = this.target;
    // target was cleared by the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.findPhone = null;
    target.findGetCode = null;
    target.findCode = null;
    target.findNew = null;
    target.findPswLabel = null;
    target.findConfirmLabel = null;
    target.findConfirmNew = null;
    target.findCommit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    findGetCodeView.setOnClickListener(null);
    findGetCodeView = null;
    findCommitView.setOnClickListener(null);
    findCommitView = null;
  }
}
