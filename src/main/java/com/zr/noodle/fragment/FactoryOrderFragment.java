/*
 * Shows a pull-to-refresh list of past orders filtered by a start day and an end day. Whether
 * AppDataUtils.getCurrentIsDepot() returns 0 decides which of two adapters and request endpoints
 * is used. initView builds both adapters and the two day pickers. initData then creates the
 * RefreshViewCallBack tied to the matching adapter and loads a default range of yesterday through
 * today, and initEvent routes row and button clicks to detail screens or the dialer. The chosen
 * range lives in startDate and endDate; each picker selection updates one bound and passes both
 * through refreshCallback(long,long), which checks them, puts them into the shared callback's
 * params as seconds and reloads the first page.
 */
package com.zr.noodle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.base.BaseFragment;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.activity.FactoryAppendOrderDetailsActivity;
import com.zr.noodle.activity.FactoryOrderDetailsActivity;
import com.zr.noodle.adapter.FactoryAppendOrderHistoryAdapter;
import com.zr.noodle.adapter.FactoryOrderHistoryAdapter;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The BaseFragment hooks inflaterView, initView, initEvent and initData are overridden here;
 * initData hands the adapters created in initView to the callback, so initView must run before it.
 */
public class FactoryOrderFragment extends BaseFragment {
    @BindView(R.id.factory_home_status)
    View factoryHomeStatus;
    @BindView(R.id.start_date)
    TextView startDateText;
    @BindView(R.id.start_date_li)
    LinearLayout startDateLi;
    @BindView(R.id.end_date)
    TextView endDateText;
    @BindView(R.id.end_date_li)
    LinearLayout endDateLi;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Both adapters are created, but only the one that matches getCurrentIsDepot() is attached to
     * the list and read by the click handlers.
     */
    private FactoryOrderHistoryAdapter mOrderHistoryAdapter;
    private FactoryAppendOrderHistoryAdapter mAppendOrderHistoryAdapter;
    private Unbinder unbinder;
    /**
     * Bounds of the selected range in epoch milliseconds: the start is set to 00:00:00 of its day
     * and the end to 23:59:59 of its day.
     */
    private long startDate;
    private long endDate;
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;
    /**
     * Created in initData and shared by both pickers, the error retries and onHiddenChanged; its
     * params carry startTime and endTime.
     */
    private RefreshViewCallBack mCallBack;
    private CallUtils mCallUtils;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_order, container, false);
        // The Unbinder is kept so onDestroy can clear the bound views and their click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        ImmersionBar.with(this)
                .statusBarView(factoryHomeStatus)
                .statusBarDarkFont(true)
                .init();
        mOrderHistoryAdapter = new FactoryOrderHistoryAdapter();
        mAppendOrderHistoryAdapter = new FactoryAppendOrderHistoryAdapter();
        display.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A getCurrentIsDepot() result of 0 selects the order adapter and any other value selects
        // the append-order adapter; initEvent and initData repeat this check and must see the same
        // value.
        display.setAdapter(AppDataUtils.getInstance().getCurrentIsDepot() == 0 ? mOrderHistoryAdapter : mAppendOrderHistoryAdapter);
        titleBack.setVisibility(View.GONE);
        titleName.setText("历史订单");
        initTimePicker();
    }

    /**
     * @des 启动和停止订单时间选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The start picker opens one month before today; from the 31st of a month that follows a
        // 30-day month, Calendar clamps the day to the 30th.
        selectedDate.add(Calendar.MONTH, -1);
        // Earliest selectable day for both pickers; only year, month and day are set, so the time
        // fields keep the current time of day.
        Calendar rangeStartDate = Calendar.getInstance();
        rangeStartDate.set(Calendar.YEAR, 2020);
        rangeStartDate.set(Calendar.MONTH, Calendar.JANUARY);
        rangeStartDate.set(Calendar.DAY_OF_MONTH, 1);
        mStartTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar mSelectDate = Calendar.getInstance();
                mSelectDate.setTime(date);
                // Clearing the time fields makes the start cover the whole chosen day;
                // milliseconds are not reset, but the division by 1000 in refreshCallback drops
                // them.
                mSelectDate.set(Calendar.HOUR_OF_DAY, 0);
                mSelectDate.set(Calendar.MINUTE, 0);
                mSelectDate.set(Calendar.SECOND, 0);
                startDate = mSelectDate.getTimeInMillis();
                // Calendar.MONTH is zero-based, hence the +1; no padding is added, so month index
                // 2 and day 5 read as "3.5" after the year.
                startDateText.setText(mSelectDate.get(Calendar.YEAR) + "."
                        + (mSelectDate.get(Calendar.MONTH) + 1) + "." + mSelectDate.get(Calendar.DAY_OF_MONTH));
                // startDate and its label are updated before this check, so a start after the end
                // shows the toast and leaves the list unchanged while keeping the new start.
                refreshCallback(startDate, endDate);
            }
        }).setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(rangeStartDate, Calendar.getInstance())
                .build();
        // The end picker opens on today.
        mEndTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar mSelectDate = Calendar.getInstance();
                mSelectDate.setTime(date);
                // Setting 23:59:59 makes the end cover the whole chosen day; a start and an end on
                // the same day differ by 86,399 seconds after division.
                mSelectDate.set(Calendar.HOUR_OF_DAY, 23);
                mSelectDate.set(Calendar.MINUTE, 59);
                mSelectDate.set(Calendar.SECOND, 59);
                endDate = mSelectDate.getTimeInMillis();
                endDateText.setText(mSelectDate.get(Calendar.YEAR) + "."
                        + (mSelectDate.get(Calendar.MONTH) + 1) + "." + mSelectDate.get(Calendar.DAY_OF_MONTH));
                refreshCallback(startDate, endDate);
            }
        }).setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(rangeStartDate, Calendar.getInstance())
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Onattach runs before the fragment's view is created, so the call buttons' handlers find
        // this helper ready.
        mCallUtils = new CallUtils(getActivity());
    }

    @Override
    protected void initEvent() {
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                if (AppDataUtils.getInstance().getCurrentIsDepot() == 0) {
                    FactoryOrderDetailsActivity.start(getActivity(), mOrderHistoryAdapter.getItem(position));
                } else {
                    Intent intent = new Intent(getActivity(), FactoryAppendOrderDetailsActivity.class);
                    intent.putExtra("ID", "" + mAppendOrderHistoryAdapter.getItem(position).getOrderId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Both if statements are checked, but a view has one id, so at most one branch
                // runs per click.
                super.onItemChildClick(adapter, view, position);
                // The dialed number comes from getConveyPhone for orders and from getDeliveryPhone
                // for append orders.
                if (view.getId() == R.id.call) {
                    if (AppDataUtils.getInstance().getCurrentIsDepot() == 0) {
                        mCallUtils.toDial(mOrderHistoryAdapter.getItem(position).getConveyPhone());
                    } else {
                        mCallUtils.toDial(mAppendOrderHistoryAdapter.getItem(position).getDeliveryPhone());
                    }
                }
                // The details button opens the same screen as a row tap.
                if (view.getId() == R.id.view_details) {
                    if (AppDataUtils.getInstance().getCurrentIsDepot() == 0) {
                        FactoryOrderDetailsActivity.start(getActivity(), mOrderHistoryAdapter.getItem(position));
                    } else {
                        Intent intent = new Intent(getActivity(), FactoryAppendOrderDetailsActivity.class);
                        intent.putExtra("ID", "" + mAppendOrderHistoryAdapter.getItem(position).getOrderId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Resets the range to yesterday 00:00:00 through today 23:59:59, updates both labels and
     * reloads; called on the 10th of a month, it selects the 9th and the 10th. It runs from
     * initData and from the order branch's error retry, so a retry there replaces any picked
     * range.
     */
    private void refreshCallback() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DATE, -1);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        Calendar mEndCalendar = Calendar.getInstance();
        mEndCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mEndCalendar.set(Calendar.MINUTE, 59);
        mEndCalendar.set(Calendar.SECOND, 59);
        startDate = mCalendar.getTimeInMillis();
        endDate = mEndCalendar.getTimeInMillis();
        startDateText.setText(mCalendar.get(Calendar.YEAR) + "."
                + (mCalendar.get(Calendar.MONTH) + 1) + "." + mCalendar.get(Calendar.DAY_OF_MONTH));
        endDateText.setText(mEndCalendar.get(Calendar.YEAR) + "."
                + (mEndCalendar.get(Calendar.MONTH) + 1) + "." + mEndCalendar.get(Calendar.DAY_OF_MONTH));
        refreshCallback(startDate, endDate);
    }

    /**
     * Checks the range, writes it into the callback's params and reloads from the first page;
     * mCallBack must already exist.
     */
    private void refreshCallback(long start, long end) {
        // Equal values pass; only a start strictly after the end is rejected, with a toast and no
        // request.
        if (start > end) {
            ToastUtils.INSTANCE.showShortToast(getContext(),
                    "开始时间不能大于下班时间");
            return;
        }
        // The params object is created once and then reused for every later reload.
        if (mCallBack.getParams() == null) {
            mCallBack.setParams(new HttpParams());
        }
        // Milliseconds are divided down to whole seconds with truncation; for example, 1,234,567
        // ms becomes 1234.
        mCallBack.getParams().put("startTime", start / 1000);
        mCallBack.getParams().put("endTime", end / 1000);
        mCallBack.firstLoading();
    }

    @Override
    protected void initData() {

        //历史订单
        if (AppDataUtils.getInstance().getCurrentIsDepot() == 0) {
            // Order history loads FactoryOrder.StockOrderDeliveryVOSBean items into the order
            // adapter and maps each load state onto the empty view.
            mCallBack = new RefreshViewCallBack<HttpResponse<List<FactoryOrder.StockOrderDeliveryVOSBean>>>(getActivity(),
                    "https://api.example/apiApp/v1.0/order/StockFindBatchs", mOrderHistoryAdapter, display) {

                @Override
                public void loadResult(int state, Exception e) {
                    switch (state) {
                        case MODE_NODATA:
                            emptyView.showEmpty(R.drawable.ic_null_order, "暂无订单");
                            break;
                        case MODE_ERROR:
                            // This retry goes through refreshCallback(), which sets the range back
                            // to the default.
                            emptyView.showError(v -> refreshCallback());
                            break;
                        case MODE_SUCCESS:
                            // The view switches to content only when it is not already showing, so
                            // later successful loads leave it as it is.
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                            break;
                    }
                }
            };
        } else {
            // Append-order history follows the same flow with FactoryAppendOrder items, and its
            // empty state uses the empty view's default look.
            mCallBack = new RefreshViewCallBack<HttpResponse<List<FactoryAppendOrder>>>(getActivity(),
                    "https://api.example/apiApp/v1.0/order/findEndAppendByDepot", mAppendOrderHistoryAdapter, display) {


                @Override
                public void loadResult(int state, Exception e) {
                    switch (state) {
                        case MODE_NODATA:
                            emptyView.showEmpty();
                            break;
                        case MODE_ERROR:
                            // This retry reloads the first page with the params already set, so
                            // the picked range is kept.
                            emptyView.showError(v -> mCallBack.firstLoading());
                            break;
                        case MODE_SUCCESS:
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                            break;
                    }
                }
            };
        }
        // The loading state stays until loadResult reports the first outcome; refreshCallback()
        // then sets the default range and sends the request.
        emptyView.showLoading();
        refreshCallback();
    }

    /**
     * Each date row opens its own picker; both pickers are built in initView.
     */
    @OnClick({R.id.start_date_li, R.id.end_date_li})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_date_li:
                mEndTimePicker.show();
                break;
            case R.id.start_date_li:
                mStartTimePicker.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it applies the same status bar settings as initView
        // and reloads the first page with the current range; the null check covers a change before
        // initData has run.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarView(factoryHomeStatus)
                    .statusBarDarkFont(true)
                    .init();
            if (null != mCallBack) {
                mCallBack.firstLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and removes both date-row listeners, and then the
        // callback is cancelled.
        unbinder.unbind();
        mCallBack.cancel();
    }
}
