/*
 * Connects MineFragment's layout views to its fields and routes their clicks to onViewClicked. The
 * constructor looks up each id in the source view, casts the view to the field's type and stores
 * it on the fragment. For each clickable id it also attaches a listener that forwards the clicked
 * view. Each clickable view is also kept in a private field here so that unbind can later detach
 * its listener. unbind may run only once: it nulls the fragment's fields, removes every listener,
 * and throws if it is called again.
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

/**
 * Returned to the fragment as its Unbinder. It holds the fragment strongly until unbind clears
 * target.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private MineFragment target;

  /**
   * The click-view fields exist so that unbind can remove each listener. For mine_switch_account
   * and mine_qr_record, which have no fragment field, these private fields are the only reference
   * kept.
   */
  private View homeMsgClickView;
  private View mineSettingClickView;
  private View mineOrdertotalClickView;
  private View minePayClickView;
  private View mineOrderSendFlClickView;
  private View mineOrderReceiveClickView;
  private View mineOrderFinishClickView;
  private View minePswClickView;
  private View mineFeedbackClickView;
  private View mineAboutClickView;
  private View mineExitClickView;
  private View mineAddressClickView;
  private View mineOrderCancleClickView;
  private View mineServerClickView;
  private View mineSwitchAccountClickView;
  private View mineQrRecordClickView;

  /**
   * A missing id makes Utils.findRequiredView throw IllegalStateException carrying the quoted
   * description. A view of the wrong class fails the same way in castView or
   * findRequiredViewAsType. The layout must therefore contain every id listed here, with a
   * matching view type.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // mineStatus is declared as a plain View, so findRequiredView with no cast is enough.
    target.mineStatus = Utils.findRequiredView(source, R.id.mine_status, "field 'mineStatus'");
    target.homeMsgDot = Utils.findRequiredViewAsType(source, R.id.home_msg_dot, "field 'homeMsgDot'", MsgView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the fragment
    // field, saved for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'onViewClicked'");
    // castView checks the same view against FrameLayout before storing it. The description passed
    // here is the text that appears in the exception message.
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", FrameLayout.class);
    homeMsgClickView = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced listener
    // until a runnable it posts enables them again on a later main-loop pass. doClick forwards the
    // clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
    mineSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched with findRequiredViewAsType, which looks up and casts in one
    // step; they get no listener.
    target.homeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'homeName'", TextView.class);
    target.homeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_ordertotal, "field 'mineOrdertotal' and method 'onViewClicked'");
    target.mineOrdertotal = Utils.castView(view, R.id.mine_ordertotal, "field 'mineOrdertotal'", LinearLayout.class);
    mineOrdertotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badge views are MsgView instances. They are only stored here; MineFragment sets their text
    // and visibility.
    target.mineOrderPayCount = Utils.findRequiredViewAsType(source, R.id.mine_order_pay_count, "field 'mineOrderPayCount'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_pay, "field 'minePay' and method 'onViewClicked'");
    target.minePay = Utils.castView(view, R.id.mine_pay, "field 'minePay'", FrameLayout.class);
    minePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineOrderSendCount = Utils.findRequiredViewAsType(source, R.id.mine_order_send_count, "field 'mineOrderSendCount'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_order_send_fl, "field 'mineOrderSendFl' and method 'onViewClicked'");
    target.mineOrderSendFl = Utils.castView(view, R.id.mine_order_send_fl, "field 'mineOrderSendFl'", FrameLayout.class);
    mineOrderSendFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineOrderReceiveCount = Utils.findRequiredViewAsType(source, R.id.mine_order_receive_count, "field 'mineOrderReceiveCount'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_order_receive, "field 'mineOrderReceive' and method 'onViewClicked'");
    target.mineOrderReceive = Utils.castView(view, R.id.mine_order_receive, "field 'mineOrderReceive'", FrameLayout.class);
    mineOrderReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineOrderFinishCount = Utils.findRequiredViewAsType(source, R.id.mine_order_finish_count, "field 'mineOrderFinishCount'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.mine_order_finish, "field 'mineOrderFinish' and method 'onViewClicked'");
    target.mineOrderFinish = Utils.castView(view, R.id.mine_order_finish, "field 'mineOrderFinish'", FrameLayout.class);
    mineOrderFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_psw, "field 'minePsw' and method 'onViewClicked'");
    target.minePsw = Utils.castView(view, R.id.mine_psw, "field 'minePsw'", TextView.class);
    minePswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "field 'mineFeedback' and method 'onViewClicked'");
    target.mineFeedback = Utils.castView(view, R.id.mine_feedback, "field 'mineFeedback'", TextView.class);
    mineFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "field 'mineAbout' and method 'onViewClicked'");
    target.mineAbout = Utils.castView(view, R.id.mine_about, "field 'mineAbout'", TextView.class);
    mineAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exit, "field 'mineExit' and method 'onViewClicked'");
    target.mineExit = Utils.castView(view, R.id.mine_exit, "field 'mineExit'", TextView.class);
    mineExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onViewClicked'");
    target.mineAddress = Utils.castView(view, R.id.mine_address, "field 'mineAddress'", TextView.class);
    mineAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_cancle, "field 'mineOrderCancle' and method 'onViewClicked'");
    target.mineOrderCancle = Utils.castView(view, R.id.mine_order_cancle, "field 'mineOrderCancle'", FrameLayout.class);
    mineOrderCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineNoLicence = Utils.findRequiredViewAsType(source, R.id.mine_no_licence, "field 'mineNoLicence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_server, "field 'mineServer' and method 'onViewClicked'");
    target.mineServer = Utils.castView(view, R.id.mine_server, "field 'mineServer'", LinearLayout.class);
    mineServerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineServerPhone = Utils.findRequiredViewAsType(source, R.id.mine_server_phone, "field 'mineServerPhone'", TextView.class);
    // This id has a click binding only and no fragment field, so the description names just the
    // method, and the view is kept only in the private field below.
    view = Utils.findRequiredView(source, R.id.mine_switch_account, "method 'onViewClicked'");
    mineSwitchAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as mine_switch_account: a click binding only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_qr_record, "method 'onViewClicked'");
    mineQrRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reached from MineFragment.onDestroy through its Unbinder field.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Because target is copied to a local and the field is nulled first, a second call finds null
    // and throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field so the fragment holds no views after unbind; code that reads one of
    // these fields afterwards gets null.
    target.mineStatus = null;
    target.homeMsgDot = null;
    target.homeMsg = null;
    target.mineSetting = null;
    target.homeName = null;
    target.homeAddress = null;
    target.mineOrdertotal = null;
    target.mineOrderPayCount = null;
    target.minePay = null;
    target.mineOrderSendCount = null;
    target.mineOrderSendFl = null;
    target.mineOrderReceiveCount = null;
    target.mineOrderReceive = null;
    target.mineOrderFinishCount = null;
    target.mineOrderFinish = null;
    target.minePsw = null;
    target.mineFeedback = null;
    target.mineAbout = null;
    target.mineExit = null;
    target.mineAddress = null;
    target.mineOrderCancle = null;
    target.mineNoLicence = null;
    target.mineServer = null;
    target.mineServerPhone = null;

    // Each listener is removed so the views stop holding the anonymous listeners, which capture
    // the fragment. The saved click view is then dropped as well.
    homeMsgClickView.setOnClickListener(null);
    homeMsgClickView = null;
    mineSettingClickView.setOnClickListener(null);
    mineSettingClickView = null;
    mineOrdertotalClickView.setOnClickListener(null);
    mineOrdertotalClickView = null;
    minePayClickView.setOnClickListener(null);
    minePayClickView = null;
    mineOrderSendFlClickView.setOnClickListener(null);
    mineOrderSendFlClickView = null;
    mineOrderReceiveClickView.setOnClickListener(null);
    mineOrderReceiveClickView = null;
    mineOrderFinishClickView.setOnClickListener(null);
    mineOrderFinishClickView = null;
    minePswClickView.setOnClickListener(null);
    minePswClickView = null;
    mineFeedbackClickView.setOnClickListener(null);
    mineFeedbackClickView = null;
    mineAboutClickView.setOnClickListener(null);
    mineAboutClickView = null;
    mineExitClickView.setOnClickListener(null);
    mineExitClickView = null;
    mineAddressClickView.setOnClickListener(null);
    mineAddressClickView = null;
    mineOrderCancleClickView.setOnClickListener(null);
    mineOrderCancleClickView = null;
    mineServerClickView.setOnClickListener(null);
    mineServerClickView = null;
    // Views that have click bindings only are detached the same way, even though they never had
    // fragment fields.
    mineSwitchAccountClickView.setOnClickListener(null);
    mineSwitchAccountClickView = null;
    mineQrRecordClickView.setOnClickListener(null);
    mineQrRecordClickView = null;
  }
}
