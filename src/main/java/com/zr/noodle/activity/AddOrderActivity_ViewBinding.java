/*
 * Wires AddOrderActivity to its layout. The constructor looks up each view by id under a root
 * view, casts it to the field's declared type and assigns it to the activity. The car_delete and
 * car_select views also get click handlers, and both forward to the activity's onViewClicked.
 * Those two views are kept in fields so that unbind can later clear every assigned field and
 * detach both listeners. Binding must run after the layout is set, and unbind may run only once
 * per binding.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.zr.noodle.R;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.MaxHeightRecyclerView;
import com.zr.noodle.view.PriceTextView;
import com.zr.noodle.view.ShopCarView;

public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private AddOrderActivity target;

  /**
   * Keeps the car_delete view so unbind can remove its click listener.
   */
  private View view7f0900c5;

  /**
   * Keeps the car_select view, held for the same reason.
   */
  private View view7f0900c4;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * already or the required lookups fail.
   */
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has
    // another type; the quoted description names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.addDisplay = Utils.findRequiredViewAsType(source, R.id.add_display, "field 'addDisplay'", RecyclerView.class);
    target.blackview = Utils.findRequiredView(source, R.id.blackview, "field 'blackview'");
    // car_delete is both a field and a click target, so it is found once as a plain View and then
    // cast, letting the same instance receive the listener.
    view = Utils.findRequiredView(source, R.id.car_delete, "field 'carDelete' and method 'onViewClicked'");
    target.carDelete = Utils.castView(view, R.id.car_delete, "field 'carDelete'", TextView.class);
    view7f0900c5 = view;
    // The clicked view is passed on unchanged, so onViewClicked can tell car_delete from
    // car_select by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carRecyclerview = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'carRecyclerview'", MaxHeightRecyclerView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
    target.carNonselect = Utils.findRequiredViewAsType(source, R.id.car_nonselect, "field 'carNonselect'", TextView.class);
    target.carPrice = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'carPrice'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.car_select, "field 'carSelect' and method 'onViewClicked'");
    target.carSelect = Utils.castView(view, R.id.car_select, "field 'carSelect'", TextView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amountContainer'", LinearLayout.class);
    target.carCommit = Utils.findRequiredViewAsType(source, R.id.car_commit, "field 'carCommit'", TextView.class);
    target.carRl = Utils.findRequiredViewAsType(source, R.id.car_rl, "field 'carRl'", RelativeLayout.class);
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    target.carBadge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'carBadge'", MsgView.class);
    target.carMainfl = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'carMainfl'", ShopCarView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.addRefresh = Utils.findRequiredViewAsType(source, R.id.add_refresh, "field 'addRefresh'", AdvanceSwipeRefreshLayout.class);
    target.statusSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    AddOrderActivity target = this.target;
    // A second call finds target already cleared and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addDisplay = null;
    target.blackview = null;
    target.carDelete = null;
    target.carRecyclerview = null;
    target.carContainer = null;
    target.carNonselect = null;
    target.carPrice = null;
    target.carSelect = null;
    target.amountContainer = null;
    target.carCommit = null;
    target.carRl = null;
    target.ivShopCar = null;
    target.carBadge = null;
    target.carMainfl = null;
    target.rootview = null;
    target.emptyView = null;
    target.addRefresh = null;
    target.statusSub = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // activity.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
