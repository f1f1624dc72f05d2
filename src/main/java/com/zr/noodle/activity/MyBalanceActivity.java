/*
 * Shows a points or balance total plus a month-filtered, paged list of log entries, with the
 * intent extra TYPE choosing which: 0 picks the points wording, the balance-log endpoint and
 * getBalance(), and any other value picks the withdraw endpoint and getMoney(). initView builds
 * the list adapter, the year-month picker and the paging callback, then loads the current month.
 * The chosen month is kept in mMonth and in the callback's shared params, so picker selections,
 * error retries and each onResume all reload the same month. loadMemberInfo fetches the total
 * through its own request.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.PulltoRefreshView;
import com.agility.utils.MathUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.MoneyLogAdapter;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.bean.MoneyLog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.view.EmptyView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyBalanceActivity extends CompatBaseActivity implements OnTimeSelectListener {

    @BindView(R.id.title_root)
    View titleRoot;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.balance_withdraw)
    TextView balanceWithdraw;
    @BindView(R.id.balance_date)
    TextView balanceDate;
    @BindView(R.id.balance_display)
    PulltoRefreshView balanceDisplay;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.empty_tips)
    TextView emptyTips;
    @BindView(R.id.balance_tips)
    TextView balanceTips;

    private MoneyLogAdapter mAdapter;
    private TimePickerView mTimePickerView;

    private MemberInfo mMemberInfo;

    private RefreshViewCallBack<HttpResponse<List<MoneyLog>>> mCallBack;
    /**
     * 0 for points and anything else for balance; read once in fzOnCreate and then used for the
     * titles, the list endpoint and which total is shown.
     */
    private int type;
    /**
     * Month in yyyyMM form that was last sent as the month param; null until the first
     * refreshCallback(String).
     */
    private String mMonth;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_balance);

        // A missing extra defaults to 0, so the points view is what opens when no TYPE is passed.
        type = getIntent().getIntExtra("TYPE", 0);
        titleName.setText(type == 0 ? "我的积分" : "我的余额");
        balanceTips.setText(type == 0 ? "账户积分" : "账户余额(元)");
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .init();
        titleRoot.setFitsSystemWindows(false);
        mAdapter = new MoneyLogAdapter();
        balanceDisplay.setAdapter(mAdapter);
        balanceDisplay.setLayoutManager(new LinearLayoutManager(this));

        // The earliest pickable day is the first of January in the fixed year below
        // (Calendar.MONTH is zero-based, so 0 is January); the upper bound and the initial
        // selection are the current moment.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Only the first two of the six picker units, year and month, are enabled, which matches
        // the month-level filter the list uses.
        mTimePickerView = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(calendar, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .build();

        // The label starts on the current month, the same month refreshCallback() falls back to
        // while mMonth is still null.
        setDateText(new Date());

        // The list endpoint depends on type; the callback fills the adapter and the
        // pull-to-refresh view and reports each load outcome to loadResult.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<MoneyLog>>>(this, "https://api.example/xsx/apiApp/v1.0" + (type == 0 ? "/balance/findUserBalanceLogs" : "/account/findWithdraws"), mAdapter, balanceDisplay) {

            @Override
            public void loadResult(int what, Exception exception) {
                // Resetting to list-visible first means only the no-data case ends with the tip
                // shown and the list hidden.
                emptyTips.setVisibility(View.GONE);
                balanceDisplay.setVisibility(View.VISIBLE);
                switch (what) {
                    // 加载失败
                    case MODE_ERROR:
                        // Retry goes through refreshCallback(), so it reloads the stored month
                        // rather than the current one.
                        emptyView.showError(v -> refreshCallback());
                        break;
                    // 无数据
                    case MODE_NODATA:
                        emptyTips.setVisibility(View.VISIBLE);
                        balanceDisplay.setVisibility(View.GONE);
                        break;
                    // 加载完成
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };

        // Sets the query keys the callback uses for the page number and the page size.
        mCallBack.setPageParams("page");
        mCallBack.setPageSizeParams("pageSize");

        refreshCallback();
    }

    private void loadMemberInfo() {
        // Tagged with the activity so that the cancelTag call in onDestroy drops this request if
        // it is still running.
        OkGo.<HttpResponse<MemberInfo>>post("https://api.example/xsx/apiApp/v1.0/account/home")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        // A body code of 1 counts as success; any other code shows the error view
                        // with a retry of this same request.
                        if (response.body().code == 1) {
                            mMemberInfo = response.body().data;
                            // type 0 shows getBalance(), otherwise getMoney(); appending an empty
                            // string turns the formatted result into text for setText.
                            balance.setText(MathUtils.twolittercountString(type == 0 ? mMemberInfo.getBalance() : mMemberInfo.getMoney()) + "");
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                        } else {
                            emptyView.showError(v -> loadMemberInfo());
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
                        super.onError(response);
                        emptyView.showError(v -> loadMemberInfo());
                    }
                });
    }

    /**
     * Produces the month param as year digits followed by a two-digit month, so a date in March
     * gives a value ending in 03.
     */
    private String getYm(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        return simpleDateFormat.format(date);
    }

    private void setDateText(Date date) {
        // The display form uses the Chinese year and month suffixes, unlike the compact value sent
        // to the server.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        balanceDate.setText(simpleDateFormat.format(date));
    }

    /**
     * This queries the month last loaded, or the current month before any load.
     */
    private void refreshCallback() {
        refreshCallback(mMonth != null ? mMonth : getYm(new Date()));
    }

    private void refreshCallback(String month) {
        // The params object is created once and kept on the callback, so later calls reuse it and
        // HttpParams.put replaces the month key instead of adding a second one.
        if (mCallBack.getParams() == null) {
            mCallBack.setParams(new HttpParams());
        }
        // Stored before loading so that an error retry or onResume asks for this same month again.
        mMonth = month;
        mCallBack.getParams().put("month", month);
        // Loading is started only after the month is in the params.
        mCallBack.firstLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is refetched on every resume, separately from the list.
        loadMemberInfo();
        // The null check covers a resume before initView has built the callback; after that, every
        // return to the screen reloads the stored month.
        if (mCallBack != null) {
            refreshCallback();
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        refreshCallback(getYm(date));
        setDateText(date);
        // Undoes the selected state that was set when the picker was opened.
        balanceDate.setSelected(false);
    }

    @OnClick({R.id.balance_withdraw, R.id.balance_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_date:
                mTimePickerView.show();
                // The label stays selected while the picker is open, and onTimeSelect clears it.
                balanceDate.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the list callback's work first, then every OkGo request tagged with this activity.
        mCallBack.cancel();
        OkGo.getInstance().cancelTag(this);
    }
}
