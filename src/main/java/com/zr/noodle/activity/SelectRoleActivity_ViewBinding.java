/*
 * Binds the role-selection screen's views into SelectRoleActivity fields and wires three click
 * listeners that all forward to target.onViewClicked(v). Because the tapped view is passed along,
 * the activity can tell the two role options and the confirm button apart. The binding keeps the
 * target and each clickable view until unbind, which clears the fields and detaches the listeners;
 * unbind can succeed only once, and a second call throws.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  private View view7f0903b5;

  private View view7f0903b6;

  private View view7f0903b4;

  /**
   * Uses the window's decor view as the lookup root, so it only finds views after the activity's
   * content view has been set.
   */
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.role_one, "field 'roleOne' and method 'onViewClicked'");
    target.roleOne = Utils.castView(view, R.id.role_one, "field 'roleOne'", TextView.class);
    // The view is kept here so that unbind can remove its click listener later.
    view7f0903b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_two, "field 'roleTwo' and method 'onViewClicked'");
    target.roleTwo = Utils.castView(view, R.id.role_two, "field 'roleTwo'", TextView.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_confirm, "field 'roleConfirm' and method 'onViewClicked'");
    target.roleConfirm = Utils.castView(view, R.id.role_confirm, "field 'roleConfirm'", AgilityStateButton.class);
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.roleOne = null;
    target.roleTwo = null;
    target.roleConfirm = null;

    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
  }
}
