/*
 * Binds AuthenticationActivity's form: title, name and id inputs, two image views, a commit
 * button, an empty-state view and the status bar spacer. The two images and the commit button are
 * each both a field and a click target. Each is found once, cast to its type, saved for unbind and
 * given a debouncing listener that calls the single onViewClicked. unbind clears all eight fields
 * and the three listeners.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View viewAuthFront;

  private View viewAuthBg;

  private View viewAuthCommit;

  /**
   * The one-argument form uses the window's decor view as root, so setContentView must already
   * have run.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Both text inputs must be ClearEditText in the layout; any other type fails here with an
    // error naming the field.
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", ClearEditText.class);
    target.authId = Utils.findRequiredViewAsType(source, R.id.auth_id, "field 'authId'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.auth_front, "field 'authFront' and method 'onViewClicked'");
    // castView checks the type of the view already found, so the field and its listener share one
    // lookup.
    target.authFront = Utils.castView(view, R.id.auth_front, "field 'authFront'", ImageView.class);
    viewAuthFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_bg, "field 'authBg' and method 'onViewClicked'");
    target.authBg = Utils.castView(view, R.id.auth_bg, "field 'authBg'", ImageView.class);
    viewAuthBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_commit, "field 'authCommit' and method 'onViewClicked'");
    target.authCommit = Utils.castView(view, R.id.auth_commit, "field 'authCommit'", AgilityStateButton.class);
    viewAuthCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.authName = null;
    target.authId = null;
    target.authFront = null;
    target.authBg = null;
    target.authCommit = null;
    target.emptyView = null;
    target.statusSub = null;

    // Listeners are removed through the saved views because the target's fields were set to null
    // just above.
    viewAuthFront.setOnClickListener(null);
    viewAuthFront = null;
    viewAuthBg.setOnClickListener(null);
    viewAuthBg = null;
    viewAuthCommit.setOnClickListener(null);
    viewAuthCommit = null;
  }
}
