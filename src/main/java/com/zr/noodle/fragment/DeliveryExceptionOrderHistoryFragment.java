/*
 * Shows a pull-to-refresh list of delivery exception orders fetched from a fixed endpoint, with an
 * empty view that switches between error, empty and content states. inflaterView binds the views,
 * initView attaches the adapter and layout manager, and initEvent wires the merchant tap. initData
 * builds a paging callback around the adapter and list view and starts the first load, so it needs
 * both already set. onDestroy releases the bindings and cancels outstanding requests.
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
import com.zr.noodle.adapter.ExceptionOrderAdapter;
import com.zr.noodle.bean.ExceptionOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class DeliveryExceptionOrderHistoryFragment extends BaseFragment {

    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private ExceptionOrderAdapter mAdapter;
    private RefreshViewCallBack<HttpResponse<List<ExceptionOrder>>> mCallBack;

    private Unbinder unbinder;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_common_list, container, false);
        // The Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public static DeliveryExceptionOrderHistoryFragment getInstance() {
        return new DeliveryExceptionOrderHistoryFragment();
    }

    @Override
    protected void initView(View view) {
        mAdapter = new ExceptionOrderAdapter();
        display.setAdapter(mAdapter);
        display.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.order_merchant_li:
                        // Opens external navigation using the tapped item's latitude and
                        // longitude, turned into strings by concatenation, along with its license
                        // name.
                        MapUtils.startOuterGuide(getActivity(), mAdapter.getItem(position).getLatitude()+"", mAdapter.getItem(position).getLongitude()+"", mAdapter.getItem(position).getLicenseName());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<ExceptionOrder>>>(getActivity(), "https://api.delivery.example/xsx/apiApp/v1.0/order/deliveryFindExceptionOrders", mAdapter, display) {
            @Override
            public void loadResult(int resultType, Exception exception) {
                switch (resultType){
                    // 加载失败
                    case MODE_ERROR:
                        // The retry action reruns the first load through the same callback.
                        emptyView.showError(v -> mCallBack.firstLoading());
                        break;
                    // 无数据
                    case MODE_NODATA:
                        emptyView.showEmpty(R.drawable.ic_null_order, "暂无订单");
                        break;
                    // 加载成功
                    case MODE_SUCCESS:
                        // Content is shown only when another state is showing, so later successful
                        // pages do not switch it again.
                        if(!emptyView.isContent()){
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        // Starts the initial request only after mCallBack is assigned, which the retry lambda also
        // relies on.
        mCallBack.firstLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released first; then requests tagged with this fragment and the callback's own
        // work are cancelled.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        mCallBack.cancel();
    }

}
