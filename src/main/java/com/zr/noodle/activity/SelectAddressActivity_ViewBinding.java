/*
 * Binds SelectAddressActivity's six annotated views by id from a root view and connects the
 * address_new view to its no-argument onViewClicked. unbind may be called only once; it nulls
 * those fields and removes the one click listener kept in view2131296359.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * Kept only so that unbind can detach the listener set in the constructor.
   */
  private View view2131296359;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Searches from the decor view, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ClearEditText.class);
    target.addressDisplay = Utils.findRequiredViewAsType(source, R.id.address_display, "field 'addressDisplay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_new, "field 'addressNew' and method 'onViewClicked'");
    target.addressNew = Utils.castView(view, R.id.address_new, "field 'addressNew'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSearch = null;
    target.addressDisplay = null;
    target.addressNew = null;
    target.emptyView = null;
    target.statusBarSub = null;

    // Detaching the listener drops the handler's hold on the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
