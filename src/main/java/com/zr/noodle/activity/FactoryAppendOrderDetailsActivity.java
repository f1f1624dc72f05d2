/*
 * Shows one append order for a depot and lets the user act on it. initData posts the ID extra as
 * orderId, stores the returned FactoryAppendOrder in mOrder and calls data2View, which fills the
 * delivery person, merchant, status text, buttons, product list, price, order number and date. The
 * right button moves the order through two steps: taking it while stockIsGet is 0, then confirming
 * shipment while stockIsEnd is 0. Each step asks for confirmation, posts the order id and reloads
 * through initData on success. The detail request is tagged with the activity and cancelled in
 * onDestroy.
 */
package com.zr.noodle.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.FactoryAppendOrderProductAdapter;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.EmptyView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 补单详情
 */
public class FactoryAppendOrderDetailsActivity extends CompatBaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.order_delivery_head)
    ImageView orderDeliveryHead;
    @BindView(R.id.order_delivery_name)
    TextView orderDeliveryName;
    @BindView(R.id.order_delivery_info)
    TextView orderDeliveryInfo;
    @BindView(R.id.order_delivery_call)
    ImageView orderDeliveryCall;
    @BindView(R.id.merchant_name)
    TextView merchantName;
    @BindView(R.id.order_time_limit)
    TextView orderTimeLimit;
    @BindView(R.id.order_tips)
    TextView orderTips;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.order_product_display)
    RecyclerView orderProductDisplay;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_copy)
    TextView orderCopy;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.order_left_btn)
    TextView orderLeftBtn;
    @BindView(R.id.order_right_btn)
    TextView orderRightBtn;
    @BindView(R.id.btn_li)
    LinearLayout btnLi;

    /**
     * mOrder stays null until the first successful load and is replaced on each later successful
     * load; the click handlers and data2View all read it.
     */
    private FactoryAppendOrderProductAdapter mAdapter;
    private FactoryAppendOrder mOrder;
    private CallUtils mCallUtils;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_factory_append_order_details);
    }

    @Override
    protected void initView() {
        // ImmersionBar sizes statusBarSub to the status bar so the title bar below it is not
        // covered.
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .init();

        // Restyles the shared title bar: the back arrow is shown in white, the divider is hidden,
        // the background is brown and the title text is white.
        titleBack.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.GONE);
        titleRoot.setBackgroundColor(getResources().getColor(R.color.main_brown));
        titleName.setText(getTitle());
        titleBack.setImageResource(R.drawable.ic_base_whitearrow);
        titleName.setTextColor(getResources().getColor(R.color.white));

        mAdapter = new FactoryAppendOrderProductAdapter();
        // With nested scrolling off, the product list does not scroll on its own, apart from its
        // surrounding layout.
        orderProductDisplay.setNestedScrollingEnabled(false);
        orderProductDisplay.setLayoutManager(new LinearLayoutManager(this));
        orderProductDisplay.setAdapter(mAdapter);
        // One CallUtils instance serves both dial buttons.
        mCallUtils = new CallUtils(this);
    }

    @OnClick({R.id.order_delivery_call, R.id.order_copy, R.id.order_right_btn, R.id.order_left_btn})
    public void onViewClicked(View view) {
        // Every case reads mOrder, which only initData fills.
        switch (view.getId()) {
            case R.id.order_delivery_call:
                //call delivery
                mCallUtils.toDial(mOrder.getDeliveryPhone());
                break;
            case R.id.order_copy:
                //copy order id
                Utils.copyToClipboard(this, mOrder.getOrderId() + "", true);
                break;
            case R.id.order_left_btn:
                //call merchant
                mCallUtils.toDial(mOrder.getPhone());
                break;
            case R.id.order_right_btn:
                // With stockIsGet 0 the button takes the order, otherwise it confirms shipment; in
                // both branches a nonzero stockIsEnd shows no dialog, so stockIsGet 1 with
                // stockIsEnd 1 does nothing.
                if (mOrder.getStockIsGet() == 0) {
                    //接单
                    if (mOrder.getStockIsEnd()==0) {
                        // Only the positive button sends the request; the negative button has no
                        // listener and just closes the dialog.
                        new AlertDialog.Builder(this).setMessage("确定接单?")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        takeOrder();
                                    }
                                }).show();
                    }
                } else {
                    //确认发货
                    if (mOrder.getStockIsEnd()==0) {
                    new AlertDialog.Builder(this).setMessage("确定已发货?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    completedOrder();
                                }
                            }).show();
                    }
                }
                break;
        }
    }

    /**
     * Marks the loaded order as shipped by posting its orderId; loading is hidden on either
     * outcome.
     */
    private void completedOrder() {
        showLoading(true);
        HttpParams params = new HttpParams();
        params.put("orderId", mOrder.getOrderId());
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/updateDepotOrderEnd")
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // Code 1 is success in this response envelope; any other code shows the
                        // server's msg and leaves the page as it is.
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, "确认成功");
                            // Reloading instead of editing mOrder locally makes the status text
                            // and buttons follow the server's new state.
                            initData();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, response.body().msg);
                        }
                    }

                    // A failed request only ends loading and shows a message when a body exists;
                    // the page is not reloaded.
                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        // a failed request may carry no body
                        if (response.body() != null) {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, response.body().msg);
                        }
                    }
                });
    }

    /**
     * Takes the order, with the same request shape and result handling as completedOrder but a
     * different endpoint; after the reload, data2View relabels the right button if stockIsGet is
     * now nonzero.
     */
    private void takeOrder() {
        showLoading(true);
        HttpParams params = new HttpParams();
        params.put("orderId", mOrder.getOrderId());
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/updateStockisGet")
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, "接单成功");
                            initData();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        // a failed request may carry no body
                        if (response.body() != null) {
                            ToastUtils.INSTANCE.showShortToast(FactoryAppendOrderDetailsActivity.this, response.body().msg);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        emptyView.showLoading();
        OkGo.<HttpResponse<FactoryAppendOrder>>post("https://api.example/xsx/apiApp/v1.0/order/findAppendOrderInfoByDepot")
                .tag(this)
                .params("orderId", getIntent().getStringExtra("ID"))
                .execute(new JsonCallback<HttpResponse<FactoryAppendOrder>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<FactoryAppendOrder>> response) {
                        if (response.body().code == 1) {
                            // showContent runs only when content is not already shown, e.g. on a
                            // reload after taking the order.
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                            mOrder = response.body().data;
                            data2View();
                        } else {
                            emptyView.showError(v -> initData());
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<FactoryAppendOrder>> response) {
                        super.onError(response);
                        emptyView.showError(v -> initData());
                    }
                });
    }

    /**
     * Renders mOrder into the views and runs after each successful load.
     */
    private void data2View() {
        ImageUtils.laodDiliverymanHead(orderDeliveryHead, mOrder.getDeliveryHeader());
        orderDeliveryName.setText(mOrder.getDeliveryName());

        merchantName.setText(mOrder.getPurchaseName());

        // A null or empty licence tag or user number becomes empty text, so the word null never
        // appears in the line.
        SpanUtils mSpanUtils = new SpanUtils();
        mSpanUtils.append("车牌号：")
                .append(TextUtils.isEmpty(mOrder.getLicenseTag()) ? "" : mOrder.getLicenseTag())
                .setForegroundColor(getResources().getColor(R.color.txt_black))
                .append("   ").setForegroundColor(getResources().getColor(R.color.txt_black))
                .append("工号：")
                .setForegroundColor(getResources().getColor(R.color.txt_grey_99))
                .append(TextUtils.isEmpty(mOrder.getUserNo()) ? "" : mOrder.getUserNo())
                .setForegroundColor(getResources().getColor(R.color.txt_black));
        orderDeliveryInfo.setText(mSpanUtils.create());

        // stockIsGet 0 shows both buttons with the right button's layout text. A nonzero
        // stockIsGet with stockIsEnd 0 shows both and relabels the right button. A nonzero
        // stockIsEnd hides the button row. For example, stockIsGet 1, stockIsEnd 1 and
        // deliveryIsEnd 0 give the in-delivery text and no buttons.
        if (mOrder.getStockIsGet() == 0) {
            orderTips.setText("补单已安排，等待接单...");
            btnLi.setVisibility(View.VISIBLE);
            orderLeftBtn.setVisibility(View.VISIBLE);
            orderRightBtn.setVisibility(View.VISIBLE);
        } else {
            if (mOrder.getStockIsEnd() == 0) {
                btnLi.setVisibility(View.VISIBLE);
                orderLeftBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setVisibility(View.VISIBLE);
                orderTips.setText("配送员已接单，等待接货...");
                orderRightBtn.setText("确认发货");
            } else {
                btnLi.setVisibility(View.GONE);
                orderTips.setText("配送员已接货，正在配送...");
            }

            // Checked only when stockIsGet is nonzero, and after the stockIsEnd branch, so the
            // completed text and hidden row override both texts set there.
            if (mOrder.getDeliveryIsEnd() == 1) {
                btnLi.setVisibility(View.GONE);
                orderTips.setText("订单已完成");
            }
        }

        // The product list is fully replaced on each render, not appended to.
        mAdapter.replaceAll(mOrder.getProductVOS());

        SpanUtils mSpanUtil = new SpanUtils();
        // The price line is a plain label followed by a red currency sign and a red amount at font
        // size 14.
        mSpanUtil.append("小计  ")
                .append("¥")
                .setForegroundColor(getResources().getColor(R.color.txt_red))
                .append(mOrder.getOrderPrice() + "")
                .setFontSize(14, true)
                .setForegroundColor(getResources().getColor(R.color.txt_red));
        orderPrice.setText(mSpanUtil.create());
        orderNo.setText(mOrder.getOrderId() + "");
        // SimpleDateFormat here uses the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // createTime is in seconds and Date takes milliseconds, so 90 becomes 90000; the long
        // literal keeps the product from overflowing int range.
        orderDate.setText(simpleDateFormat.format(new Date(mOrder.getCreateTime() * 1000L)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a pending detail request tagged with this activity in initData, so its callback
        // does not update views after destroy.
        OkGo.getInstance().cancelTag(this);
    }

}
