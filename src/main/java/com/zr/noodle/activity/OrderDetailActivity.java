/*
 * Shows one order fetched from the server by the id passed in the launching intent, and offers the
 * actions its state allows. The order is fetched again on every resume and the whole screen is
 * redrawn from the newly stored order, so the screen follows changes made here or on other
 * screens. The cancel and confirm-receipt calls each set an OK result and re-fetch, and the redraw
 * then swaps the buttons. Payment goes out through the share helper to a mini program page.
 * Reordering posts an event and returns to the main screen.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.IntentUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.widget.countdown.AgilityCountdownView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.OrderDetailAdapter;
import com.zr.noodle.bean.OrderDetail;
import com.zr.noodle.business.third.core.SocializeListeners;
import com.zr.noodle.business.third.core.SocializeMedia;
import com.zr.noodle.event.OrderEvent;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.DateTimeUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.utils.share.ShareHelper;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.PriceTextView;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends CompatBaseActivity {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.order_progress)
    TextView orderProgress;
    @BindView(R.id.order_goods)
    RecyclerView orderGoods;
    @BindView(R.id.order_goods_price)
    PriceTextView orderGoodsPrice;
    @BindView(R.id.order_bottom)
    LinearLayout orderBottom;
    @BindView(R.id.order_again)
    TextView orderAgain;
    @BindView(R.id.order_cancel)
    TextView orderCancel;
    @BindView(R.id.order_confirm)
    TextView orderConfirm;
    @BindView(R.id.order_pay)
    TextView orderPay;
    @BindView(R.id.order_countdown)
    AgilityCountdownView orderCountdown;
    @BindView(R.id.order_tips)
    TextView orderTips;
    @BindView(R.id.order_sender_phone)
    TextView orderSenderPhone;
    @BindView(R.id.order_sender)
    TextView orderSender;
    @BindView(R.id.order_express_time)
    TextView orderExpressTime;
    @BindView(R.id.order_time)
    LinearLayout orderTime;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_fen_total)
    TextView orderFenTotal;
    @BindView(R.id.order_mian_total)
    TextView orderMainTotal;
    @BindView(R.id.order_sub_total)
    TextView orderSubTotal;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_num_copy)
    TextView orderNumCopy;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_send_time_ll)
    LinearLayout orderSendTimell;
    @BindView(R.id.order_send_time)
    TextView orderSendTime;

    /**
     * Replaced wholesale on each redraw, so the goods list never mixes items from two fetches.
     */
    private OrderDetailAdapter mAdapter;
    /**
     * Order id from the "ID" extra. It is sent to every order endpoint and to the pay page, and it
     * is null if the extra is missing.
     */
    private String mId;
    /**
     * Set only when a fetch returns code 1. The click handlers read it, so they depend on a
     * successful load having happened first.
     */
    private OrderDetail mOrder;
    /**
     * Read from the "pid" extra and sent with the detail request only. The pay path below sends a
     * literal pid of 0.
     */
    private String mPid;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Runs before any views are used, so getData always has the ids it needs when onResume
        // triggers the first fetch.
        mId = getIntent().getStringExtra("ID");
        mPid = getIntent().getStringExtra("pid");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .init();
        // Only a placeholder until data2View overwrites the title with the order's status text.
        titleName.setText(getTitle());

        mAdapter = new OrderDetailAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The list sits in a layout with scrolling turned off, so it has to measure its full
        // height itself.
        linearLayoutManager.setAutoMeasureEnabled(true);
        orderGoods.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
        orderGoods.setLayoutManager(linearLayoutManager);
        orderGoods.setFocusable(false);
        // Nested scrolling is off so the surrounding page scrolls as one piece instead of the list
        // scrolling inside it.
        orderGoods.setNestedScrollingEnabled(false);
        orderGoods.setAdapter(mAdapter);

        // The loading state stays up until getData's callback picks content, empty or error.
        emptyView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this fetch runs on every resume, returning from the pay, progress or dialer
        // screens redraws the order without any explicit refresh call.
        getData();
    }

    protected void getData() {
        TLogManager.INSTANCE.i("表示：" + this.mPid);
        // The request is tagged with the activity, so the library can look it up by that tag.
        OkGo.<HttpResponse<OrderDetail>>post("https://shop-api.example/xsx/apiApp/v1.0/order/findOrderDetail")
                .tag(this)
                .params("orderId", mId)
                .params("pid", this.mPid)
                .execute(new JsonCallback<HttpResponse<OrderDetail>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderDetail>> response) {
                        TLogManager.INSTANCE.i("結果:" + JsonUtils.toJson(response.body()));
                        // Only code 1 counts as success. Any other code shows the empty state
                        // without touching mOrder, so an earlier order stays in memory.
                        if (response.body().code == 1) {
                            mOrder = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderDetail>> response) {
                        super.onError(response);
                        // The retry listener simply calls getData again, which restarts the same
                        // request with the same ids.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
    }

    private void data2View() {
        SpanUtils spanUtils = new SpanUtils();
        // The address is drawn with a site icon in front, built as a single span.
        spanUtils.appendImage(R.drawable.ic_order_bluesite)
                .append(mOrder.getAddress());
        orderAddress.setText(spanUtils.create());
        orderName.setText(String.format("%s  %s", mOrder.getReceiver(), mOrder.getPhone()));

        //货单
        mAdapter.replaceAll(mOrder.getProducts());
        orderGoodsPrice.setPrice(mOrder.getOrderPrice());

        //配送员与配送时间
        if(TextUtils.isEmpty(mOrder.getDeliverymanId()) || TextUtils.equals(mOrder.getDeliverymanId(), "0")){
            orderSenderPhone.setVisibility(View.GONE);
            orderSender.setText("尚未分配");
        }else{
            orderSenderPhone.setVisibility(View.VISIBLE);
            orderSender.setText(String.format(" |  %s", mOrder.getDeliverymanName()));
        }
        // order type 1 is an additional order
        if (mOrder.getOrderType() == 1) {
            // Additional orders show a fixed one-hour window instead of a date.
            orderExpressTime.setText("1小时内");
        } else {
            // A deliveryType of 0 gives the morning label, and any other value gives afternoon.
            // For example, type 1 shows the formatted day followed by the afternoon label.
            orderExpressTime.setText(String.format("%s %s",
                    DateTimeUtils.formatSeriveYMD(mOrder.getDeliveryDay()),
                    mOrder.getDeliveryType() == 0 ? "上午" : "下午"));
        }

        //总重量
        if (mOrder.getFenWeight() > 0) {
            // The weight is formatted with %s, so a weight of 2.5 reads as 2.5 followed by the
            // unit. A weight of zero or less hides the row.
            orderFenTotal.setText(String.format("米粉：%s斤", mOrder.getFenWeight()));
            orderFenTotal.setVisibility(View.VISIBLE);
        } else {
            orderFenTotal.setVisibility(View.GONE);
        }
        if (mOrder.getMianWeight() > 0) {
            orderMainTotal.setText(String.format("米面：%s斤", mOrder.getMianWeight()));
            orderMainTotal.setVisibility(View.VISIBLE);
        } else {
            orderMainTotal.setVisibility(View.GONE);
        }
        if (mOrder.getMiniWeight() > 0) {
            orderSubTotal.setText(String.format("小包装：%s斤", mOrder.getMiniWeight()));
            orderSubTotal.setVisibility(View.VISIBLE);
        } else {
            orderSubTotal.setVisibility(View.GONE);
        }

        orderNum.setText(mOrder.getOrderNo());
        orderCreateTime.setText(DateTimeUtils.formatTimeYMDHM(mOrder.getCreateTime()));

        //底部按钮
        orderBottom.setVisibility(View.VISIBLE);
        orderCancel.setVisibility(View.GONE);
        orderConfirm.setVisibility(View.GONE);
        orderAgain.setVisibility(View.GONE);
        orderPay.setVisibility(View.GONE);
        orderProgress.setVisibility(View.GONE);
        orderSendTimell.setVisibility(View.GONE);

        // A state other than 10 leaves the countdown hidden. onDestroy stops it.
        orderCountdown.setVisibility(View.GONE);
        // Both strings stay empty for a state not listed below, so the title and tip become blank
        // while the bottom bar stays visible with no buttons.
        String status = "";
        String info = "";
        // order states: 10 waiting for payment, 20/25 awaiting delivery, 30 delivering, 40 delivered, 50 cancelled
        if (mOrder.getOrderState() == 10) {
            status = mOrder.getOrderType() == 1 ? "补单待支付" : "订单待支付";
            orderCountdown.setVisibility(View.VISIBLE);
            // The timer is stopped and then started again, so each redraw counts down from the
            // server's fresh remaining time rather than going on from an older start.
            orderCountdown.stop();
            // The countdown arrives in seconds and is converted to milliseconds. For example, 900
            // becomes 900000 ms, a fifteen-minute timer.
            orderCountdown.start(mOrder.getCountDown() * 1000L);
            orderCancel.setVisibility(View.VISIBLE);
            orderPay.setVisibility(View.VISIBLE);
            info = "剩余支付时间";
        } else if (mOrder.getOrderState() == 20 ||
                mOrder.getOrderState() == 25) {
            status = mOrder.getOrderType() == 1 ? "补单配送中" : "订单配送中";
            // Before a courier picks the order up, no action applies, so the whole bar is hidden
            // rather than shown empty.
            orderBottom.setVisibility(View.GONE);
            info = "正在安排配送...";
        } else if (mOrder.getOrderState() == 30) {
            status = mOrder.getOrderType() == 1 ? "补单配送中" : "订单配送中";
            if (mOrder.getOrderType() == 1) {
                orderProgress.setVisibility(View.GONE);
            } else {
                // Only regular orders get the delivery-progress button. Additional orders still
                // get the confirm button below.
                orderProgress.setVisibility(View.VISIBLE);
            }
            orderConfirm.setVisibility(View.VISIBLE);
            info = "配送员已接货，正在配送...";
        } else if (mOrder.getOrderState() == 40) {
            status = mOrder.getOrderType() == 1 ? "补单已送达" : "订单已送达";
            orderSendTimell.setVisibility(View.VISIBLE);
            // The receipt time row appears only for delivered orders, and it was hidden by the
            // reset above.
            orderSendTime.setText(DateTimeUtils.formatTimeYMDHM(mOrder.getReceivingTime()));
            if (mOrder.getOrderType() == 1) {
                // Delivered and cancelled additional orders have no reorder option, so their whole
                // bottom bar is hidden.
                orderBottom.setVisibility(View.GONE);
            } else {
                orderAgain.setVisibility(View.VISIBLE);
            }
            info = "货物已安全已送达，感谢您的支持";
        } else if (mOrder.getOrderState() == 50) {
            status = mOrder.getOrderType() == 1 ? "补单已取消" : "订单已取消";
            if (mOrder.getOrderType() == 1) {
                orderBottom.setVisibility(View.GONE);
            } else {
                orderAgain.setVisibility(View.VISIBLE);
            }
            info = "订单已取消，欢迎再次购买";
        }
        titleName.setText(status);
        orderTips.setText(info);
    }

    /**
     * One handler covers all action buttons, routing by view id. Each branch except cancel and
     * confirm reads mOrder at once, and those two reach it only after a dialog.
     */
    @OnClick({R.id.order_cancel, R.id.order_confirm, R.id.order_pay, R.id.order_again, R.id.order_progress, R.id.order_num_copy, R.id.order_sender_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_cancel:
                canclePre();
                break;
            case R.id.order_confirm:
                receivePre();
                break;
            case R.id.order_pay:
                jumpPay();
                break;
            case R.id.order_again:
                again();
                break;
            case R.id.order_progress:
                // The progress screen receives the deliveryman id as "ID" and this order's id as
                // "ORDERID", along with a flag marking that it was opened from here.
                Intent intent = new Intent(this, DeliveryProgressAcitvity.class);
                intent.putExtra("ID", mOrder.getDeliverymanId());
                intent.putExtra("ISFROMDETAIL", true);
                intent.putExtra("ORDERID", this.mId);
                startActivity(intent);
                break;
            case R.id.order_num_copy:
                Utils.copyToClipboard(this, mOrder.getOrderNo());
                break;
            case R.id.order_sender_phone:
                // The deliveryman's phone number is dialled. The button is only shown when a
                // deliveryman id is set.
                startActivity(IntentUtils.getDialIntent(mOrder.getDeliverymanPhone()));
                break;
            default:
                break;
        }
    }

    private void jumpPay() {
        // The pay page path carries the order id, the current key from AppDataUtils as token, and
        // pid 0. The loading overlay shown on start is cleared on success, error and cancel alike.
        ShareHelper.instance(this).goToMiniProgram(SocializeMedia.WEIXIN_MONMENT, "YOUR_MINI_PROGRAM_ID", 2,
                String.format("pages/mine/order-pay?id=%s&token=%s&pid=0",mId,AppDataUtils.getInstance().getCurrentKey()), new SocializeListeners.ShareListener() {
                    @Override
                    public void onStart(SocializeMedia media) {
                        showLoading(true);
                    }

                    @Override
                    public void onSuccess(SocializeMedia media, int requestCode) {
                        showLoading(false);
                    }

                    @Override
                    public void onError(SocializeMedia media, int requestCode, Throwable throwable) {
                        showLoading(false);
                    }

                    @Override
                    public void onCancel(SocializeMedia media) {
                        showLoading(false);
                    }

                    @Override
                    public void onProgress(SocializeMedia media, String currentProgress) {

                    }
                });
    }

    private void again() {
        // The event is posted before the main screen starts, so only subscribers registered at
        // that moment receive it, since a plain post is not sticky.
        OrderEvent event = new OrderEvent(0, 0, mId);
        EventBus.getDefault().post(event);
        Intent intent = new Intent(this, MainActivity.class);
        // TAB 0 asks the main screen for its first tab. This activity finishes, so back does not
        // return to the old order.
        intent.putExtra("TAB", 0);
        startActivity(intent);
        finish();
    }

    private void receivePre() {
        // Confirming receipt is guarded by a dialog. The negative button has no listener and only
        // dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认已收到货？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        receive();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void receive() {
        // The overlay is shown before the request, and both callbacks clear it, so it cannot stay
        // up after a reply or a failure.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://shop-api.example/xsx/apiApp/v1.0/order/receivedOrder")
                .tag(this)
                .params("orderId", mId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(OrderDetailActivity.this, "确认收货成功");
                            // RESULT_OK tells the launching screen that the order changed. The
                            // re-fetch then redraws this screen for the new state.
                            OrderDetailActivity.this.setResult(Activity.RESULT_OK);
                            getData();
                        } else {
                            // When the code is not 1, the server's own message is shown and the
                            // screen is left as it was.
                            ToastUtils.INSTANCE.showLongToast(OrderDetailActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    private void canclePre() {
        // Cancelling is guarded by the same confirm-dialog pattern as receipt, and only the
        // positive button acts.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认取消该订单？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancle();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void cancle() {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://shop-api.example/xsx/apiApp/v1.0/order/cancelOrder")
                .tag(this)
                .params("orderId", mId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(OrderDetailActivity.this, "取消成功");
                            // The result is set before the re-fetch, so even if that refresh fails
                            // the caller still learns the order was cancelled.
                            OrderDetailActivity.this.setResult(Activity.RESULT_OK);
                            getData();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(OrderDetailActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never bound. The timer is stopped so
        // it does not keep ticking after the screen is gone.
        if (orderCountdown != null) {
            orderCountdown.stop();
        }
    }

}
