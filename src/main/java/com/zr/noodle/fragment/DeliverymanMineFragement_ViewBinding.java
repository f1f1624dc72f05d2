/*
 * Binds the views of a DeliverymanMineFragement layout to the fragment's fields, and sends clicks
 * on twelve of those views to its single onViewClicked(View) handler. The constructor looks up
 * each id in the source view and casts it to the field's type where one is declared. It keeps
 * every clickable view in its own field so that unbind can detach that view's listener later.
 * unbind nulls the fragment's fields, removes the listeners and drops the target; a second call
 * throws IllegalStateException.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.zr.noodle.R;

public class DeliverymanMineFragement_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null value marks bindings that
   * are already cleared.
   */
  private DeliverymanMineFragement target;

  /**
   * Each view7f… field holds one clickable view from the constructor, kept only so unbind can call
   * setOnClickListener(null) on it. The twelve fields match the twelve listeners one to one.
   */
  private View view7f0901c8;

  private View view7f090291;

  private View view7f09028c;

  private View view7f09028e;

  private View view7f090277;

  private View view7f09028b;

  private View view7f090279;

  private View view7f090272;

  private View view7f090278;

  private View view7f090274;

  private View view7f09027b;

  private View view7f090293;

  /**
   * Each findRequiredView call throws if its id is absent from source, and the description string
   * names the field or method in that error. So the layout must contain every id listed here.
   */
  public DeliverymanMineFragement_ViewBinding(final DeliverymanMineFragement target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so the same instance gets the cast field, the
    // view7f… field and the listener.
    View view;
    target.deliverymanHomeStatus = Utils.findRequiredView(source, R.id.deliveryman_home_status, "field 'deliverymanHomeStatus'");
    target.homeMsgDot = Utils.findRequiredViewAsType(source, R.id.home_msg_dot, "field 'homeMsgDot'", MsgView.class);
    // Views that are both a field and a click target are found as a plain View first and then
    // cast. This lets the listener and the stored field share one lookup.
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'onViewClicked'");
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", FrameLayout.class);
    view7f0901c8 = view;
    // The debouncing listener drops a click that comes before the previous debounced click has
    // finished its frame. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked has to branch on v.getId() to
        // tell the twelve sources apart.
        target.onViewClicked(v);
      }
    });
    target.mineSetting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.availableBalance = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'availableBalance'", TextView.class);
    target.drawerBalance = Utils.findRequiredViewAsType(source, R.id.drawer_balance, "field 'drawerBalance'", TextView.class);
    target.availableIntegral = Utils.findRequiredViewAsType(source, R.id.available_integral, "field 'availableIntegral'", TextView.class);
    target.drawerIntegral = Utils.findRequiredViewAsType(source, R.id.drawer_integral, "field 'drawerIntegral'", TextView.class);
    target.mineTop = Utils.findRequiredViewAsType(source, R.id.mine_top, "field 'mineTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_staff, "field 'mineStaff' and method 'onViewClicked'");
    target.mineStaff = Utils.castView(view, R.id.mine_staff, "field 'mineStaff'", TextView.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_purchase_logs, "field 'minePurchaseLogs' and method 'onViewClicked'");
    target.minePurchaseLogs = Utils.castView(view, R.id.mine_purchase_logs, "field 'minePurchaseLogs'", TextView.class);
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineBalanceLi = Utils.findRequiredViewAsType(source, R.id.mine_balance_li, "field 'mineBalanceLi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_server, "field 'mineServer' and method 'onViewClicked'");
    target.mineServer = Utils.castView(view, R.id.mine_server, "field 'mineServer'", LinearLayout.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineServerPhone = Utils.findRequiredViewAsType(source, R.id.mine_server_phone, "field 'mineServerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_check, "field 'mineCheck' and method 'onViewClicked'");
    target.mineCheck = Utils.castView(view, R.id.mine_check, "field 'mineCheck'", TextView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mine_psw, and the clickable views after it, have no field in the fragment. Only the listener
    // is bound, and the view is kept here just for unbinding.
    view = Utils.findRequiredView(source, R.id.mine_psw, "method 'onViewClicked'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'onViewClicked'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exit, "method 'onViewClicked'");
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_balance, "method 'onViewClicked'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral, "method 'onViewClicked'");
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_switch_account, "method 'onViewClicked'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once, after the constructor. It clears fields before listeners, so the
   * fragment no longer reaches any view once it returns.
   */
  @Override
  public void unbind() {
    DeliverymanMineFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen views declared as fields are cleared here. The listener-only views were
    // never stored on the fragment.
    target.deliverymanHomeStatus = null;
    target.homeMsgDot = null;
    target.homeMsg = null;
    target.mineSetting = null;
    target.userHead = null;
    target.userName = null;
    target.userInfo = null;
    target.availableBalance = null;
    target.drawerBalance = null;
    target.availableIntegral = null;
    target.drawerIntegral = null;
    target.mineTop = null;
    target.mineStaff = null;
    target.minePurchaseLogs = null;
    target.mineBalanceLi = null;
    target.mineServer = null;
    target.mineServerPhone = null;
    target.mineCheck = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable. Each field is then nulled.
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
  }
}
