/*
 * Connects a NewAddressActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the activity's fields. Taps on the area row and the commit
 * button reach the activity's onViewClicked through debounced listeners. unbind reverses this by
 * nulling the fields and detaching both listeners, and it can succeed only once per binding.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields; unbind sets it to null, and that null is
   * how a second call is detected.
   */
  private NewAddressActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still detach the listener after that
   * field has been nulled.
   */
  private View addressAreallView;

  private View addressCommitView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // With no explicit source, views are searched across the whole window, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", EditText.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", TextView.class);
    // This description goes into the error thrown when the id is missing, naming both the field
    // and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.address_areall, "field 'addressAreall' and method 'onViewClicked'");
    target.addressAreall = Utils.castView(view, R.id.address_areall, "field 'addressAreall'", LinearLayout.class);
    addressAreallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_commit, "field 'addressCommit' and method 'onViewClicked'");
    target.addressCommit = Utils.castView(view, R.id.address_commit, "field 'addressCommit'", AgilityStateButton.class);
    addressCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // A repeated unbind finds target null and throws instead of touching the listeners a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressArea = null;
    target.addressAreall = null;
    target.addressDetail = null;
    target.addressCommit = null;
    target.statusBarSub = null;

    addressAreallView.setOnClickListener(null);
    addressAreallView = null;
    addressCommitView.setOnClickListener(null);
    addressCommitView = null;
  }
}
