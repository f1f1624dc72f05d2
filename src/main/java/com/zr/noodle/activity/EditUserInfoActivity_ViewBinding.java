/*
 * Connects EditUserInfoActivity's annotated fields and its click handler to views in its layout,
 * and later detaches them. The constructor finds the title, edit box and submit button by id and
 * fails if any is missing or of the wrong type. It gives the submit and back views debouncing
 * click listeners, and both listeners forward to onViewClicked. unbind clears the activity's
 * fields and both listeners and can run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View infoSubmitView;

  private View titleBackView;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.infoDetail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'infoDetail'", EditText.class);
    // The submit view both fills a field and gets a listener, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.info_submit, "field 'infoSubmit' and method 'onViewClicked'");
    target.infoSubmit = Utils.castView(view, R.id.info_submit, "field 'infoSubmit'", AgilityStateButton.class);
    infoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.infoDetail = null;
    target.infoSubmit = null;

    infoSubmitView.setOnClickListener(null);
    infoSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
