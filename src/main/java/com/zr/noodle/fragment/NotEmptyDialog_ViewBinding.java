/*
 * Wires NotEmptyDialog's views: it looks up the title, tip, divider and both button views by id
 * and stores them in the dialog's fields. The two buttons are also kept in their own fields and
 * given click listeners that forward to onViewClicked. unbind reverses all of this: it nulls the
 * dialog's fields, detaches both listeners and drops its own references. A required view that is
 * missing, or a view of the wrong class, makes the lookup fail at construction.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class NotEmptyDialog_ViewBinding implements Unbinder {
  private NotEmptyDialog target;

  /**
   * Kept apart from the dialog's fields, so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View dialogLeftView;

  private View dialogRightView;

  public NotEmptyDialog_ViewBinding(final NotEmptyDialog target, View source) {
    this.target = target;

    View view;
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'dialogName'", TextView.class);
    target.dialogTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'dialogTips'", TextView.class);
    // One lookup serves both as the dialogLeft field and as the view for the click listener.
    view = Utils.findRequiredView(source, R.id.dialog_left, "field 'dialogLeft' and method 'onViewClicked'");
    target.dialogLeft = Utils.castView(view, R.id.dialog_left, "field 'dialogLeft'", TextView.class);
    dialogLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_right, "field 'dialogRight' and method 'onViewClicked'");
    target.dialogRight = Utils.castView(view, R.id.dialog_right, "field 'dialogRight'", TextView.class);
    dialogRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLine = Utils.findRequiredView(source, R.id.dialog_line, "field 'dialogLine'");
  }

  @Override
  public void unbind() {
    NotEmptyDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogName = null;
    target.dialogTips = null;
    target.dialogLeft = null;
    target.dialogRight = null;
    target.dialogLine = null;

    // Detaching the listener removes the buttons' path back to the dialog.
    dialogLeftView.setOnClickListener(null);
    dialogLeftView = null;
    dialogRightView.setOnClickListener(null);
    dialogRightView = null;
  }
}
