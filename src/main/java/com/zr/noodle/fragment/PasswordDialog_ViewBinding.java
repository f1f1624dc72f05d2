/*
 * Fills PasswordDialog's four view fields by id and sends clicks on forget, cancle and commit to
 * onViewClicked through debouncing listeners. unbind clears the fields, removes those listeners,
 * and can run only once.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  /**
   * The clicked views are kept so that unbind can remove their listeners later.
   */
  private View forgetClickView;

  private View cancleClickView;

  private View commitClickView;

  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetClickView = view;
    // The debouncing listener drops a repeated click that arrives right after one it has just
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    // The first unbind sets target to null, so calling it again throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass = null;
    target.forget = null;
    target.cancle = null;
    target.commit = null;

    // The anonymous listeners hold a reference to target, so they are removed here to stop the
    // views from keeping the dialog reachable.
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
