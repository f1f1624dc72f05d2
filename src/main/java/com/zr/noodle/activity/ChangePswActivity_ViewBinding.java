/*
 * Binds ChangePswActivity's title and three password inputs, and routes taps on the commit button
 * to onViewClicked. A debouncing listener drops a tap that follows too closely on the previous
 * one. The commit button has no field; its view is kept in viewChangeCommit only so unbind can
 * remove the listener. unbind clears everything once and throws on a second call.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View viewChangeCommit;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Each input must be an EditText in the layout, or binding fails with an error naming the
    // field.
    target.changeOld = Utils.findRequiredViewAsType(source, R.id.change_old, "field 'changeOld'", EditText.class);
    target.changeNew = Utils.findRequiredViewAsType(source, R.id.change_new, "field 'changeNew'", EditText.class);
    target.changeConfirm = Utils.findRequiredViewAsType(source, R.id.change_confirm, "field 'changeConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_commit, "method 'onViewClicked'");
    viewChangeCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.changeOld = null;
    target.changeNew = null;
    target.changeConfirm = null;

    viewChangeCommit.setOnClickListener(null);
    viewChangeCommit = null;
  }
}
