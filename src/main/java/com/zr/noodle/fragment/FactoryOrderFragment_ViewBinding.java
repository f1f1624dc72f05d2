/*
 * Binds FactoryOrderFragment's view fields by id in an inflated layout and wires both date rows to
 * its onViewClicked(View), then undoes all of it in unbind. The constructor needs a view tree that
 * holds every listed id, and unbind may run only once for each binding.
 */
package com.zr.noodle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.adapter.PulltoRefreshView;
import com.zr.noodle.R;
import com.zr.noodle.view.EmptyView;

/**
 * Holds the target until unbind, plus the two clickable rows so their listeners can be removed
 * later.
 */
public class FactoryOrderFragment_ViewBinding implements Unbinder {
  private FactoryOrderFragment target;

  private View startDateLiClickView;
  private View endDateLiClickView;

  public FactoryOrderFragment_ViewBinding(final FactoryOrderFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception whose message uses the given description when the id is
    // absent; the AsType variants also check the view's class.
    target.factoryHomeStatus = Utils.findRequiredView(source, R.id.factory_home_status, "field 'factoryHomeStatus'");
    target.startDateText = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateText'", TextView.class);
    // The row is first found as a plain View so the same object can be cast for the field and also
    // kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.start_date_li, "field 'startDateLi' and method 'onViewClicked'");
    target.startDateLi = Utils.castView(view, R.id.start_date_li, "field 'startDateLi'", LinearLayout.class);
    startDateLiClickView = view;
    // A debouncing listener drops repeat clicks that come too fast and passes the rest, with the
    // clicked view, to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_li, "field 'endDateLi' and method 'onViewClicked'");
    target.endDateLi = Utils.castView(view, R.id.end_date_li, "field 'endDateLi'", LinearLayout.class);
    endDateLiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", PulltoRefreshView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    FactoryOrderFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factoryHomeStatus = null;
    target.startDateText = null;
    target.startDateLi = null;
    target.endDateText = null;
    target.endDateLi = null;
    target.display = null;
    target.emptyView = null;
    target.titleBack = null;
    target.titleName = null;

    // The listeners are removed so the rows no longer call back into the fragment.
    startDateLiClickView.setOnClickListener(null);
    startDateLiClickView = null;
    endDateLiClickView.setOnClickListener(null);
    endDateLiClickView = null;
  }
}
