/*
 * Binds HomeFragment's view fields by id in an inflated layout and sends five clickable views to
 * its single onViewClicked(View), then reverses both in unbind. Fourteen fields are assigned, and
 * every lookup is required, so the layout must contain each listed id. Three of the clickable
 * views are also fields, while car_delete and car_container are bound only for clicks and kept
 * just so their listeners can be removed. unbind clears the target, nulls each field, detaches
 * every listener and throws if called a second time.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.zr.noodle.R;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;

/**
 * Keeps the target and the five click-bound views from construction until unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View homeServerClickView;
  private View homeMsgClickView;
  private View homeNewOrderClickView;
  private View carDeleteClickView;
  private View carContainerClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The homeStatus field is filled from the mine_status id; the description string names the
    // field in the exception thrown when that id is absent.
    target.homeStatus = Utils.findRequiredView(source, R.id.mine_status, "field 'homeStatus'");
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.home_server, "field 'homeServer' and method 'onViewClicked'");
    target.homeServer = Utils.castView(view, R.id.home_server, "field 'homeServer'", ImageView.class);
    homeServerClickView = view;
    // Every clickable view calls the same onViewClicked, so that method must tell them apart by
    // the clicked view's id; the debouncing wrapper filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeMsgDot = Utils.findRequiredViewAsType(source, R.id.home_msg_dot, "field 'homeMsgDot'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'onViewClicked'");
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", FrameLayout.class);
    homeMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'homeName'", TextView.class);
    target.homeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddress'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeNotice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'homeNotice'", ViewFlipper.class);
    target.homeDisplay = Utils.findRequiredViewAsType(source, R.id.home_display, "field 'homeDisplay'", RecyclerView.class);
    // AsType lookups also check the class, so a layout that changes the view's type fails here
    // rather than at first use.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", AdvanceSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_new_order, "field 'homeNewOrder' and method 'onViewClicked'");
    target.homeNewOrder = Utils.castView(view, R.id.home_new_order, "field 'homeNewOrder'", ImageView.class);
    homeNewOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // No field holds this view; only its click-view reference keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.car_delete, "method 'onViewClicked'");
    carDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_container, "method 'onViewClicked'");
    carContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatus = null;
    target.homeServer = null;
    target.homeMsgDot = null;
    target.homeMsg = null;
    target.homeName = null;
    target.homeAddress = null;
    target.homeBanner = null;
    target.homeNotice = null;
    target.homeDisplay = null;
    target.rootview = null;
    target.appBar = null;
    target.homeRefresh = null;
    target.homeNewOrder = null;
    target.emptyView = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind; all
    // five are cleared, including the two that have no field.
    homeServerClickView.setOnClickListener(null);
    homeServerClickView = null;
    homeMsgClickView.setOnClickListener(null);
    homeMsgClickView = null;
    homeNewOrderClickView.setOnClickListener(null);
    homeNewOrderClickView = null;
    carDeleteClickView.setOnClickListener(null);
    carDeleteClickView = null;
    carContainerClickView.setOnClickListener(null);
    carContainerClickView = null;
  }
}
