/*
 * Binds DeliverymanHomeFragement's layout views into its fields and sends taps on the server icon,
 * the path-programming text and the message frame to its single onViewClicked. The message frame
 * gets only a listener and no field. That is why unbind clears eight fields but detaches three
 * listeners. Lookups fail with the quoted description when a view is missing or of the wrong type,
 * and a second unbind throws.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.tab.widget.MsgView;
import com.zr.noodle.R;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;

public class DeliverymanHomeFragement_ViewBinding implements Unbinder {
  private DeliverymanHomeFragement target;

  private View serverClickView;
  private View pathProgrammingClickView;
  private View msgClickView;

  public DeliverymanHomeFragement_ViewBinding(final DeliverymanHomeFragement target, View source) {
    this.target = target;

    View view;
    target.deliverymanHomeStatus = Utils.findRequiredView(source, R.id.deliveryman_home_status, "field 'deliverymanHomeStatus'");
    // One lookup serves both the ImageView field cast below and the debounced click listener.
    view = Utils.findRequiredView(source, R.id.deliveryman_home_server, "field 'deliverymanHomeServer' and method 'onViewClicked'");
    target.deliverymanHomeServer = Utils.castView(view, R.id.deliveryman_home_server, "field 'deliverymanHomeServer'", ImageView.class);
    serverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverymanDeliveryDisplay = Utils.findRequiredViewAsType(source, R.id.deliveryman_delivery_display, "field 'deliverymanDeliveryDisplay'", RecyclerView.class);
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
    target.deliverymanBtnFr = Utils.findRequiredViewAsType(source, R.id.deliveryman_btn_fr, "field 'deliverymanBtnFr'", FrameLayout.class);
    target.deliverymanHomeMsgDot = Utils.findRequiredViewAsType(source, R.id.deliveryman_home_msg_dot, "field 'deliverymanHomeMsgDot'", MsgView.class);
    // Only the method is bound to this id, so the description names no field and no cast is done.
    view = Utils.findRequiredView(source, R.id.deliveryman_home_msg, "method 'onViewClicked'");
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliverymanHomeFragement target = this.target;
    // target is null after the first unbind, so a repeated call is reported instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared here, in the same order.
    target.deliverymanHomeStatus = null;
    target.deliverymanHomeServer = null;
    target.deliverymanDeliveryDisplay = null;
    target.deliverymanPathProgramming = null;
    target.emptyView = null;
    target.deliverymanHomeRefresh = null;
    target.deliverymanBtnFr = null;
    target.deliverymanHomeMsgDot = null;

    // Each saved view loses its listener, which removes the anonymous class's reference to the
    // fragment.
    serverClickView.setOnClickListener(null);
    serverClickView = null;
    pathProgrammingClickView.setOnClickListener(null);
    pathProgrammingClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
  }
}
