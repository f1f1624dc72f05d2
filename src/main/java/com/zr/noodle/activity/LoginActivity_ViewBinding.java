/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks each view up by id under a root view, casts it to the field's type and writes
 * it into the activity. The eight clickable views are also kept in fields here, each with a
 * debouncing listener that forwards to onViewClicked. unbind reverses this: it clears the
 * activity's view fields, detaches those listeners and drops its own references, and it may be
 * called only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners installed on them.
   */
  private View loginGetcodeView;
  private View loginForgetPswView;
  private View loginCommitView;
  private View loginRegisterView;
  private View registerDocView;
  private View registerSecretView;
  private View loginTypePswView;
  private View loginTypeCodeView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is missing or the view has the
    // wrong type, so a layout change that drops or retypes one of these views fails here.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPsw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'loginPsw'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    // Each clickable view is found once as a plain View and then cast for the field; that same
    // instance gets the listener and is stored in the matching field.
    view = Utils.findRequiredView(source, R.id.login_getcode, "field 'loginGetcode' and method 'onViewClicked'");
    target.loginGetcode = Utils.castView(view, R.id.login_getcode, "field 'loginGetcode'", TextView.class);
    loginGetcodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, then hands the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpsw, "field 'loginForgetPsw' and method 'onViewClicked'");
    target.loginForgetPsw = Utils.castView(view, R.id.login_forgetpsw, "field 'loginForgetPsw'", TextView.class);
    loginForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'loginCommit' and method 'onViewClicked'");
    target.loginCommit = Utils.castView(view, R.id.login_confirm, "field 'loginCommit'", AgilityStateButton.class);
    loginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_doc, "field 'registerDoc' and method 'onViewClicked'");
    target.registerDoc = Utils.castView(view, R.id.register_doc, "field 'registerDoc'", TextView.class);
    registerDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_secret, "field 'registerSecret' and method 'onViewClicked'");
    target.registerSecret = Utils.castView(view, R.id.register_secret, "field 'registerSecret'", TextView.class);
    registerSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_psw, "field 'loginTypePsw' and method 'onViewClicked'");
    target.loginTypePsw = Utils.castView(view, R.id.login_type_psw, "field 'loginTypePsw'", TextView.class);
    loginTypePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_code, "field 'loginTypeCode' and method 'onViewClicked'");
    target.loginTypeCode = Utils.castView(view, R.id.login_type_code, "field 'loginTypeCode'", TextView.class);
    loginTypeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers only need a typed lookup.
    target.loginPswLL = Utils.findRequiredViewAsType(source, R.id.login_pswll, "field 'loginPswLL'", LinearLayout.class);
    target.loginCodeLL = Utils.findRequiredViewAsType(source, R.id.login_codell, "field 'loginCodeLL'", LinearLayout.class);
    target.loginPhoneLL = Utils.findRequiredViewAsType(source, R.id.login_phonell, "field 'loginPhoneLL'", LinearLayout.class);
    target.loginChk = Utils.findRequiredViewAsType(source, R.id.login_chk, "field 'loginChk'", CheckBox.class);
    target.loginLabel = Utils.findRequiredViewAsType(source, R.id.login_label, "field 'loginLabel'", TextView.class);
    target.loginPswLabel = Utils.findRequiredViewAsType(source, R.id.login_psw_code, "field 'loginPswLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so LoginActivity code
    // must not use them after unbind.
    target.loginPhone = null;
    target.loginPsw = null;
    target.loginCode = null;
    target.loginGetcode = null;
    target.loginForgetPsw = null;
    target.loginCommit = null;
    target.loginRegister = null;
    target.registerDoc = null;
    target.registerSecret = null;
    target.loginTypePsw = null;
    target.loginTypeCode = null;
    target.loginPswLL = null;
    target.loginCodeLL = null;
    target.loginPhoneLL = null;
    target.loginChk = null;
    target.loginLabel = null;
    target.loginPswLabel = null;

    // Each listener is removed before its reference is dropped, so a late click no longer reaches
    // the activity.
    loginGetcodeView.setOnClickListener(null);
    loginGetcodeView = null;
    loginForgetPswView.setOnClickListener(null);
    loginForgetPswView = null;
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    registerDocView.setOnClickListener(null);
    registerDocView = null;
    registerSecretView.setOnClickListener(null);
    registerSecretView = null;
    loginTypePswView.setOnClickListener(null);
    loginTypePswView = null;
    loginTypeCodeView.setOnClickListener(null);
    loginTypeCodeView = null;
  }
}
