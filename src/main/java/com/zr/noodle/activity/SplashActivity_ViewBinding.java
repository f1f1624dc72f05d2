/*
 * Binds the splash screen's splashCommit text view and makes a tap on it call
 * SplashActivity.onViewClicked, which reopens the agreement dialog. unbind clears the field and
 * removes the listener, and throws if called a second time.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f0903f4;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout has no splash_commit view, so the activity can use
    // the field without null checks.
    view = Utils.findRequiredView(source, R.id.splash_commit, "field 'splashCommit' and method 'onViewClicked'");
    target.splashCommit = Utils.castView(view, R.id.splash_commit, "field 'splashCommit'", TextView.class);
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashCommit = null;

    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
  }
}
