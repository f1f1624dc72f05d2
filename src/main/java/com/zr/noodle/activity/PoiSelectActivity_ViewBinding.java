/*
 * Connects PoiSelectActivity's annotated fields to views found under a root view, failing with an
 * exception if a required view is missing or has the wrong type. Three of those views also get
 * debounced click listeners that all call onViewClicked. unbind reverses everything: it nulls the
 * fields and detaches those listeners, and a second unbind throws.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zr.noodle.R;

public class PoiSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PoiSelectActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131296356;

  private View view2131296364;

  private View view2131296348;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public PoiSelectActivity_ViewBinding(PoiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiSelectActivity_ViewBinding(final PoiSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", TextView.class);
    target.addressSearch = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'addressSearch'", EditText.class);
    target.addressResult = Utils.findRequiredViewAsType(source, R.id.address_result, "field 'addressResult'", RecyclerView.class);
    target.addressMap = Utils.findRequiredViewAsType(source, R.id.address_map, "field 'addressMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.address_location, "field 'addressLocation' and method 'onViewClicked'");
    target.addressLocation = Utils.castView(view, R.id.address_location, "field 'addressLocation'", ImageView.class);
    view2131296356 = view;
    // Filters rapid repeat clicks before forwarding the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    target.addressProgress = Utils.findRequiredViewAsType(source, R.id.address_progress, "field 'addressProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.address_search_txt, "field 'addressSearchTxt' and method 'onViewClicked'");
    target.addressSearchTxt = Utils.castView(view, R.id.address_search_txt, "field 'addressSearchTxt'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_cancle, "field 'addressCancle' and method 'onViewClicked'");
    target.addressCancle = Utils.castView(view, R.id.address_cancle, "field 'addressCancle'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusSub = Utils.findRequiredView(source, R.id.status_sub, "field 'statusSub'");
  }

  @Override
  public void unbind() {
    PoiSelectActivity target = this.target;
    // The binding is single-use; once cleared it cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addressCity = null;
    target.addressSearch = null;
    target.addressResult = null;
    target.addressMap = null;
    target.addressLocation = null;
    target.addressList = null;
    target.addressProgress = null;
    target.addressSearchTxt = null;
    target.addressCancle = null;
    target.statusSub = null;

    // Detaching listeners keeps the views from calling back into the activity after unbinding.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
