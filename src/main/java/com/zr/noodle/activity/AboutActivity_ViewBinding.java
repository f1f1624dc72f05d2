/*
 * Wires AboutActivity's fields and click handlers to the views of its layout and releases them in
 * unbind. The one-argument constructor searches the window's decor view; the other takes any root
 * view. Each id is looked up, and a missing view or one of the wrong type fails with an error
 * naming the field or method. Both document entries reach onViewClicked through debouncing
 * listeners.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View viewAboutAgreement;

  private View viewAboutPrivacy;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.aboutName = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'aboutName'", TextView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_agreement, "method 'onViewClicked'");
    viewAboutAgreement = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy, "method 'onViewClicked'");
    viewAboutPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Bindings can be released once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusSub = null;
    target.titleName = null;
    target.aboutName = null;
    target.aboutVersion = null;

    viewAboutAgreement.setOnClickListener(null);
    viewAboutAgreement = null;
    viewAboutPrivacy.setOnClickListener(null);
    viewAboutPrivacy = null;
  }
}
