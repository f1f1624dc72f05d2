/*
 * Shows order statistics and four tabs of order lists, all limited to a date range the user picks.
 * initView builds the tabbed pager of OrderListFragment pages, sets the default range from one
 * month ago at midnight to today at 23:59:59, and creates the two date pickers. Each picker stores
 * its bound in mStartDate or mEndDate. It then calls initData to post the range for the totals and
 * notifyRefresh to reload the visible tab. Child fragments are saved in onSaveInstanceState and
 * restored in onCreate under the same status keys, so initView reuses them instead of adding
 * duplicates.
 */
package com.zr.noodle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.MathUtils;
import com.agility.widget.tab.SlidingTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.adapter.BasePagerAdapter;
import com.zr.noodle.bean.OrderStatistics;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderFragment extends MyBaseFragment {


    @BindView(R.id.order_start)
    TextView orderStart;
    @BindView(R.id.order_start_time)
    LinearLayout orderStartTime;
    @BindView(R.id.order_end)
    TextView orderEnd;
    @BindView(R.id.order_end_time)
    LinearLayout orderEndTime;
    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Holds the ButterKnife binding created in inflaterView; onDestroy calls unbind on it, which
     * sets the bound view fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.order_status)
    View orderStatus;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.order_fen)
    TextView orderFen;
    @BindView(R.id.order_mian)
    TextView orderMian;

    /**
     * Pager pages in tab order; notifyRefresh finds the visible page by the pager's current index
     * in this list, so its order must match the title list.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Each page is created with its own status code, and each code doubles as its Bundle key in
     * onSaveInstanceState and onCreate.
     */
    private OrderListFragment paidFragment, deliverFragment, completeFragment, cancelFragment;

    private boolean mIsOrderActivity = false;
    /**
     * Set only at the end of building the pager; onHiddenChanged checks it because notifyRefresh
     * would fail on the empty fragments list before then.
     */
    private boolean mHasFragmentInit = false;

    /**
     * Range bounds in epoch milliseconds, start at 00:00:00 and end at 23:59:59 of the chosen
     * days; initData sends them as whole seconds.
     */
    public long mStartDate;
    public long mEndDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state there is nothing to restore, and initView creates new pages.
        if (savedInstanceState == null) {
            return;
        }
        // Any failure in the lookup is ignored; fields left null are filled by newInstance in
        // initView.
        try {
            paidFragment = (OrderListFragment) getChildFragmentManager().getFragment(savedInstanceState, "10");
            deliverFragment = (OrderListFragment) getChildFragmentManager().getFragment(savedInstanceState, "30");
            completeFragment = (OrderListFragment) getChildFragmentManager().getFragment(savedInstanceState, "40");
            cancelFragment = (OrderListFragment) getChildFragmentManager().getFragment(savedInstanceState, "50");
        } catch (Exception e) {
        }
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binds the annotated fields and the click handler to this layout; the view fields stay
        // null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The status bar spacer and dark icons are applied only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ImmersionBar.with(this)
                    .statusBarView(orderStatus)
                    .statusBarDarkFont(true)
                    .init();
        }
        List<String> titleList = new ArrayList<>();
        titleList.add("待付款");
        titleList.add("配送中");
        titleList.add("已完成");
        titleList.add("已取消");
        // Restored instances from onCreate are kept; only missing pages are created, so the child
        // manager does not end up with two fragments for one tab.
        if (paidFragment == null) paidFragment = OrderListFragment.newInstance(10);
        if (deliverFragment == null) deliverFragment = OrderListFragment.newInstance(30);
        if (completeFragment == null) completeFragment = OrderListFragment.newInstance(40);
        if (cancelFragment == null) cancelFragment = OrderListFragment.newInstance(50);
        fragments.add(paidFragment);
        fragments.add(deliverFragment);
        fragments.add(completeFragment);
        fragments.add(cancelFragment);
        // With four pages, a limit of 4 keeps every page attached, so switching tabs never
        // destroys a list page.
        orderPager.setOffscreenPageLimit(4);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, titleList);
        orderPager.setAdapter(pagerAdapter);
        orderTab.setViewPager(orderPager);
        mHasFragmentInit = true;

        Calendar start = Calendar.getInstance();
        // The default start is the current day of the previous month at 00:00:00, which matches
        // the start picker's initial date.
        start.add(Calendar.MONTH, -1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Calendar months count from 0, so month index 2 is printed as "03"; the same pattern is
        // used for every date label.
        String textStartDate = String.format("%04d-%02d-%02d", start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        orderStart.setText(textStartDate);
        mStartDate = start.getTimeInMillis();

        Calendar end = Calendar.getInstance();
        // The end bound covers the whole current day up to 23:59:59.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        String textEndDate = String.format("%04d-%02d-%02d", end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        orderEnd.setText(textEndDate);
        mEndDate = end.getTimeInMillis();

        // The pickers are built here, after binding, because their callbacks write into orderStart
        // and orderEnd.
        initTimePicker();
    }

    /**
     * Selects a tab by index 0 to 3; it does nothing while the pager is not bound.
     */
    public void setCurrentFragment(int cur) {
        if (orderPager == null) {
            return;
        }
        TLogManager.INSTANCE.i("current tab:" + cur);
        orderPager.setCurrentItem(cur);
    }

    /**
     * Maps status 30, 40 and 50 to tabs 1, 2 and 3; any other value leaves the current tab
     * unchanged.
     */
    public void setCurrentStatus(int status) {
        if (orderPager == null) {
            return;
        }
        if (status == 30) {
            orderPager.setCurrentItem(1);
        }
        if (status == 40) {
            orderPager.setCurrentItem(2);
        }
        if (status == 50) {
            orderPager.setCurrentItem(3);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it reapplies the status bar style and reloads
        // the visible list.
        if (!hidden) {
            if (getActivity() instanceof MainActivity) {
                ImmersionBar.with(this)
                        .statusBarView(orderStatus)
                        .statusBarDarkFont(true)
                        .init();
            }
            if (orderPager != null) {
                if (mHasFragmentInit) {
                    notifyRefresh();
                }
            }
        }
    }

    private TimePickerView mStartTimePicker, mEndTimePicker;

    /**
     * Both pickers show only year, month and day. They allow days from a fixed earliest day up to
     * the current moment, so a bound cannot lie in the future.
     */
    private void initTimePicker() {
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, -1);
        Calendar initdate = Calendar.getInstance();
        initdate.set(2020, 0, 1);
        mStartTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar target = Calendar.getInstance();
                target.setTime(date);
                target.set(Calendar.HOUR_OF_DAY, 0);
                target.set(Calendar.MINUTE, 0);
                target.set(Calendar.SECOND, 0);
                mStartDate = target.getTimeInMillis();
                String textDate = String.format("%04d-%02d-%02d", target.get(Calendar.YEAR), target.get(Calendar.MONTH) + 1, target.get(Calendar.DAY_OF_MONTH));
                orderStart.setText(textDate);
                // Totals and the visible list are both reloaded for the new range; other tabs keep
                // their earlier data.
                initData();
                notifyRefresh();
            }
        })
                .setDate(today)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(initdate, Calendar.getInstance())
                .build();
        mEndTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar target = Calendar.getInstance();
                target.setTime(date);
                // The end day is moved to 23:59:59 so orders placed late on that day are included.
                target.set(Calendar.HOUR_OF_DAY, 23);
                target.set(Calendar.MINUTE, 59);
                target.set(Calendar.SECOND, 59);
                mEndDate = target.getTimeInMillis();
                String textDate = String.format("%04d-%02d-%02d", target.get(Calendar.YEAR), target.get(Calendar.MONTH) + 1, target.get(Calendar.DAY_OF_MONTH));
                orderEnd.setText(textDate);
                initData();
                notifyRefresh();
            }
        })
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(initdate, Calendar.getInstance())
                .build();
    }

    private OrderStatistics mOrderStatistics;

    @Override
    protected void initData() {
        super.initData();

        // Bounds are sent as seconds using integer division, for example 86,400,000 ms becomes
        // 86,400.
        PostRequest request = OkGo.post("https://api.example/xsx/apiApp/v1.0/order/countOrders")
                .tag(this)
                .params("startTime", mStartDate / 1000, new boolean[0])
                .params("endTime", mEndDate / 1000, new boolean[0]);

        request.execute(new JsonCallback<HttpResponse<OrderStatistics>>() {
            @Override
            public void onSuccess(Response<HttpResponse<OrderStatistics>> response) {
                TLogManager.INSTANCE.i("com.zr.noodle.fragment.OrderFragment.initData json" + JsonUtils.toJson(response.body()));
                // Only code 1 replaces the stored statistics; any other code leaves the previous
                // figures on screen.
                if (response.body().code == 1) {
                    mOrderStatistics = response.body().data;
                    data2View();
                }
            }

            @Override
            public void onError(Response<HttpResponse<OrderStatistics>> response) {
                super.onError(response);
            }
        });

    }

    private void data2View() {
        // Each of the three totals is passed through MathUtils.twolittercountString and then
        // Utils.trimZero before it is shown.
        orderTotal.setText(Utils.trimZero(MathUtils.twolittercountString(mOrderStatistics.getAllPrice())));
        orderFen.setText(Utils.trimZero(MathUtils.twolittercountString(mOrderStatistics.getFweight())));
        orderMian.setText(Utils.trimZero(MathUtils.twolittercountString(mOrderStatistics.getMweight())));
    }

    private void notifyRefresh() {
        // Casts the page at the pager's current index, which relies on fragments holding only
        // OrderListFragment pages in tab order.
        OrderListFragment fragment = (OrderListFragment) fragments.get(orderPager.getCurrentItem());
        fragment.getData();
    }

    @OnClick({R.id.order_start_time, R.id.order_end_time})
    public void onViewClicked(View view) {
        // Both bound containers share this handler, and the view id selects which picker opens.
        switch (view.getId()) {
            case R.id.order_end_time:
                mEndTimePicker.show();
                break;
            case R.id.order_start_time:
                mStartTimePicker.show();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pages are stored under the same keys onCreate reads back. If one put throws, it and the
        // later puts are skipped, and those pages are recreated fresh.
        super.onSaveInstanceState(outState);
        try {
            if (paidFragment != null) {
                getChildFragmentManager().putFragment(outState, "10", paidFragment);
            }
            if (deliverFragment != null) {
                getChildFragmentManager().putFragment(outState, "30", deliverFragment);
            }
            if (completeFragment != null) {
                getChildFragmentManager().putFragment(outState, "40", completeFragment);
            }
            if (cancelFragment != null) {
                getChildFragmentManager().putFragment(outState, "50", cancelFragment);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, and cancelling the tagged requests stops
        // initData's callbacks for this fragment.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }
}
