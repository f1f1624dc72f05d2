/*
 * Shows a two-page message screen. A sliding tab strip drives a ViewPager whose pages are
 * MsgListFragment instances made with indices 0 and 1. The two category strings give the titles,
 * paired with the fragments by position.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.agility.widget.tab.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.adapter.BasePagerAdapter;
import com.zr.noodle.fragment.MsgListFragment;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.msg_tab)
    SlidingTabLayout msgTab;
    @BindView(R.id.msg_pager)
    ViewPager msgPager;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg);
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar spacer view is used for immersion padding, with dark status bar text.
        ImmersionBar.with(this).statusBarView(statusBarSub)
                .statusBarDarkFont(true).init();
        // The header shows the activity's own title rather than a fixed string.
        titleName.setText(getTitle());
        List<String> cates=new ArrayList<>();
        cates.add("系统通知");
        cates.add("订单消息");
        fragments.add(MsgListFragment.newInstance(0));
        fragments.add(MsgListFragment.newInstance(1));
        // A limit of 2 keeps both pages alive while the user swipes between them.
        msgPager.setOffscreenPageLimit(2);
        // fragments and cates must keep the same order and length, since titles are matched to
        // pages by index.
        BasePagerAdapter basePagerAdapter=new BasePagerAdapter(getSupportFragmentManager(),fragments,cates);
        msgPager.setAdapter(basePagerAdapter);
        msgTab.setViewPager(msgPager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
