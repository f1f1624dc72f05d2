/*
 * Binds the views of a store-registration screen to the fields of a RegisterStoreActivity and
 * routes taps on five of them to its onViewClicked(View). The constructor looks up each view by id
 * in the given root and stores it on the activity. It also keeps each clickable view in its own
 * field so that unbind can later detach the listener. unbind must run exactly once after binding;
 * it nulls the activity's view fields and the ones held here.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityRatioImageView;
import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

public class RegisterStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here means the bindings were already
   * released.
   */
  private RegisterStoreActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove the listener set
   * on it; nothing else reads them.
   */
  private View view7f090393;

  private View view7f090395;

  private View view7f090394;

  private View view7f09039e;

  private View view7f090398;

  /**
   * Searches from the window's decor view, so the activity's content must already be set before
   * this runs, or the required lookups fail.
   */
  public RegisterStoreActivity_ViewBinding(RegisterStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent from source, and castView throws if the view
   * is not of the stated class; the quoted description text only feeds that error message.
   */
  public RegisterStoreActivity_ViewBinding(final RegisterStoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'regName'", ClearEditText.class);
    target.regStoreName = Utils.findRequiredViewAsType(source, R.id.reg_store_name, "field 'regStoreName'", ClearEditText.class);
    target.deliveryType = Utils.findRequiredViewAsType(source, R.id.reg_store_deliveryType, "field 'deliveryType'", Spinner.class);
    target.regStorePhone = Utils.findRequiredViewAsType(source, R.id.reg_store_phone, "field 'regStorePhone'", ClearEditText.class);
    // For clickable views the plain View is fetched first, so the same instance can be cast into
    // the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.reg_address, "field 'regAddress' and method 'onViewClicked'");
    target.regAddress = Utils.castView(view, R.id.reg_address, "field 'regAddress'", TextView.class);
    view7f090393 = view;
    // The debouncing listener drops a click that follows too closely on another. All five handlers
    // forward the tapped view, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regIdNum = Utils.findRequiredViewAsType(source, R.id.reg_id_num, "field 'regIdNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.reg_card_front, "field 'regCardFront' and method 'onViewClicked'");
    target.regCardFront = Utils.castView(view, R.id.reg_card_front, "field 'regCardFront'", AgilityRatioImageView.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_card_back, "field 'regCardBack' and method 'onViewClicked'");
    target.regCardBack = Utils.castView(view, R.id.reg_card_back, "field 'regCardBack'", AgilityRatioImageView.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_license, "field 'regLicense' and method 'onViewClicked'");
    target.regLicense = Utils.castView(view, R.id.reg_license, "field 'regLicense'", ImageView.class);
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_confirm, "field 'regConfirm' and method 'onViewClicked'");
    target.regConfirm = Utils.castView(view, R.id.reg_confirm, "field 'regConfirm'", AgilityStateButton.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regReasonll = Utils.findRequiredViewAsType(source, R.id.reg_reason_ll, "field 'regReasonll'", LinearLayout.class);
    target.regReason = Utils.findRequiredViewAsType(source, R.id.reg_reason, "field 'regReason'", TextView.class);
    target.regFlow = Utils.findRequiredViewAsType(source, R.id.reg_flow, "field 'regFlow'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // Bound as a plain View with no cast, so any view type with this id in the layout is accepted.
    target.statusBarSub = Utils.findRequiredView(source, R.id.status_bar_sub, "field 'statusBarSub'");
  }

  @Override
  public void unbind() {
    RegisterStoreActivity target = this.target;
    // A second call finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes any later unbind fail the check above.
    this.target = null;

    target.titleName = null;
    target.regName = null;
    target.regStoreName = null;
    target.deliveryType = null;
    target.regStorePhone = null;
    target.regAddress = null;
    target.regIdNum = null;
    target.regCardFront = null;
    target.regCardBack = null;
    target.regLicense = null;
    target.regConfirm = null;
    target.regReasonll = null;
    target.regReason = null;
    target.regFlow = null;
    target.emptyView = null;
    target.statusBarSub = null;

    // Removing the listeners releases the anonymous handlers, each of which holds the activity;
    // the fields are then nulled so this object keeps no views.
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}
