/*
 * Binds RegisterActivity's eleven views by id and attaches debouncing click listeners to the
 * get-code, user-agreement, privacy and submit views. Each listener forwards the clicked view to
 * the activity's onViewClicked(View), which picks the action by id. unbind nulls every bound field
 * and removes the four listeners, so it must be called once, after the constructor has completed.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each clickable view is held in its own field, used only by unbind to detach that view's
   * listener.
   */
  private View view7f09039c;

  private View view7f09039a;

  private View view7f0903a4;

  private View view7f090397;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted description
    // names the field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", ClearEditText.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'regCode'", ClearEditText.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.reg_getcode, "field 'regGetcode' and method 'onViewClicked'");
    target.regGetcode = Utils.castView(view, R.id.reg_getcode, "field 'regGetcode'", TextView.class);
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regPsw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'regPsw'", ClearEditText.class);
    target.registerChk = Utils.findRequiredViewAsType(source, R.id.register_chk, "field 'registerChk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.reg_doc, "field 'regDoc' and method 'onViewClicked'");
    target.regDoc = Utils.castView(view, R.id.reg_doc, "field 'regDoc'", TextView.class);
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_secret, "field 'regSecret' and method 'onViewClicked'");
    target.regSecret = Utils.castView(view, R.id.reg_secret, "field 'regSecret'", TextView.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regConfirmPsw = Utils.findRequiredViewAsType(source, R.id.reg_confirm_psw, "field 'regConfirmPsw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.reg_commit, "field 'regCommit' and method 'onViewClicked'");
    target.regCommit = Utils.castView(view, R.id.reg_commit, "field 'regCommit'", AgilityStateButton.class);
    view7f090397 = view;
    // The submit button gets the same debouncing listener as the others, so rapid repeated taps
    // are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before the fields makes any second call fail here rather than on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.regPhone = null;
    target.regCode = null;
    target.regGetcode = null;
    target.regPsw = null;
    target.registerChk = null;
    target.regDoc = null;
    target.regSecret = null;
    target.regConfirmPsw = null;
    target.regCommit = null;
    target.statusBarSub = null;

    // Listeners are removed after the fields are cleared, using the binding's own view references.
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
