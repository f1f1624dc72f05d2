/*
 * Connects LogoutActivity's annotated fields and its Next button to the views in its layout. The
 * constructor finds each view by id under a root view and fails fast when one is missing or has
 * the wrong type. It also routes clicks on the Next button to onViewClicked, and unbind undoes all
 * of this, once only.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View logoutNextView;

  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.logoutReason = Utils.findRequiredViewAsType(source, R.id.logout_reason, "field 'logoutReason'", RecyclerView.class);
    target.logoutReasonOther = Utils.findRequiredViewAsType(source, R.id.logout_reason_other, "field 'logoutReasonOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.logout_next, "field 'logoutNext' and method 'onViewClicked'");
    target.logoutNext = Utils.castView(view, R.id.logout_next, "field 'logoutNext'", AgilityStateButton.class);
    logoutNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not launch two
    // confirm screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.logoutReason = null;
    target.logoutReasonOther = null;
    target.logoutNext = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // callback.
    logoutNextView.setOnClickListener(null);
    logoutNextView = null;
  }
}
