/*
 * Connects LogoutConfirmActivity's annotated fields and its confirm button to the views in its
 * layout. Each view is found by id under a root view, and binding fails fast when one is missing
 * or has the wrong type. Confirm clicks are routed to onViewClicked, and unbind clears the fields
 * and the listener, once only.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.CompactWebView;

public class LogoutConfirmActivity_ViewBinding implements Unbinder {
  private LogoutConfirmActivity target;

  private View logoutConfirmView;

  public LogoutConfirmActivity_ViewBinding(LogoutConfirmActivity target) {
    // Uses the window's decor view as the root, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutConfirmActivity_ViewBinding(final LogoutConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CompactWebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.logout_confirm, "field 'logoutConfirm' and method 'onViewClicked'");
    target.logoutConfirm = Utils.castView(view, R.id.logout_confirm, "field 'logoutConfirm'", AgilityStateButton.class);
    logoutConfirmView = view;
    // Repeat taps within the debounce window are dropped, so a double tap does not send the
    // deletion request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutConfirmActivity target = this.target;
    // Nulling target before clearing anything makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textView = null;
    target.progressBar = null;
    target.logoutConfirm = null;

    // Detaching the listener releases the reference to the activity captured by the callback.
    logoutConfirmView.setOnClickListener(null);
    logoutConfirmView = null;
  }
}
