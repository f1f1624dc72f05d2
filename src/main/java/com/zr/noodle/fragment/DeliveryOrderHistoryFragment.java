/*
 * Shows a paged, pull-to-refresh list of delivery batches from the deliveryFindBatchs endpoint,
 * filtered by a start and an end date. initView attaches the adapter and builds two date pickers.
 * initData creates the paging callback and loads the default range, from one month ago to today.
 * initEvent sends item taps either to the detail screen or to external map navigation. The
 * startDate and endDate fields are shared by the pickers and the load methods; picking an end date
 * triggers a reload, while picking a start date only stores it.
 */
package com.zr.noodle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.activity.DeliveryOrderDetailsActivity;
import com.zr.noodle.adapter.DeliverOrderHistoryAdapter;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryOrderHistoryFragment extends BaseFragment {

    @BindView(R.id.start_date)
    TextView startDateText;
    @BindView(R.id.start_date_li)
    LinearLayout startDateLi;
    @BindView(R.id.end_date)
    TextView endDateText;
    @BindView(R.id.end_date_li)
    LinearLayout endDateLi;
    @BindView(R.id.order_display)
    PulltoRefreshView orderDisplay;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;

    private DeliverOrderHistoryAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Epoch milliseconds of the start day at 23:59:59, written by the start picker and by
     * refreshCallback(), and sent to the server in seconds.
     */
    private long startDate;
    /**
     * Epoch milliseconds of the end day at 23:59:59, written by the end picker and by
     * refreshCallback().
     */
    private long endDate;
    /**
     * Created in initData; it drives the adapter and list, reports states to loadResult, and holds
     * request params that are reused across reloads.
     */
    private RefreshViewCallBack<HttpResponse<List<DeliveriOrder>>> mCallBack;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_order_history_child, group, false);
        // The Unbinder is kept so onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static DeliveryOrderHistoryFragment getInstance() {
        return new DeliveryOrderHistoryFragment();
    }

    @Override
    protected void initView(View view) {
        mAdapter = new DeliverOrderHistoryAdapter();
        orderDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderDisplay.setAdapter(mAdapter);
        // The pickers are built here because their listeners write into the date TextViews, which
        // are bound by now.
        initTimePicker();
    }

    @Override
    protected void initData() {
        String url = "https://api.example/xsx/apiApp/v1.0/order/deliveryFindBatchs";
        // mAdapter and orderDisplay are passed in, so initView must already have run or the
        // callback receives null.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<DeliveriOrder>>>(getActivity(), url, mAdapter, orderDisplay) {
            @Override
            public void loadResult(int pullToRefreshState, Exception e) {
                // 1: no data, 2: load error, 3: has content
                switch (pullToRefreshState) {
                    case MODE_SUCCESS:
                        // Checking first avoids switching to content again on every successful
                        // page when it is already shown.
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                    case MODE_ERROR:
                        // Retry goes through refreshCallback(), which resets the range to the
                        // default month, so a user-picked range is dropped on retry.
                        emptyView.showError(view -> refreshCallback());
                        break;
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_order, "暂无订单");
                        break;
                }
            }
        };
        // Sets the query keys used for the page number and the page size.
        mCallBack.setPageParams("page");
        mCallBack.setPageSizeParams("pageSize");
        // The first load uses the default range and also fills both date labels.
        refreshCallback();
    }

    @Override
    protected void initEvent() {
        orderDisplay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                //订单详情
                DeliveryOrderDetailsActivity.start(getActivity(), mAdapter.getItem(position));
            }

            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // super runs first, then each child id is tested separately.
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.order_view_details) {
                    //订单详情
                    DeliveryOrderDetailsActivity.start(getActivity(), mAdapter.getItem(position));
                }
                if (view.getId() == R.id.order_manufacturers_name) {
                    // The stock location's coordinates are turned into strings by concatenating
                    // them with "" and are passed with the stock name as the label.
                    MapUtils.startOuterGuide(getActivity(), mAdapter.getItem(position).getStockLatitude() + "",
                            mAdapter.getItem(position).getStockLongitude() + "",
                            mAdapter.getItem(position).getStockName());
                }
            }
        });
    }

    private void initTimePicker() {
        //时间选择
        Calendar selectedDate = Calendar.getInstance();
        // The start picker opens one month before today; opened on 15 March it shows 15 February,
        // and on 31 March Calendar clamps to the last day of February.
        selectedDate.add(Calendar.MONTH, -1);
        Calendar minDate = Calendar.getInstance();
        // Both pickers are bounded below by 1 January 2020 (MONTH 0 is January), at the current
        // time of day, and above by now.
        minDate.set(Calendar.YEAR, 2020);
        minDate.set(Calendar.MONTH, 0);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        //时间选择器
        mStartTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Each picked day is pinned to 23:59:59, matching the default range built in
                // refreshCallback().
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                // No reload happens here; the new start only takes effect when an end date is
                // picked afterwards.
                startDate = calendar.getTimeInMillis();
                // The label is year.month.day with MONTH shifted by one and no zero padding, so 5
                // March 2021 shows as 2021.3.5.
                startDateText.setText(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1)
                        + "." + (calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }).setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(minDate,Calendar.getInstance())
                .build();
        mEndTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                endDate = calendar.getTimeInMillis();
                endDateText.setText(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1)
                        + "." + (calendar.get(Calendar.DAY_OF_MONTH)));
                // Picking an end date reloads with the stored start, which is either the default
                // or the last start that was picked.
                refreshCallback(startDate,endDate);
            }
        }).setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(minDate,Calendar.getInstance())
                .build();
    }


    /**
     * Resets the range to one month ago through today, both at 23:59:59, updates both labels, then
     * loads; it is used for the first load and for error retry.
     */
    private void refreshCallback() {
        Calendar starCalendar = Calendar.getInstance();
        starCalendar.add(Calendar.MONTH, -1);
        starCalendar.set(Calendar.HOUR_OF_DAY, 23);
        starCalendar.set(Calendar.MINUTE, 59);
        starCalendar.set(Calendar.SECOND, 59);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        startDate = starCalendar.getTimeInMillis();
        endDate = endCalendar.getTimeInMillis();
        startDateText.setText(starCalendar.get(Calendar.YEAR) + "." + (starCalendar.get(Calendar.MONTH) + 1)
                + "." + (starCalendar.get(Calendar.DAY_OF_MONTH)));
        endDateText.setText(endCalendar.get(Calendar.YEAR) + "." + (endCalendar.get(Calendar.MONTH) + 1)
                + "." + (endCalendar.get(Calendar.DAY_OF_MONTH)));
        refreshCallback(startDate,endDate);
    }

    /**
     * The parameters shadow the fields; this method checks and sends the range it is given.
     */
    private void refreshCallback(long startDate,long endDate) {
        // Equal values pass. When the check fails nothing is sent, but the fields and labels
        // already hold the new picks.
        if (startDate > endDate) {
            ToastUtils.INSTANCE.showShortToast(getContext(), "开始时间不能大于下班时间");
            return;
        }
        // One params object is created on first use and reused, so later calls write into that
        // same object.
        if (mCallBack.getParams() == null) {
            mCallBack.setParams(new HttpParams());
        }
        // Milliseconds become seconds by integer division, which truncates; for example,
        // 1614988799000 becomes 1614988799.
        mCallBack.getParams().put("startTime", startDate / 1000);
        mCallBack.getParams().put("endTime", endDate / 1000);
        // Restarts from the first page with the updated range.
        mCallBack.firstLoading();
    }

    /**
     * Both date rows share this handler; the binding class attaches it through a debouncing
     * listener.
     */
    @OnClick({R.id.start_date_li, R.id.end_date_li})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_date_li:
                mStartTimePicker.show();
                break;
            case R.id.end_date_li:
                mEndTimePicker.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views; a second unbind would throw IllegalStateException.
        unbinder.unbind();
        // Cancels the OkGo requests tagged with this fragment, then cancels the paging callback.
        OkGo.getInstance().cancelTag(this);
        mCallBack.cancel();
    }
}
