/*
 * Shows one delivery batch: the batch passed in by start() fills the header, product grid and
 * progress line, and its child orders are fetched from the server by batch id. The order matters:
 * initView must create both adapters before initData's success callback fills them through
 * data2View, and initEvent adds item clicks to the child-order adapter. mData is shared by every
 * step, and the fetch replaces its child-order list. Tapping the stock name or a child order's
 * navigation button opens outside map guidance to that location, and onDestroy cancels any pending
 * fetch.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.utils.SpanUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.DeliveryDetailsChildOrderAdapter;
import com.zr.noodle.adapter.SimpleDeliveryProductAdapter;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderDetailsActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_time_limit)
    TextView orderTimeLimit;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.order_manufacturers)
    TextView orderManufacturers;
    @BindView(R.id.order_products)
    RecyclerView orderProducts;
    @BindView(R.id.order_progress)
    TextView orderProgress;
    @BindView(R.id.order_child_display)
    RecyclerView orderChildDisplay;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Batch received through the "DATA" extra; its child-order list is filled only after the fetch
     * succeeds.
     */
    private DeliveriOrder mData;
    private DeliveryDetailsChildOrderAdapter mChildOrderAdapter;
    private SimpleDeliveryProductAdapter<DeliveriOrder.ProductMainNumVOSBeanSimple> mProductAdapter;
    @BindView(R.id.status_sub)
    View statusSub;

    /**
     * The object passed in must be Parcelable, because fzOnCreate reads it back with
     * getParcelableExtra under the same "DATA" key.
     */
    public static void start(Activity from, DeliveriOrder data) {
        // Pass a copy without the bulky fields; child orders are reloaded by batch id
        DeliveriOrder order = new Gson().fromJson(new Gson().toJson(data), DeliveriOrder.class);
        order.setParamJson("");
        order.setOrderVOS(null);
        Intent intent = new Intent(from, DeliveryOrderDetailsActivity.class);
        intent.putExtra("DATA", order);
        from.startActivity(intent);
    }

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delivery_order_details);
        // The key must match start(); if the extra is absent this returns null and every later use
        // of mData fails.
        mData = getIntent().getParcelableExtra("DATA");
    }

    @Override
    protected void initView() {
        ImmersionBar
                .with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());
        mChildOrderAdapter = new DeliveryDetailsChildOrderAdapter();
        mProductAdapter = new SimpleDeliveryProductAdapter<>();
        // Products are laid out two per row; nested scrolling is off on both lists so they scroll
        // with the outer page.
        orderProducts.setLayoutManager(new GridLayoutManager(this, 2));
        orderProducts.setAdapter(mProductAdapter);
        orderProducts.setNestedScrollingEnabled(false);
        orderChildDisplay.setAdapter(mChildOrderAdapter);
        orderChildDisplay.setLayoutManager(new LinearLayoutManager(this));
        orderChildDisplay.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.order_manufacturers)
    public void onViewClicked() {
        // String concatenation turns the stored coordinates into the text form this helper takes.
        MapUtils.startOuterGuide(this, "" + mData.getStockLatitude(), "" + mData.getStockLongitude(), mData.getStockName());
    }

    @Override
    protected void initData() {
        emptyView.showLoading();
        // The request is tagged with this activity so onDestroy can cancel it by that tag.
        OkGo.<HttpResponse<List<DeliveriOrder.OrderVOSBean>>>get("https://shop-api.example/shop/apiApp/v1.0/order/findOrderByBatchId")
                .tag(this)
                .params("batchId", mData.getBatchId())
                .execute(new JsonCallback<HttpResponse<List<DeliveriOrder.OrderVOSBean>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                        showLoading(false);
                        // Only code 1 counts as success; any other code shows the error view with
                        // a retry action.
                        if (response.body().code == 1) {
                            mData.setOrderVOS(response.body().data);
                            mChildOrderAdapter.replaceAll(mData.getOrderVOS());
                            data2View();
                            // Checked first so an already visible content view is not switched
                            // again.
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                        } else {
                            // Retry calls initData again, which shows loading and repeats the
                            // whole request.
                            emptyView.showError(view -> initData());
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                        // The parent callback still runs before the loading state is cleared and
                        // the error view shown.
                        super.onError(response);
                        showLoading(false);
                        emptyView.showError(view -> initData());
                    }
                });
    }

    /**
     * Needs mData and both adapters in place, so it runs only after a successful fetch.
     */
    private void data2View() {
        orderNo.setText("订单编号：" + mData.getBatchId());
        orderStatus.setText(getStateLabel(mData.getBatchState()));
        orderManufacturers.setText(mData.getStockName());
        SpanUtils utils = new SpanUtils();
        // Shows completed over total child orders, for example 3 finished of 5 gives "(3/5)", with
        // the red colour set after the counts are added.
        utils.append("已完进度").append("(" + mData.getEndOrderNum() + "/" + mData.getOrderNum() + ")")
                .setForegroundColor(getResources().getColor(R.color.txt_red));
        orderProgress.setText(utils.create());
        List<DeliveriOrder.ProductMainNumVOSBeanSimple> list = new ArrayList<>();
        // Only products with a weight above zero are listed; with weights 2.5, 0 and 1 the grid
        // shows two items.
        for (int i = 0; i < mData.getProductMainNumVOS().size(); i++) {
            if (mData.getProductMainNumVOS().get(i).getAllWeight() > 0) {
                list.add(mData.getProductMainNumVOS().get(i));
            }
        }
        mProductAdapter.replaceAll(list);
    }

    @Override
    protected void initEvent() {
        mChildOrderAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Of the child views in a row, only the navigation button is handled; other child
                // clicks do nothing.
                if (view.getId() == R.id.merchant_nav) {
                    MapUtils.startOuterGuide(
                            DeliveryOrderDetailsActivity.this,
                            "" + mChildOrderAdapter.getItem(position).getLatitude(),
                            "" + mChildOrderAdapter.getItem(position).getLongitude(),
                            mChildOrderAdapter.getItem(position).getLicenseName()
                    );
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a fetch that is still running so its callback cannot touch views after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * State codes 0 to 3 each get a fixed label; any other value leaves the status text empty.
     */
    private String getStateLabel(int i) {
        switch (i) {
            case 0:
                return "待接单";
            case 1:
                return "已接单";
            case 2:
                return "配送中";
            case 3:
                return "已完成";
            default:
                return "";
        }
    }
}
