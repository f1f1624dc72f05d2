/*
 * Binds the count dialog's title, amount editor, cancel, commit and total views from an inflated
 * layout into fields of an EditCountDialog, and routes taps on cancel and commit to its
 * onViewClicked. The constructor does every lookup at once, and unbind reverses them and may run
 * only once per binding.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.AmountView;

public class EditCountDialog_ViewBinding implements Unbinder {
  private EditCountDialog target;

  /**
   * Kept so unbind can detach the click listener even after the target's countCancel field has
   * been set to null.
   */
  private View countCancelView;

  private View countCommitView;

  public EditCountDialog_ViewBinding(EditCountDialog target, View source) {
    this.target = target;

    target.countTitle = Utils.findRequiredViewAsType(source, R.id.count_title, "field 'countTitle'", TextView.class);
    target.countEdit = Utils.findRequiredViewAsType(source, R.id.count_edit, "field 'countEdit'", AmountView.class);
    View view;
    // The description string is used only in the exception raised when the id is missing from the
    // layout, so a layout without count_cancel fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.count_cancel, "field 'countCancel' and method 'onViewClicked'");
    target.countCancel = Utils.castView(view, R.id.count_cancel, "field 'countCancel'", TextView.class);
    countCancelView = view;
    // Debounced listener: after a tap, further taps are ignored until the main thread runs the
    // re-enable it posts, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_commit, "field 'countCommit' and method 'onViewClicked'");
    target.countCommit = Utils.castView(view, R.id.count_commit, "field 'countCommit'", TextView.class);
    countCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.countTotal = Utils.findRequiredViewAsType(source, R.id.count_total, "field 'countTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCountDialog target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTitle = null;
    target.countEdit = null;
    target.countCancel = null;
    target.countCommit = null;
    target.countTotal = null;

    countCancelView.setOnClickListener(null);
    countCancelView = null;
    countCommitView.setOnClickListener(null);
    countCommitView = null;
  }
}
