/*
 * Binds each annotated view field of MyRemainActivity by looking up its id in the given root view.
 * It routes clicks on the start date, end date and detail views through debouncing listeners to
 * the single onViewClicked method. unbind releases every binding and must be called at most once.
 */
package com.zr.noodle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.agility.widget.AgilityStateButton;
import com.agility.widget.tab.SlidingTabLayout;
import com.zr.noodle.R;

public class MyRemainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; being null afterwards is what marks the bindings as cleared.
   */
  private MyRemainActivity target;

  /**
   * Kept only so unbind can detach the click listeners it attached.
   */
  private View startTimeClickView;
  private View endTimeClickView;
  private View detailClickView;

  public MyRemainActivity_ViewBinding(MyRemainActivity activity) {
    // Binding against the activity uses its window's decor view as the search root.
    this(activity, activity.getWindow().getDecorView());
  }

  public MyRemainActivity_ViewBinding(final MyRemainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.incomeFreeze = Utils.findRequiredViewAsType(source, R.id.income_freeze, "field 'incomeFreeze'", TextView.class);
    target.incomeUsable = Utils.findRequiredViewAsType(source, R.id.income_usable, "field 'incomeUsable'", TextView.class);
    target.incomeUsed = Utils.findRequiredViewAsType(source, R.id.income_used, "field 'incomeUsed'", TextView.class);
    target.incomeTotal = Utils.findRequiredViewAsType(source, R.id.income_total, "field 'incomeTotal'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A single lookup serves both the field cast and the click wiring, and the text names both in
    // any error.
    view = Utils.findRequiredView(source, R.id.income_start_time, "field 'incomeStartTime' and method 'onViewClicked'");
    target.incomeStartTime = Utils.castView(view, R.id.income_start_time, "field 'incomeStartTime'", TextView.class);
    startTimeClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_end_time, "field 'incomeEndTime' and method 'onViewClicked'");
    target.incomeEndTime = Utils.castView(view, R.id.income_end_time, "field 'incomeEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_detail, "field 'incomeDetail' and method 'onViewClicked'");
    target.incomeDetail = Utils.castView(view, R.id.income_detail, "field 'incomeDetail'", AgilityStateButton.class);
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.incomeWithdraw = Utils.findRequiredViewAsType(source, R.id.income_withdraw, "field 'incomeWithdraw'", LinearLayout.class);
    target.incomeSubTotalLL = Utils.findRequiredViewAsType(source, R.id.income_subtotal_ll, "field 'incomeSubTotalLL'", LinearLayout.class);
    target.incomeSubTotal = Utils.findRequiredViewAsType(source, R.id.income_subtotal, "field 'incomeSubTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRemainActivity target = this.target;
    // A second call fails fast instead of silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.mineName = null;
    target.incomeFreeze = null;
    target.incomeUsable = null;
    target.incomeUsed = null;
    target.incomeTotal = null;
    target.titleName = null;
    target.incomeStartTime = null;
    target.incomeEndTime = null;
    target.incomeDetail = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.incomeWithdraw = null;
    target.incomeSubTotalLL = null;
    target.incomeSubTotal = null;

    // Listeners are detached so the views no longer hold references back into the activity.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}
