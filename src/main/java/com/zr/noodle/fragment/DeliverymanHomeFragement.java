/*
 * Drives a delivery worker's home screen: a RecyclerView whose first item is a header filled from
 * the index request, followed by sections for append orders and delivery batches built from the
 * order request. mList is the shared backing list, and its index 0 must stay the header item
 * because loadIndex and order2View both read mList.get(0). Pull-to-refresh, onResume, push
 * messages for a logged-in user and every successful order action re-run the requests. Actions
 * raised by the adapter arrive through OnAction, which usually asks for confirmation in a dialog,
 * posts one request, then reloads the orders. Every request is tagged with the fragment so
 * onDestroy can cancel them together.
 */
package com.zr.noodle.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.IntentUtils;
import com.agility.utils.SizeUtils;
import com.agility.widget.tab.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.DeliveryPathActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.adapter.DeliveryOrderAdapter;
import com.zr.noodle.adapter.DeliverymanHomeDisplayAdapter;
import com.zr.noodle.bean.AppendOrder;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.bean.DeliverymanHomeDisplayBean;
import com.zr.noodle.bean.Home;
import com.zr.noodle.bean.IndexOrders;
import com.zr.noodle.bean.PushMsg;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliverymanHomeFragement extends BaseFragment implements DeliveryOrderAdapter.OnActionListener {
    @BindView(R.id.deliveryman_home_status)
    View deliverymanHomeStatus;
    @BindView(R.id.deliveryman_home_msg_dot)
    MsgView deliverymanHomeMsgDot;
    @BindView(R.id.deliveryman_home_server)
    ImageView deliverymanHomeServer;
    @BindView(R.id.deliveryman_home_refresh)
    AdvanceSwipeRefreshLayout deliverymanHomeRefresh;
    @BindView(R.id.deliveryman_delivery_display)
    RecyclerView deliverymanDeliveryDisplay;
    @BindView(R.id.deliveryman_path_programming)
    TextView deliverymanPathProgramming;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.deliveryman_btn_fr)
    FrameLayout deliverymanBtnFr;
    /**
     * Backing list of display items. initView seeds it with the header item, and loadOrder and
     * order2View later rebuild the rest in place while keeping that header at index 0.
     */
    private List<DeliverymanHomeDisplayBean> mList;
    /**
     * Binding returned by ButterKnife.bind in inflaterView.
     */
    Unbinder unbinder;
    /**
     * Scratch list that order2View fills in display order before copying it into mList.
     */
    private List<DeliverymanHomeDisplayBean> mDisplayBeanList;
    private DeliverymanHomeDisplayAdapter mAdapter;
    /**
     * Data from the last index response with code 1; it is only assigned on that path.
     */
    private Home mHome;
    /**
     * Last order response with code 1. It stays null until the first such response, which is why
     * the path-planning click checks it for null.
     */
    private IndexOrders mIndexOrders;
    /**
     * Created in onAttach from the host activity and used by call.
     */
    private CallUtils mCallUtils;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliveryman_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the status bar, list and event registration. The header item is seeded before any
     * request runs, so loadIndex can always call mList.get(0) even if its response arrives first.
     */
    @Override
    protected void initView(View v) {
        // Lets the immersion bar size the status-bar placeholder view at the top of the layout.
        ImmersionBar.with(this).statusBarView(deliverymanHomeStatus).init();

        mList = new ArrayList<>();
        mAdapter = new DeliverymanHomeDisplayAdapter();
        mList.add(new DeliverymanHomeDisplayBean(5));
        // Later code edits mList in place and calls notifyDataSetChanged instead of calling
        // replaceAll again.
        deliverymanDeliveryDisplay.setAdapter(mAdapter);
        deliverymanDeliveryDisplay.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.replaceAll(mList);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Declared with ThreadMode.MAIN, so EventBus delivers it on the main thread and the requests
     * it starts may touch views. Messages that arrive while the user is not logged in are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessage(PushMsg msg) {
        if (AppDataUtils.getInstance().isLogin()){
            loadIndex();
            loadOrder();
        }
    }

    /**
     * Re-applies the same immersion bar setup as initView each time the fragment becomes visible
     * again through show/hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).statusBarView(deliverymanHomeStatus).init();
        }
    }

    /**
     * Building CallUtils here means it exists before the adapter can deliver any ACTION_CALL to
     * call().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallUtils = new CallUtils(getActivity());
    }

    /**
     * The pull-to-refresh listener only starts the reloads. The spinner is stopped inside the
     * request callbacks, not here.
     */
    @Override
    protected void initEvent() {
        deliverymanHomeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mAdapter.setOnActionListener(this);
    }

    /**
     * Handles the message entry, the server phone button and the path-planning button.
     */
    @OnClick({R.id.deliveryman_home_msg, R.id.deliveryman_home_server, R.id.deliveryman_path_programming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deliveryman_home_msg:
                startActivity(MsgActivity.class, false);
                break;
            case R.id.deliveryman_home_server:
                // Builds the intent with IntentUtils from the server phone number held by
                // AppDataUtils.
                startActivity(IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
                break;
            case R.id.deliveryman_path_programming:
                // Opens the path screen only for a batch in state 1 and passes the first such
                // batch's id as the string extra "ID". Example: batches with states [2, 1, 1] and
                // ids 7, 8, 9 filter to [8, 9], so "8" is sent. If no batch is in state 1, nothing
                // happens.
                if (mIndexOrders != null && mIndexOrders.getBatchDeliveries().size() > 0) {
                    List<DeliveriOrder> collect = mIndexOrders.getBatchDeliveries().stream()
                            .filter(deliveriOrder -> deliveriOrder.getBatchState() == 1)
                            .collect(Collectors.toList());
                    if (collect.size() > 0) {
                        Intent intent = new Intent(getActivity(), DeliveryPathActivity.class);
                        intent.putExtra("ID", collect.get(0).getBatchId()+"");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Initial load and refresh both fetch the header and the orders. The two requests run
     * independently, so their callbacks can finish in either order.
     */
    @Override
    protected void initData() {
        loadIndex();
        loadOrder();
    }

    /**
     * Only the index is reloaded here, so the header and the message dot refresh on every resume.
     * The order list waits for a refresh, a push message or an order action.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadIndex();
    }

    /**
     * Posts the index request. A response served from the cache goes through onCacheSuccess and is
     * funneled into onSuccess, so a cached reply followed by a network reply updates the header
     * twice.
     */
    private void loadIndex() {
        OkGo.<HttpResponse<Home>>post("https://api.example/xsx/apiApp/v1.0/index/index").tag(this)
                .execute(new JsonCallback<HttpResponse<Home>>() {

                    @Override
                    public void onCacheSuccess(Response<HttpResponse<Home>> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<Home>> response) {
                        // The spinner is stopped before the code is checked, so it stops whatever
                        // the result.
                        deliverymanHomeRefresh.setRefreshing(false);

                        TLogManager.INSTANCE.d("getData JsonCallback#onResult:" +
                                JsonUtils.toJson(response.body()));

                        // Code 1 is treated as success. Any other code swaps the content for the
                        // empty view.
                        if (response.body().code == 1) {
                            mHome = response.body().data;

                            // Writes the data into the header item seeded in initView, then
                            // redraws the whole list.
                            mList.get(0).setViewData(mHome);
                            mAdapter.notifyDataSetChanged();

                            emptyView.showContent();
                            // The dot is shown only when getIsHaveMsg is greater than zero: a
                            // value of 3 gives VISIBLE and 0 gives GONE.
                            deliverymanHomeMsgDot.setVisibility(mHome.getUserInfo().getIsHaveMsg() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    // After the base handling runs, the error view's retry reloads both the index
                    // and the orders, just like a pull-to-refresh.
                    @Override
                    public void onError(Response<HttpResponse<Home>> response) {
                        deliverymanHomeRefresh.setRefreshing(false);
                        TLogManager.INSTANCE.d("getData JsonCallback#onError:" + JsonUtils.toJson(response));
                        super.onError(response);
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });

    }

    /**
     * The cast means the host activity must be a CompatBaseActivity, because its loading overlay
     * is shown before the post and hidden in both callbacks. When both lists come back empty the
     * screen collapses to the header plus a placeholder item (type 6); otherwise order2View
     * rebuilds the sections.
     */
    private void loadOrder() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<IndexOrders>>post("https://api.example/xsx/apiApp/v1.0/order/findOrderBatchByUserId").tag(this)
                .execute(new JsonCallback<HttpResponse<IndexOrders>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<IndexOrders>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            mIndexOrders = response.body().data;

                            if (mIndexOrders.getBatchDeliveries().size() <= 0 && mIndexOrders.getAppendOrders().size() <= 0) {
                                // Trims the list back to the header only when other items exist.
                                // Example: [header, title, order] becomes [header], then the
                                // placeholder is appended. A list that already holds [header, type
                                // 6] is trimmed first, so the placeholder never appears twice.
                                if (mList.size() > 1) {
                                    DeliverymanHomeDisplayBean bean = mList.get(0);
                                    mList.clear();
                                    mList.add(bean);
                                }
                                mList.add(new DeliverymanHomeDisplayBean(6));
                                mAdapter.notifyDataSetChanged();

                                // Removes the footer that order2View attaches, so it does not show
                                // under the placeholder.
                                if (mAdapter.getFooterLayoutCount() > 0){
                                    mAdapter.removeAllFooterView();
                                }

                                // With no batch to plan, the button frame is hidden and the bottom
                                // padding reserved for it is cleared.
                                deliverymanBtnFr.setVisibility(View.GONE);
                                deliverymanDeliveryDisplay.setPadding(0, 0, 0, 0);
                            } else {
                                // Makes sure the list is visible before it is filled from the
                                // response.
                                deliverymanDeliveryDisplay.setVisibility(View.VISIBLE);
                                order2View();
                            }
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }

                        // Ends the pull-to-refresh spinner only when this load came from a refresh
                        // gesture that is still showing.
                        if (deliverymanHomeRefresh.isRefreshing()) {
                            deliverymanHomeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<IndexOrders>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        // Shows the exception's message to the user. The loading overlay is hidden
                        // first, so it does not stay on screen after a failure.
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                        if (deliverymanHomeRefresh.isRefreshing()) {
                            deliverymanHomeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Rebuilds the list in a fixed order: the header, then an append section (a title item of type
     * 0 and one type 2 item per order), then a delivery section (a title item and, for each batch,
     * either a type 3 item plus one type 4 item per order entry when the batch is in state 2 and
     * has entries, or a single type 1 item). Example: one append order, batch A in state 2 with 2
     * entries and batch B in state 1 give header, title, 2, title, 3, 4, 4, 1, which is eight
     * items.
     */
    private void order2View() {
        mDisplayBeanList = new ArrayList<>();

        // Carries the existing header item over, so the data set by loadIndex is kept.
        mDisplayBeanList.add(mList.get(0));
        if (mIndexOrders.getAppendOrders().size() > 0) {
            mDisplayBeanList.add(new DeliverymanHomeDisplayBean(0, "补单订单"));
            for (AppendOrder order : mIndexOrders.getAppendOrders()) {
                mDisplayBeanList.add(new DeliverymanHomeDisplayBean(2, order));
            }
        }

        if (mIndexOrders.getBatchDeliveries().size() > 0) {
            mDisplayBeanList.add(new DeliverymanHomeDisplayBean(0, "配送订单"));
            for (DeliveriOrder order : mIndexOrders.getBatchDeliveries()) {
                if (order.getBatchState() == 2 && order.getOrderVOS().size() > 0) {
                    mDisplayBeanList.add(new DeliverymanHomeDisplayBean(3, order));
                    for (DeliveriOrder.OrderVOSBean as : order.getOrderVOS()) {
                        mDisplayBeanList.add(new DeliverymanHomeDisplayBean(4, as));
                    }
                } else {
                    mDisplayBeanList.add(new DeliverymanHomeDisplayBean(1, order));
                }

            }
        }

        // Copies the result into mList in place rather than replacing the reference, then notifies
        // the adapter.
        mList.clear();
        mList.addAll(mDisplayBeanList);
        mAdapter.notifyDataSetChanged();

        // Applies the same state-1 test as the path-planning click, so the button frame shows
        // exactly when a click can open the path screen. The 60 dp bottom padding keeps the last
        // item from being hidden under the button.
        if (mIndexOrders != null && mIndexOrders.getBatchDeliveries() != null
                && mIndexOrders.getBatchDeliveries().stream().anyMatch(order -> order.getBatchState() == 1)) {
            deliverymanBtnFr.setVisibility(View.VISIBLE);
            deliverymanDeliveryDisplay.setPadding(0, 0, 0, SizeUtils.dp2px(60));
        } else {
            deliverymanBtnFr.setVisibility(View.GONE);
            deliverymanDeliveryDisplay.setPadding(0, 0, 0, 0);
        }

        // Attaches the footer after the rebuilt items. The empty branch of loadOrder removes it
        // again.
        View inflate = getLayoutInflater().inflate(R.layout.view_footer_deliverman_home, null);
        mAdapter.setFooterView(inflate);
    }

    /**
     * The meaning of the argument depends on the action: a phone number for a call, a batch id for
     * taking a batch order or its goods, an order id for append orders and completion, and
     * comma-separated parts for navigation. Each state-changing action first asks in a dialog. The
     * negative button has a null listener, so it only closes the dialog.
     */
    @Override
    public void OnAction(DeliveryOrderAdapter.Action action, final String argument) {
        switch (action) {
            case ACTION_CALL:
                call(argument);
                break;
            case ACTION_TAKE_ORDER:
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("确定接单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                takeOrder(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_TAKE_ORDER_OTHER:
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("确定接单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                takeAppendOrder(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_TAKE_PRODUCT:
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("确定已取货？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                takeProduct(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_TAKE_PRODUCT_OTHER:
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("确定已取货？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                takeAppendProduct(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_COMPLETED:
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("确定已送达？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                completedOrder(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_NAVIGATION:
                // Splits the argument on commas and passes the second, first and third parts in
                // that order: "a,b,c" calls startOuterGuide with (b, a, c). An empty argument
                // shows a toast instead.
                if (!TextUtils.isEmpty(argument)) {
                    String[] coordinate = argument.split(",");
                    // needs at least three parts: index 0, 1 and 2 are read below
                    if (coordinate.length < 3) {
                        return;
                    }
                    MapUtils.startOuterGuide(getActivity(), coordinate[1], coordinate[0], coordinate[2]);
                } else {
                    ToastUtils.INSTANCE.showShortToast(getContext(), "地址数据异常");
                }
                break;
        }
    }

    /**
     * The five action requests share one shape: show loading, post one id, hide loading in both
     * callbacks, toast success or the server's msg, and reload only the orders on code 1. They
     * differ only in the endpoint, the parameter name and the success text. This one sends the
     * orderId of an append order.
     */
    private void takeAppendProduct(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/deliveryTakeAppendOrder").tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "确认成功！");
                            loadOrder();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Same flow as takeAppendProduct, but it sends the batch's batchId to its own endpoint.
     */
    private void takeProduct(String batchId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/deliveryTakeOrder").tag(this)
                .params("batchId", batchId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "确认成功！");
                            loadOrder();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Sent after the accept-order dialog for a batch. It posts the batchId and reports success
     * with its own text.
     */
    private void takeOrder(String batchId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/updateBatchState").tag(this)
                .params("batchId", batchId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "接单成功！");
                            loadOrder();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Accept-order counterpart for append orders. It posts the orderId instead of a batchId.
     */
    private void takeAppendOrder(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/updateAppendOrderState").tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "接单成功！");
                            loadOrder();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Marks one order as delivered by posting its orderId. The reloaded orders then rebuild the
     * sections through loadOrder.
     */
    private void completedOrder(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/order/deliveryOrderIsEnd").tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "确认成功！");
                            loadOrder();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Delegates to the CallUtils built in onAttach.
     */
    private void call(String phone) {
        mCallUtils.toDial(phone);
    }

    /**
     * Cancels every OkGo request tagged with this fragment; each request in this class uses
     * tag(this). Then it unregisters from EventBus to match initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
