/*
 * Binds EditStaffActivity's five view fields by id and routes taps on the save view to its
 * no-argument onViewClicked, then clears them in unbind.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class EditStaffActivity_ViewBinding implements Unbinder {
  private EditStaffActivity target;

  private View saveView;

  public EditStaffActivity_ViewBinding(EditStaffActivity target) {
    // Searches from the window's decor view, so the layout must be set on the activity first.
    this(target, target.getWindow().getDecorView());
  }

  public EditStaffActivity_ViewBinding(final EditStaffActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", EditText.class);
    target.staffPhone = Utils.findRequiredViewAsType(source, R.id.staff_phone, "field 'staffPhone'", TextView.class);
    target.staffPwd = Utils.findRequiredViewAsType(source, R.id.staff_pwd, "field 'staffPwd'", EditText.class);
    // statusBarSub is bound as a plain View with no cast, matching the field's type.
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
    // The save view has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; otherwise nulls the activity's view fields and detaches the save
    // listener.
    EditStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.staffName = null;
    target.staffPhone = null;
    target.staffPwd = null;
    target.statusBarSub = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
