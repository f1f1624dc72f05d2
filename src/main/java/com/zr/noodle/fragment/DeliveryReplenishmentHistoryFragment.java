/*
 * Shows a paged, pull-to-refresh list of append orders from the deliveryFindAppendOrders endpoint,
 * with no filters. initView attaches the adapter. initEvent lets a tap on the merchant row start
 * external map navigation to that merchant. initData builds the callback that loads pages into the
 * adapter and switches the empty view between its content, error and empty states.
 */
package com.zr.noodle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.zr.noodle.R;
import com.zr.noodle.adapter.AppendOrderHistoryAdapter;
import com.zr.noodle.bean.AppendOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class DeliveryReplenishmentHistoryFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private AppendOrderHistoryAdapter mAdapter;
    private Unbinder unbinder;
    private RefreshViewCallBack<HttpResponse<List<AppendOrder>>> mCallBack;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The shared list layout must contain both the display id and the empty_view id, because
        // the binding requires them.
        View view = inflater.inflate(R.layout.layout_common_list, group, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static DeliveryReplenishmentHistoryFragment getInstance() {
        return new DeliveryReplenishmentHistoryFragment();
    }

    @Override
    protected void initView(View view) {
        mAdapter = new AppendOrderHistoryAdapter();
        display.setAdapter(mAdapter);
        display.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initEvent() {
        // The listener is set on the adapter directly, while the order history registers its
        // listener through the list view.
        mAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.order_merchant_li){
                    //导航到商户位置
                    MapUtils.startOuterGuide(getActivity(), mAdapter.getItem(position).getLatitude() + "",
                            mAdapter.getItem(position).getLongitude() + "", mAdapter.getItem(position).getLicenseName());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = "https://api.example/xsx/apiApp/v1.0/order/deliveryFindAppendOrders";
        // mAdapter comes from initView, which must have run before this.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<AppendOrder>>>(getActivity(), url, mAdapter, display) {
            @Override
            public void loadResult(int pullToRefreshState, Exception e) {
                // 1: no data, 2: load error, 3: has content
                switch (pullToRefreshState) {
                    case MODE_SUCCESS:
                        if (!emptyView.isContent()) {
                            emptyView.showContent();
                        }
                        break;
                    case MODE_ERROR:
                        // Retry repeats the first-page load on the same callback, with no params
                        // changed.
                        emptyView.showError(view -> mCallBack.firstLoading());
                        break;
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_order, "暂无订单");
                        break;
                }
            }
        };
        // No date or other params are set before this first load.
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as the order history: clear the bound views, cancel tagged requests, then
        // cancel the callback.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        mCallBack.cancel();
    }
}
