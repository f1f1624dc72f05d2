/*
 * Binds the stage dialog's name field and its two buttons into EditStageDialog, and sends both
 * buttons' debounced taps to its onViewClicked. unbind clears them and may run only once.
 */
package com.zr.noodle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;

public class EditStageDialog_ViewBinding implements Unbinder {
  private EditStageDialog target;

  private View stageCancelView;

  private View stageCommitView;

  public EditStageDialog_ViewBinding(EditStageDialog target, View source) {
    this.target = target;

    target.stageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'stageName'", ClearEditText.class);
    View view;
    // The stage_cancel view is stored in the field vrSave. onViewClicked switches on the id, not
    // on the field name.
    view = Utils.findRequiredView(source, R.id.stage_cancel, "field 'vrSave' and method 'onViewClicked'");
    target.vrSave = Utils.castView(view, R.id.stage_cancel, "field 'vrSave'", AgilityStateButton.class);
    stageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stage_commit, "field 'vrCommit' and method 'onViewClicked'");
    target.vrCommit = Utils.castView(view, R.id.stage_commit, "field 'vrCommit'", AgilityStateButton.class);
    stageCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind throw instead of clearing fields twice.
    EditStageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stageName = null;
    target.vrSave = null;
    target.vrCommit = null;

    // Listeners are removed through the kept view references because the target's fields were
    // already set to null above.
    stageCancelView.setOnClickListener(null);
    stageCancelView = null;
    stageCommitView.setOnClickListener(null);
    stageCommitView = null;
  }
}
