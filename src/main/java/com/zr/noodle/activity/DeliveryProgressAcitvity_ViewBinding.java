/*
 * Connects DeliveryProgressAcitvity's @BindView fields and its onViewClicked handler to views in
 * the layout, and releases them again. The constructor finds each required view by id, casts it
 * and assigns it into the activity; the two buttons get debounced click listeners that forward the
 * clicked view. unbind reverses this and may run only once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.baidu.mapapi.map.MapView;
import com.zr.noodle.R;

public class DeliveryProgressAcitvity_ViewBinding implements Unbinder {
  private DeliveryProgressAcitvity target;

  private View progressBtnView;

  private View progressCallView;

  public DeliveryProgressAcitvity_ViewBinding(DeliveryProgressAcitvity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryProgressAcitvity_ViewBinding(final DeliveryProgressAcitvity target,
      View source) {
    this.target = target;

    View view;
    target.progressMap = Utils.findRequiredViewAsType(source, R.id.progress_map, "field 'progressMap'", MapView.class);
    target.progressTips = Utils.findRequiredViewAsType(source, R.id.progress_tips, "field 'progressTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_btn, "field 'progressBtn' and method 'onViewClicked'");
    target.progressBtn = Utils.castView(view, R.id.progress_btn, "field 'progressBtn'", AgilityStateButton.class);
    // The button views are kept in fields so unbind can detach their listeners.
    progressBtnView = view;
    // The debouncing listener suppresses repeat clicks dispatched in quick succession before
    // forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressLogo = Utils.findRequiredViewAsType(source, R.id.progress_logo, "field 'progressLogo'", ImageView.class);
    target.progressName = Utils.findRequiredViewAsType(source, R.id.progress_name, "field 'progressName'", TextView.class);
    target.progressCount = Utils.findRequiredViewAsType(source, R.id.progress_count, "field 'progressCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_call, "field 'progressCall' and method 'onViewClicked'");
    target.progressCall = Utils.castView(view, R.id.progress_call, "field 'progressCall'", ImageView.class);
    progressCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null; otherwise the activity's view fields
    // are nulled and both listeners removed.
    DeliveryProgressAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressMap = null;
    target.progressTips = null;
    target.progressBtn = null;
    target.progressLogo = null;
    target.progressName = null;
    target.progressCount = null;
    target.progressCall = null;
    target.progressContent = null;

    progressBtnView.setOnClickListener(null);
    progressBtnView = null;
    progressCallView.setOnClickListener(null);
    progressCallView = null;
  }
}
