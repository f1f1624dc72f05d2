/*
 * Binds the views of DeliverymanHomeFragementBackUp's layout into that fragment's fields and sends
 * taps on the message frame and the path-programming text to the fragment's onViewClicked. The
 * constructor looks up each id under the given source view. Each lookup fails with its quoted
 * description if the view is absent or of the wrong type. The two tapped views are kept so that
 * unbind can detach their listeners. unbind may run only once, and afterwards every bound field of
 * the fragment is null.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.zr.noodle.R;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;

public class DeliverymanHomeFragementBackUp_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeliverymanHomeFragementBackUp target;

  /**
   * Kept only so unbind can clear its listener; the fragment's deliverymanHomeMsg field holds the
   * same object cast to FrameLayout.
   */
  private View msgClickView;
  private View pathProgrammingClickView;

  public DeliverymanHomeFragementBackUp_ViewBinding(final DeliverymanHomeFragementBackUp target,
      View source) {
    this.target = target;

    View view;
    // The status bar spacer is stored as a plain View, so no type cast is checked for it.
    target.deliverymanHomeStatus = Utils.findRequiredView(source, R.id.deliveryman_home_status, "field 'deliverymanHomeStatus'");
    target.deliverymanHomeMsgDot = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_msg_dot, "field 'deliverymanHomeMsgDot'", MsgView.class);
    // The view is looked up once as a plain View so the same object serves both the field cast on
    // the next line and the click listener. The description names both uses so that a failure
    // message covers each.
    view = Utils.findRequiredView(source, R.id.deliveryman_home_msg, "field 'deliverymanHomeMsg' and method 'onViewClicked'");
    target.deliverymanHomeMsg = Utils.castView(view, R.id.deliveryman_home_msg, "field 'deliverymanHomeMsg'", FrameLayout.class);
    msgClickView = view;
    // This is a debounced listener, so rapid repeat taps are not all delivered. Both tapped views
    // forward to the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverymanHomeInfo = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_info, "field 'deliverymanHomeInfo'", TextView.class);
    target.deliverymanNumberPlate = Utils.findRequiredViewAsType(source, R.id.deliveryman_number_plate, "field 'deliverymanNumberPlate'", TextView.class);
    target.deliverymanJobNumber = Utils.findRequiredViewAsType(source, R.id.deliveryman_job_number, "field 'deliverymanJobNumber'", TextView.class);
    target.deliverymanHomeBanner = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_banner, "field 'deliverymanHomeBanner'", Banner.class);
    target.deliverymanHomeNotice = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_notice, "field 'deliverymanHomeNotice'", ViewFlipper.class);
    target.deliverymanDeliveryDisplay = Utils.findRequiredViewAsType(source, R.id.deliveryman_delivery_display, "field 'deliverymanDeliveryDisplay'", RecyclerView.class);
    // The local view is reused for the second tapped view; msgClickView already holds the first,
    // so overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.deliveryman_path_programming, "field 'deliverymanPathProgramming' and method 'onViewClicked'");
    target.deliverymanPathProgramming = Utils.castView(view, R.id.deliveryman_path_programming, "field 'deliverymanPathProgramming'", TextView.class);
    pathProgrammingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.deliverymanHomeRefresh = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_refresh, "field 'deliverymanHomeRefresh'", AdvanceSwipeRefreshLayout.class);
    target.deliverymanHomeHead = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_head, "field 'deliverymanHomeHead'", ImageView.class);
    target.deliverymanBtnFr = Utils.findRequiredViewAsType(source, R.id.deliveryman_btn_fr, "field 'deliverymanBtnFr'", FrameLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.deliverymanHomeCl = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_cl, "field 'deliverymanHomeCl'", CoordinatorLayout.class);
    target.emptyOrder = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'emptyOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local before being nulled, so the fragment's fields can still be
    // cleared below.
    DeliverymanHomeFragementBackUp target = this.target;
    // A second call throws instead of silently repeating, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view tree be collected while the fragment
    // object lives on.
    target.deliverymanHomeStatus = null;
    target.deliverymanHomeMsgDot = null;
    target.deliverymanHomeMsg = null;
    target.deliverymanHomeInfo = null;
    target.deliverymanNumberPlate = null;
    target.deliverymanJobNumber = null;
    target.deliverymanHomeBanner = null;
    target.deliverymanHomeNotice = null;
    target.deliverymanDeliveryDisplay = null;
    target.deliverymanPathProgramming = null;
    target.emptyView = null;
    target.deliverymanHomeRefresh = null;
    target.deliverymanHomeHead = null;
    target.deliverymanBtnFr = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.deliverymanHomeCl = null;
    target.emptyOrder = null;

    // The anonymous listeners capture the fragment. Removing them cuts that reference from the
    // views, and nulling the fields releases the views from this binding.
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    pathProgrammingClickView.setOnClickListener(null);
    pathProgrammingClickView = null;
  }
}
