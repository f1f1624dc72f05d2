/*
 * Shows the cart items chosen for checkout, their weight per product kind and the total price. The
 * user picks a delivery address and, for type 0, a morning or afternoon slot; the screen then
 * creates the order and opens payment in a mini program through ShareHelper. fzOnCreate reads the
 * ID and TYPE extras, initView prepares the list and the default slot, and initData loads the
 * cart. The loaded total and the picked address and slot are kept in fields that commit sends.
 * Whatever the payment outcome, the screen closes into MainActivity's tab 1, and requests tagged
 * with this activity are cancelled on destroy.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MathUtils;
import com.agility.widget.AgilityPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.OrderSubmitAdapter;
import com.zr.noodle.bean.Address;
import com.zr.noodle.bean.Cart;
import com.zr.noodle.bean.CartList;
import com.zr.noodle.bean.OrderResult;
import com.zr.noodle.business.third.core.SocializeListeners;
import com.zr.noodle.business.third.core.SocializeMedia;
import com.zr.noodle.fragment.DocumentDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.share.ShareHelper;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.PriceTextView;

/**
 * 提交订单
 */
public class OrderSubmitActivity extends CompatBaseActivity {
    /**
     * Slot labels for type 0. The chosen index is what commit sends as deliveryType, so 上午 sends 0
     * and 下午 sends 1.
     */
    private static final String[] TIMES = {"上午", "下午"};

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_address_ll)
    LinearLayout orderAddressll;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_address_more)
    ImageView orderAddressMore;
    @BindView(R.id.order_time)
    LinearLayout orderTime;
    @BindView(R.id.order_time_sel)
    TextView orderTimeSel;
    @BindView(R.id.order_goods)
    RecyclerView orderGoods;
    @BindView(R.id.order_fen_total)
    TextView orderFenTotal;
    @BindView(R.id.order_mian_total)
    TextView orderMainTotal;
    @BindView(R.id.order_sub_total)
    TextView orderSubTotal;
    @BindView(R.id.order_goods_price)
    PriceTextView orderGoodsPrice;
    @BindView(R.id.order_doc)
    TextView orderDoc;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.order_total)
    PriceTextView orderTotal;
    @BindView(R.id.order_commit)
    TextView orderCommit;

    private OrderSubmitAdapter mAdapter;
    /**
     * Cart ids from the ID extra, sent with the cart request.
     */
    private String mIds;
    /**
     * TYPE extra, default 0. It is sent as cartType when loading and as productType when ordering.
     * Type 0 offers the slot popup, and type 1 fixes delivery to one hour.
     */
    private int mType;
    /**
     * A negative value means no slot is chosen and blocks commit. It is set to 1 for type 1, and
     * otherwise stays -1 until the popup sets 0 or 1.
     */
    private int mDeliveryType;
    /**
     * Sent as addressId. It stays "0" until an address comes back from SelectAddressActivity.
     */
    private String mAddressId = "0";
    /**
     * Total from the server, shared by both price views and the amount dialog. The dialog shows
     * "0" if opened before the cart loads.
     */
    private String mTotalPrice = "0";

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_submit);
        mIds = getIntent().getStringExtra("ID");
        mType = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(statusBarSub).statusBarDarkFont(true).init();
        titleName.setText("提交订单");
        mAdapter = new OrderSubmitAdapter();
        orderGoods.setLayoutManager(new LinearLayoutManager(this));
        orderGoods.setNestedScrollingEnabled(false);
        orderGoods.setAdapter(mAdapter);
        // 补单一小时内送达，不选时段；采购单未选时段为-1
        mDeliveryType = mType == 1 ? 1 : -1;
        if (mType == 1) {
            orderTimeSel.setText("1小时内");
        }
        // The loading state stays until initData's response switches the view to content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        // Content is shown only when code is 1 and items is non-null and non-empty. Any other
        // reply shows the empty state.
        OkGo.<HttpResponse<Cart>>post("https://shop-api.example/xsx/apiApp/v1.0/cart/cartList")
                .tag(this)
                .params("cartType", mType)
                .params("cartIds", mIds)
                .execute(new JsonCallback<HttpResponse<Cart>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Cart>> response) {
                        if (response.body().code == 1 && response.body().data.getItems() != null
                                && response.body().data.getItems().size() > 0) {
                            data2View(response.body().data);
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Cart>> response) {
                        super.onError(response);
                        // The retry action shows loading again and repeats the whole request, with
                        // no limit on retries.
                        emptyView.showError(v -> {
                            emptyView.showLoading();
                            initData();
                        });
                    }
                });
    }

    /**
     * Fills the list and the weight rows from the loaded cart, and stores its total for the dialog
     * and the order.
     */
    private void data2View(Cart cart) {
        mAdapter.replaceAll(cart.getItems());
        // 0 米粉, 1 米面, 其余小包装
        double[] weight = new double[3];
        for (CartList item : cart.getItems()) {
            // noodlesType is capped at 2, so types 0 and 1 each get their own bucket and every
            // higher type adds to 小包装. Example: type 0 items of weight 2.5 times 4 and 1 times 3
            // sum to 13.0, shown as 米粉：13.0斤.
            int i = Math.min(2, item.getProductInfo().getNoodlesType());
            weight[i] = MathUtils.add(weight[i], MathUtils.mul(item.getProductInfo().getWeight(), item.getProductNum()));
        }
        showWeight(orderFenTotal, "米粉：%s斤", weight[0]);
        showWeight(orderMainTotal, "米面：%s斤", weight[1]);
        showWeight(orderSubTotal, "小包装：%s斤", weight[2]);
        mTotalPrice = cart.getTotalPrice();
        orderGoodsPrice.setPrice(mTotalPrice);
        orderTotal.setPrice(mTotalPrice);
    }

    private void showWeight(TextView view, String format, double weight) {
        view.setText(String.format(format, weight));
        // A row whose total is not above 0 is hidden, so a cart without that kind shows no line
        // for it.
        view.setVisibility(weight > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Request code 103 ties the address picker to onActivityResult below.
     */
    @OnClick({R.id.order_address_ll, R.id.order_time, R.id.order_doc, R.id.order_detail, R.id.order_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_address_ll:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("SELECT", true);
                startActivityForResult(intent, 103);
                break;
            case R.id.order_time:
                // Only type 0 opens the slot popup. For other types, a click on the time row does
                // nothing.
                if (mType == 0) {
                    new AgilityPopupWindow(this, TIMES, new AgilityPopupWindow.OnMenuClickListener() {
                        @Override
                        public void onOtherButtonClick(AgilityPopupWindow popupWindow, int buttonIndex) {
                            // buttonIndex indexes TIMES and becomes the deliveryType that commit
                            // sends.
                            mDeliveryType = buttonIndex;
                            orderTimeSel.setText(TIMES[buttonIndex]);
                        }

                        @Override
                        public void onDismiss(AgilityPopupWindow popupWindow, boolean cancelClick) {
                        }
                    }).show();
                }
                break;
            case R.id.order_doc:
                DocumentDialog.newInstance(1, "用户协议").show(getSupportFragmentManager(), "DOC");
                break;
            case R.id.order_detail:
                // Lists only the goods amount taken from the cart total.
                new AlertDialog.Builder(this)
                        .setTitle("金额明细")
                        .setMessage("商品金额：¥" + mTotalPrice)
                        .setPositiveButton("确定", null)
                        .show();
                break;
            case R.id.order_commit:
                commit();
                break;
        }
    }

    /**
     * Sends the adapter's cart params rather than mIds, together with the slot, mType as
     * productType and the address id. On code 1 it goes to payment with the new order id;
     * otherwise it shows the server's msg.
     */
    private void commit() {
        // Stops on a missing slot before any request is made or any loading indicator is shown.
        if (mDeliveryType < 0) {
            ToastUtils.INSTANCE.showLongToast(this, "请选择配送时间");
            return;
        }
        showLoading(true);
        OkGo.<HttpResponse<OrderResult>>post("https://shop-api.example/xsx/apiApp/v1.0/order/createOrder")
                .tag(this)
                .params("cartIds", mAdapter.getCartParams())
                .params("deliveryType", mDeliveryType)
                .params("productType", mType)
                .params("addressId", mAddressId)
                .execute(new JsonCallback<HttpResponse<OrderResult>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderResult>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            jumpPay(response.body().data.getOrderId());
                        } else {
                            ToastUtils.INSTANCE.showLongToast(OrderSubmitActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderResult>> response) {
                        super.onError(response);
                        // On failure only the loading indicator is hidden. The user stays on the
                        // form and may submit again.
                        showLoading(false);
                    }
                });
    }

    /**
     * 小程序支付，之后无论结果都进入订单页
     */
    private void jumpPay(String orderId) {
        // The mini program path carries the order id and the current key as token, with pid fixed
        // at 0.
        ShareHelper.instance(this).goToMiniProgram(SocializeMedia.WEIXIN_MONMENT, "YOUR_MINI_PROGRAM_ID", 2,
                String.format("pages/mine/order-pay?id=%s&token=%s&pid=0", orderId, AppDataUtils.getInstance().getCurrentKey()), new SocializeListeners.ShareListener() {
                    @Override
                    public void onStart(SocializeMedia media) {
                        // Shows loading while the mini program starts, and toOrders hides it
                        // again.
                        showLoading(true);
                    }

                    @Override
                    public void onProgress(SocializeMedia media, String progressDesc) {
                    }

                    @Override
                    public void onSuccess(SocializeMedia media, int code) {
                        // Success, error and cancel all call toOrders, so the user lands on
                        // MainActivity's tab 1 whatever happened during payment.
                        toOrders();
                    }

                    @Override
                    public void onError(SocializeMedia media, int code, Throwable error) {
                        toOrders();
                    }

                    @Override
                    public void onCancel(SocializeMedia media) {
                        toOrders();
                    }
                });
    }

    /**
     * Finishing after starting MainActivity keeps back navigation from returning to the submitted
     * form.
     */
    private void toOrders() {
        showLoading(false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("TAB", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地址列表为空时返回的data为null
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            Address address = data.getParcelableExtra("ADDRESS");
            // Replaces the address id sent with the order. Example: mergerName "A/B/C" with
            // address "D" is shown as "ABCD".
            mAddressId = address.getAddressId();
            orderAddress.setText(address.getMergerName().replace("/", "") + address.getAddress());
            // Receiver and phone are separated by two spaces.
            orderName.setText(String.format("%s  %s", address.getReceiver(), address.getPhone()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any cart or order request still in flight, so its callback does not update this
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
