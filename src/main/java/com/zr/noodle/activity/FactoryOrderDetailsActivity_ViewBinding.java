/*
 * Looks up each view a FactoryOrderDetailsActivity needs in a source view tree and stores it in
 * the activity's fields. It also sends clicks on the call icon and the upload button to the
 * activity's onViewClicked. The two clickable views are kept in their own fields so that unbind
 * can later detach their listeners and null every field it filled. unbind works only once; a
 * second call finds target already null and throws IllegalStateException.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

public class FactoryOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FactoryOrderDetailsActivity target;

  /**
   * Holds the order_call view so that unbind can remove the click listener set on it.
   */
  private View view7f0902db;

  /**
   * Holds the order_upload view for the same reason as view7f0902db.
   */
  private View view7f09032a;

  public FactoryOrderDetailsActivity_ViewBinding(FactoryOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FactoryOrderDetailsActivity_ViewBinding(final FactoryOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    target.deliverymanHead = Utils.findRequiredViewAsType(source, R.id.deliveryman_head, "field 'deliverymanHead'", ImageView.class);
    target.deliverymanName = Utils.findRequiredViewAsType(source, R.id.deliveryman_name, "field 'deliverymanName'", TextView.class);
    target.deliverymanInfo = Utils.findRequiredViewAsType(source, R.id.deliveryman_info, "field 'deliverymanInfo'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same instance both fills
    // orderCall and gets the click listener.
    view = Utils.findRequiredView(source, R.id.order_call, "field 'orderCall' and method 'onViewClicked'");
    target.orderCall = Utils.castView(view, R.id.order_call, "field 'orderCall'", ImageView.class);
    view7f0902db = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderProducts = Utils.findRequiredViewAsType(source, R.id.order_products, "field 'orderProducts'", RecyclerView.class);
    target.orderProgress = Utils.findRequiredViewAsType(source, R.id.order_progress, "field 'orderProgress'", TextView.class);
    target.orderChildDisplay = Utils.findRequiredViewAsType(source, R.id.order_child_display, "field 'orderChildDisplay'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // statusSub is bound as a plain View with no cast, so any view type under that id is accepted.
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
    view = Utils.findRequiredView(source, R.id.order_upload, "field 'orderUpload' and method 'onViewClicked'");
    target.orderUpload = Utils.castView(view, R.id.order_upload, "field 'orderUpload'", AgilityStateButton.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FactoryOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.orderInfo = null;
    target.deliverymanHead = null;
    target.deliverymanName = null;
    target.deliverymanInfo = null;
    target.orderCall = null;
    target.orderProducts = null;
    target.orderProgress = null;
    target.orderChildDisplay = null;
    target.titleName = null;
    target.emptyView = null;
    target.statusSub = null;
    target.orderUpload = null;

    // The anonymous listeners capture target, so they are cleared to stop the views from keeping
    // the activity reachable.
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}
