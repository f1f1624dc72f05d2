/*
 * Shows the delivery person's orders as a tabbed pager whose only page is the order-history
 * fragment, and tints the status bar for it. inflaterView inflates the layout and binds the views.
 * initView then sets up the status bar and the pager from those views. The status bar setup is
 * applied again whenever the fragment is shown after being hidden. onDestroy cancels this
 * fragment's tagged network requests and releases the bindings.
 */
package com.zr.noodle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.widget.tab.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.zr.noodle.R;
import com.zr.noodle.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliverymanOrderFragment extends BaseFragment {

    @BindView(R.id.order_tab)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_view_pager)
    ViewPager orderViewPager;
    @BindView(R.id.deliveryman_home_status)
    View deliverymanHomeStatus;

    private BasePagerAdapter mPagerAdapter;

    /**
     * Assigned in inflaterView and released in onDestroy.
     */
    Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliveryman_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // deliverymanHomeStatus stands in for the status bar area, with dark status-bar text.
        ImmersionBar.with(this).statusBarView(deliverymanHomeStatus).statusBarDarkFont(true).init();

        // fragments and titles are matched by index, so each added page needs its title at the
        // same position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DeliveryOrderHistoryFragment.getInstance());
        List<String> titles = new ArrayList<>();
        titles.add("历史订单");
        // The child fragment manager ties the pager pages to this fragment's lifecycle.
        mPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, titles);
        orderViewPager.setAdapter(mPagerAdapter);
        orderTab.setViewPager(orderViewPager);

    }

    /**
     * While hidden, another screen can restyle the status bar, so the style is set again when this
     * fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).statusBarView(deliverymanHomeStatus).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this fragment before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
