/*
 * A balance screen that shows the current user's account figures, a date range, and two swipeable
 * pages of records with a running subtotal for the visible page. initView fills the header and the
 * default range, then builds the pages. onResume fetches the account figures and the subtotal each
 * time the screen comes to the foreground. Picking a new start or end date updates the
 * startTime/endTime strings, posts a ReaminSearchEvent on the default EventBus and refetches the
 * subtotal. Switching pages also refetches the subtotal, because the request's inOutProp is
 * derived from the selected page index.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityStateButton;
import com.agility.widget.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.BasePagerAdapter;
import com.zr.noodle.bean.MyIncome;
import com.zr.noodle.event.ReaminSearchEvent;
import com.zr.noodle.fragment.RemainFragment;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.pickerview.CustomDatePicker;
import com.zr.noodle.view.pickerview.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的余额
 */
public class MyRemainActivity extends CompatBaseActivity {

    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.income_freeze)
    TextView incomeFreeze;
    @BindView(R.id.income_usable)
    TextView incomeUsable;
    @BindView(R.id.income_used)
    TextView incomeUsed;
    @BindView(R.id.income_total)
    TextView incomeTotal;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.income_start_time)
    TextView incomeStartTime;
    @BindView(R.id.income_end_time)
    TextView incomeEndTime;
    @BindView(R.id.income_detail)
    AgilityStateButton incomeDetail;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.income_withdraw)
    LinearLayout incomeWithdraw;
    @BindView(R.id.income_subtotal)
    TextView incomeSubTotal;
    @BindView(R.id.income_subtotal_ll)
    LinearLayout incomeSubTotalLL;


    /**
     * Last successful countWithdraw payload; only read by data2View, which runs right after this
     * is assigned.
     */
    private MyIncome mData;
    /**
     * Upper bound for both date pickers, captured once in initView, so it stays at the moment the
     * screen was built.
     */
    private Calendar endCalendar;
    /**
     * Range strings in yyyy-MM-dd form, shared by bindTab (fragment arguments), getSubTotal
     * (request params) and the picker callbacks.
     */
    public String startTime;
    public String endTime;
    private OnTimeSelectedListener onTimeSelectedListener;

    @Override
    protected void fzOnCreate(@Nullable final Bundle savedInstanceState) {
        setContentView(R.layout.activity_remain);
    }

    @Override
    protected void initView() {
        super.initView();
        mineName.setText(AppDataUtils.getInstance().getCurrentUserName());
        ImageUtils.loadHeadImage(mineHead, AppDataUtils.getInstance().getCurrentHead());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        endCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; zero padding keeps the text in the same
        // yyyy-MM-dd shape that getSubTotal later strips of dashes.
        incomeEndTime.setText(String.format("%04d-%02d-%02d", endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DATE)));
        // The field is read back from the TextView so the string and the displayed text start out
        // identical.
        endTime = incomeEndTime.getText().toString();

        // Copies endCalendar instead of shifting it, so the end bound used by the pickers is not
        // moved back a month.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(endCalendar.getTimeInMillis());
        // Calendar clamps the day when the earlier month is shorter, so a 31st becomes that
        // month's last day rather than rolling forward.
        c.add(Calendar.MONTH, -1);
        incomeStartTime.setText(String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)));

        startTime = incomeStartTime.getText().toString();
        // Member type 0 hides the withdraw block; any other type leaves it as the layout defines
        // it.
        if (AppDataUtils.getInstance().getCurrentMemberType() == 0) {
            incomeWithdraw.setVisibility(View.GONE);
        }
        incomeSubTotalLL.setVisibility(View.VISIBLE);
        // Must run after startTime and endTime are set, since both are passed into the fragments.
        bindTab();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The subtotal depends on the page index, so it is refetched on every page change.
                getSubTotal();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds two RemainFragment pages from the current range; the first gets type 1 and the second
     * type 0, matching getSubTotal, which sends inOutProp 1 for page 0 and 0 otherwise.
     */
    private void bindTab() {
        List<String> titles = new ArrayList<>();
        titles.add("收入");
        titles.add("支出");
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<RemainFragment> fragmentList = new ArrayList<>();
        fragmentList.add(RemainFragment.getInstance(startTime, endTime, 1));
        fragmentList.add(RemainFragment.getInstance(startTime, endTime, 0));
        fragments.addAll(fragmentList);
        // With two pages this is 1, so the off-screen page stays alive and is not rebuilt on every
        // swipe.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the adapter, so titles and fragments must stay in
        // the same order.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the figures refresh after coming back from
        // the withdraw screen.
        getData();
        getSubTotal();
    }

    /**
     * Fetches the account figures; only a non-null body with code 1 updates the views, and any
     * other reply leaves the previous values in place.
     */
    protected void getData() {
        OkGo.<HttpResponse<MyIncome>>post("https://api.example/xsx/apiApp/v1.0/account/countWithdraw")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<MyIncome>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MyIncome>> response) {
                        // The nested ifs mean a null response, a null body or a code other than 1
                        // all fall through silently.
                        if (response != null && response.body() != null)
                            if (response.body().code == 1) {
                                mData = response.body().data;
                                data2View();
                            }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MyIncome>> response) {
                        // Error handling is left entirely to JsonCallback's default.
                        super.onError(response);
                    }
                });
    }

    /**
     * Requests the total for the selected page and range; dashes are removed so dates go out as
     * eight-digit year-month-day strings.
     */
    private void getSubTotal() {
        OkGo.<HttpResponse<Double>>post("https://api.example/xsx/apiApp/v1.0/account/findTotalAmount")
                .params("startTime", startTime.replaceAll("-", ""))
                .params("endTime", endTime.replaceAll("-", ""))
                .params("inOutProp", viewPager.getCurrentItem() == 0 ? 1 : 0)
                .tag(this)
                .execute(new JsonCallback<HttpResponse<Double>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Double>> response) {
                        if (response != null && response.body() != null)
                            if (response.body().code == 1) {
                                // Only code 1 updates the label; the Double is formatted with %s
                                // and the escaped character is prefixed to it.
                                incomeSubTotal.setText(String.format("\uffe5%s", response.body().data));
                            }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Double>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Expects mData to be non-null; the usable, used and frozen labels get formatted prices, and
     * the total is embedded in a text template.
     */
    private void data2View() {
        incomeUsable.setText(Utils.formatPrice(mData.getMoney()));
        incomeUsed.setText(Utils.formatPrice(mData.getUsedMoney()));
        incomeFreeze.setText(Utils.formatPrice(mData.getFreezeMoney()));
        incomeTotal.setText(String.format("累计金额%s", Utils.formatPrice(mData.getTotalMoney())));
    }

    @OnClick({R.id.income_detail, R.id.income_start_time, R.id.income_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_detail:
                // Request code 103; onActivityResult does not check the code, so any RESULT_OK
                // return triggers a refresh event.
                startActivityForResult(new Intent(this, WithdrawActivity.class), 103);
                break;
            case R.id.income_end_time:
                endPicker();
                break;
            case R.id.income_start_time:
                startPicker();
                break;
        }
    }

    /**
     * Both pickers are created lazily on first tap and reused afterwards, so their bounds are
     * fixed at first creation.
     */
    CustomDatePicker mDatePicker;
    CustomDatePicker mEndPicker;

    private void startPicker() {
        Calendar calendar = Calendar.getInstance();
        // The lower bound is the current moment moved into the hard-coded year, keeping today's
        // month, day and time.
        calendar.set(Calendar.YEAR, 2018);
        long beginTime = calendar.getTimeInMillis();
        // This local long shadows the endTime string field; inside the callback, startTime still
        // refers to the field.
        final long endTime = endCalendar.getTimeInMillis();
        if (mDatePicker == null) {
            mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long timestamp) {
                    incomeStartTime.setText(DateFormatUtils.long2Str(timestamp, false));
                    startTime = incomeStartTime.getText().toString();
                    // After storing the new start date, subscribers are told to re-query and the
                    // subtotal is refetched for the new range.
                    EventBus.getDefault().post(new ReaminSearchEvent());
                    getSubTotal();
                }
            }, beginTime, endTime);
            mDatePicker.title("请选择开始时间");
            mDatePicker.setCancelable(true);
            mDatePicker.setCanShowPreciseTime(false);
            mDatePicker.setScrollLoop(false);
            mDatePicker.setCanShowAnim(false);
            // The first show starts from the displayed start date, which initView has already
            // filled.
            mDatePicker.show(incomeStartTime.getText().toString());
        } else {
            if (TextUtils.isEmpty(incomeStartTime.getText().toString())) {
                // Here endTime is the local millisecond bound, so an empty label opens the picker
                // at the upper bound.
                mDatePicker.show(endTime);
            } else {
                mDatePicker.show(incomeStartTime.getText().toString());
            }
        }
    }

    private void endPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2018);
        long beginTime = calendar.getTimeInMillis();
        final long endTime = endCalendar.getTimeInMillis();
        if (mEndPicker == null) {
            mEndPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
                @Override
                public void onTimeSelected(long timestamp) {
                    incomeEndTime.setText(DateFormatUtils.long2Str(timestamp, false));
                    // The qualified this is required because the local long endTime shadows the
                    // string field inside this method.
                    MyRemainActivity.this.endTime = incomeEndTime.getText().toString();
                    EventBus.getDefault().post(new ReaminSearchEvent());
                    getSubTotal();
                }
            }, beginTime, endTime);
            mEndPicker.title("请选择结束时间");
            mEndPicker.setCancelable(true);
            mEndPicker.setCanShowPreciseTime(false);
            mEndPicker.setScrollLoop(false);
            mEndPicker.setCanShowAnim(false);
            // The first show passes the millisecond bound instead of the label text, so it opens
            // at the upper bound.
            mEndPicker.show(endTime);
        } else {
            if (TextUtils.isEmpty(incomeEndTime.getText().toString())) {
                mEndPicker.show(endTime);
            } else {
                mEndPicker.show(incomeEndTime.getText().toString());
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Callback shape for a start/end pair of date strings; setOnTimeSelectedListener only stores
     * it.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String startTime, String endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK, including the withdraw screen's, makes the pages
        // re-query.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new ReaminSearchEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so callbacks do not touch views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
