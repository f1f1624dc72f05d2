/*
 * Builds a deliveryman's home screen with three parts: a header showing the profile and an ad
 * banner, a flipping notice strip, and a list of append orders and delivery batches whose buttons
 * change order state on the server. initData starts two independent POSTs. loadOrder stores its
 * result in mIndexOrders, and order2View flattens it into typed rows for the adapter. loadIndex
 * stores mHome, and data2View fills the header from it. Row actions arrive through OnAction, which
 * confirms with a dialog, sends one of the order-update requests and reloads the orders on
 * success. Every request is tagged with this fragment so that onDestroy can cancel them all
 * together.
 */
package com.zr.noodle.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zr.noodle.R;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.DeliveryPathActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.NoticeListActivity;
import com.zr.noodle.adapter.DeliveryOrderAdapter;
import com.zr.noodle.adapter.DeliverymanHomeDisplayAdapter;
import com.zr.noodle.bean.Ads;
import com.zr.noodle.bean.AppendOrder;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.bean.DeliverymanHomeDisplayBean;
import com.zr.noodle.bean.Home;
import com.zr.noodle.bean.IndexOrders;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.BannerImageLoader;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.IntentUtils;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Home-screen fragment that owns the header, banner, notices and order list, and acts as the list
 * adapter's action listener.
 */
public class DeliverymanHomeFragementBackUp extends BaseFragment implements DeliveryOrderAdapter.OnActionListener {


    @BindView(R.id.deliveryman_home_msg_dot)
    MsgView deliverymanHomeMsgDot;
    @BindView(R.id.deliveryman_home_status)
    View deliverymanHomeStatus;
    @BindView(R.id.deliveryman_home_msg)
    FrameLayout deliverymanHomeMsg;
    @BindView(R.id.deliveryman_home_head)
    ImageView deliverymanHomeHead;
    @BindView(R.id.deliveryman_home_info)
    TextView deliverymanHomeInfo;
    @BindView(R.id.deliveryman_number_plate)
    TextView deliverymanNumberPlate;
    @BindView(R.id.deliveryman_job_number)
    TextView deliverymanJobNumber;
    @BindView(R.id.deliveryman_home_banner)
    Banner deliverymanHomeBanner;
    @BindView(R.id.deliveryman_home_notice)
    ViewFlipper deliverymanHomeNotice;
    @BindView(R.id.deliveryman_home_cl)
    CoordinatorLayout deliverymanHomeCl;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.deliveryman_delivery_display)
    RecyclerView deliverymanDeliveryDisplay;
    @BindView(R.id.deliveryman_path_programming)
    TextView deliverymanPathProgramming;
    @BindView(R.id.deliveryman_btn_fr)
    FrameLayout deliverymanBtnFr;
    @BindView(R.id.deliveryman_home_refresh)
    AdvanceSwipeRefreshLayout deliverymanHomeRefresh;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.empty_order)
    LinearLayout emptyOrder;
    Unbinder unbinder;
    /**
     * Latest index payload, written by loadIndex (from cache or network) and read by data2View and
     * the banner click handler. It stays null until the first successful response with code 1.
     */
    private Home mHome;
    /**
     * Created in onAttach because it needs the host activity. It is used only by call().
     */
    private CallUtils mCallUtils;

    private DeliverymanHomeDisplayAdapter mAdapter;
    /**
     * Flattened rows handed to the adapter. A new list is built on each order2View call.
     */
    private List<DeliverymanHomeDisplayBean> mDisplayBeanList;

    public DeliverymanHomeFragementBackUp() {
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and ButterKnife then binds
        // every annotated view field against it.
        View view = inflater.inflate(R.layout.fragment_deliveryman_home_backup, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Binds the status-bar placeholder view so the immersive bar takes its height.
        // onHiddenChanged repeats this when the fragment is shown again.
        ImmersionBar.with(this)
                .statusBarView(deliverymanHomeStatus)
                .init();
        deliverymanHomeBanner.setImageLoader(new BannerImageLoader());
        // Height is three eighths of the screen width minus 32dp, giving an 8:3 banner. For
        // example, on a 1080px screen where dp2px(32) is 96, (1080 - 96) / 8 * 3 = 369px. The
        // assignment mutates the existing params before the banner lays out.
        deliverymanHomeBanner.getLayoutParams().height = (int) ((SizeUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 8f * 3f);
        // Slides advance every 5000 ms, and the banner is drawn without an indicator. It starts
        // empty here; data2View supplies the images later.
        deliverymanHomeBanner.setDelayTime(5000);
        deliverymanHomeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        deliverymanHomeBanner.start();

        // Notices enter and leave with push-up animations. Flipping starts now, even though the
        // children are only added later in data2View.
        deliverymanHomeNotice.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
        deliverymanHomeNotice.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
        deliverymanHomeNotice.startFlipping();

        mAdapter = new DeliverymanHomeDisplayAdapter();
        deliverymanDeliveryDisplay.setAdapter(mAdapter);
        // The adapter is created here because initEvent registers this fragment as its action
        // listener, so initView must run first.
        deliverymanDeliveryDisplay.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * With hide/show fragment switching the view is not recreated, so the status-bar setup from
     * initView is reapplied each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarView(deliverymanHomeStatus)
                    .init();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mCallUtils = new CallUtils(getActivity());
    }

    @Override
    protected void initEvent() {
        // A pull-to-refresh reloads both orders and index data. Only the loadIndex callbacks clear
        // the spinner.
        deliverymanHomeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        deliverymanHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes directly into mHome's ad list. The guard skips clicks
                // made before any index data with ads has arrived.
                if (mHome != null && mHome.getAdvList() != null && mHome.getAdvList().size() > 0) {
                    Ads item = mHome.getAdvList().get(position);
                    IntentUtils.navToAd(getContext(), item);
                }
            }
        });

        deliverymanDeliveryDisplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The app bar's visible rect has top 0 only while no part of it has scrolled off.
                // Swipe refresh is therefore re-enabled or disabled each time the list's scroll
                // state changes.
                super.onScrollStateChanged(recyclerView, newState);
                // Refresh only when the app bar is fully expanded
                Rect rect = new Rect();
                appbar.getLocalVisibleRect(rect);
                deliverymanHomeRefresh.setEnabled(rect.top == 0);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // From here on, adapter row actions are routed to OnAction.
        mAdapter.setOnActionListener(this);
    }

    @OnClick({R.id.deliveryman_home_msg, R.id.deliveryman_path_programming})
    public void onViewClicked(View view) {
        // The message icon opens MsgActivity. The path button opens the route screen for a batch
        // that is in progress.
        switch (view.getId()) {
            case R.id.deliveryman_home_msg:
                startActivity(MsgActivity.class, false);
                break;
            case R.id.deliveryman_path_programming:
                // Among the batches with state 2, the first in the server's order is chosen, not
                // the one order2View sorts first. Its id goes to DeliveryPathActivity as the
                // string extra "ID". Nothing happens when no batch has state 2.
                if (mIndexOrders != null && mIndexOrders.getBatchDeliveries().size() > 0) {
                    List<DeliveriOrder> collect = mIndexOrders.getBatchDeliveries().stream().filter(orders -> orders.getBatchState() == 2).collect(Collectors.toList());
                    if (collect.size() > 0) {
                        Intent intent = new Intent(getActivity(), DeliveryPathActivity.class);
                        intent.putExtra("ID", "" + collect.get(0).getBatchId());
                        startActivity(intent);
                    }


                }
                break;
        }
    }


    /**
     * Called on first load, on pull-to-refresh and from the error view's retry. The two requests
     * run concurrently, and neither waits for the other.
     */
    @Override
    protected void initData() {
        loadOrder();
        loadIndex();
    }


    /**
     * Loads the home payload, which holds ads, notices and user info. A response with code 1 fills
     * the header and shows content. Any other code shows the empty state, and a network error
     * shows a retry view.
     */
    private void loadIndex() {
        // With FIRST_CACHE_THEN_REQUEST, a response stored under the "HOME" key is delivered first
        // and the network request follows. onSuccess can therefore run twice in one load, once for
        // cache and once for network.
        OkGo.<HttpResponse<Home>>post("https://api.noodle.example/xsx/apiApp/v1.0/index/index")
                .tag(this)
                .cacheKey("HOME")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<HttpResponse<Home>>() {
                    @Override
                    public void onCacheSuccess(Response<HttpResponse<Home>> response) {
                        // The cached response goes through the same onSuccess path, so stale data
                        // renders immediately and is then overwritten by the network result.
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<Home>> response) {
                        deliverymanHomeRefresh.setRefreshing(false);
                        if (response.body().code == 1) {
                            mHome = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Home>> response) {
                        deliverymanHomeRefresh.setRefreshing(false);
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
     * Latest order payload from loadOrder, read by order2View and the path-button handler. It
     * stays null until the first response with code 1.
     */
    private IndexOrders mIndexOrders;

    /**
     * Fetches the append orders and delivery batches. A blocking loading indicator is shown on the
     * host activity, which must be a CompatBaseActivity, and it is hidden in both callbacks.
     */
    private void loadOrder() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<IndexOrders>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/findOrderBatchByUserId")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<IndexOrders>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<IndexOrders>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            mIndexOrders = response.body().data;
                            // When both lists are empty, the list and the bottom button frame are
                            // hidden and the empty-order placeholder is shown. Otherwise
                            // order2View decides whether the button frame is visible.
                            if (mIndexOrders.getBatchDeliveries().size() <= 0 && mIndexOrders.getAppendOrders().size() <= 0) {
                                deliverymanDeliveryDisplay.setVisibility(View.GONE);
                                deliverymanBtnFr.setVisibility(View.GONE);
                                emptyOrder.setVisibility(View.VISIBLE);
                            } else {
                                deliverymanDeliveryDisplay.setVisibility(View.VISIBLE);
                                emptyOrder.setVisibility(View.GONE);
                                order2View();
                            }
                        } else {
                            // A code other than 1 only shows the server message, and the
                            // previously rendered rows stay in place.
                            ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<IndexOrders>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Flattens mIndexOrders into adapter rows, using the integer passed to
     * DeliverymanHomeDisplayBean as the row type. Append orders appear first under a type-0
     * header, each as a type-2 row. Batches follow under a second type-0 header, each as one
     * type-1 row or as a type-3 row followed by a type-4 row per contained order.
     */
    private void order2View() {
        mDisplayBeanList = new ArrayList<>();
        if (mIndexOrders.getAppendOrders().size() > 0) {
            mDisplayBeanList.add(new DeliverymanHomeDisplayBean(0, "补单订单"));
            for (AppendOrder order : mIndexOrders.getAppendOrders()) {
                mDisplayBeanList.add(new DeliverymanHomeDisplayBean(2, order));
            }
        }

        if (mIndexOrders.getBatchDeliveries().size() > 0) {
            mDisplayBeanList.add(new DeliverymanHomeDisplayBean(0, "配送订单"));
            // The filter returns the same DeliveriOrder objects held in getBatchDeliveries, so
            // clearing their orderVOS below also changes what the loop at the next step sees.
            // Batches with state 2 are sorted by delivery type.
            List<DeliveriOrder> collect = mIndexOrders.getBatchDeliveries().stream().filter(orders -> orders.getBatchState() == 2).sorted(Comparator.comparing(DeliveriOrder::getDeliveryType)).collect(Collectors.toList());
            // Only the first active batch keeps its order details
            if (collect.size() > 1) {
                // The flag is set after the first element, so every batch after the first in the
                // sorted list has its order list emptied. With one element nothing is cleared,
                // which is why the size check is greater than 1.
                boolean isFirst = false;
                for (DeliveriOrder order : collect) {
                    if (isFirst) {
                        order.getOrderVOS().clear();
                    }
                    isFirst = true;
                }
            }
            // The loop runs over the server's original order. Example: A (state 2, type 2), B
            // (state 2, type 1), C (state 1). The sorted list is B, A, so A is emptied. The rows
            // come out as A as type 1, then B as type 3 followed by its type-4 orders, then C as
            // type 1.
            for (DeliveriOrder order : mIndexOrders.getBatchDeliveries()) {
                if (order.getBatchState() == 2 && order.getOrderVOS().size() > 0) {
                    mDisplayBeanList.add(new DeliverymanHomeDisplayBean(3, order));
                    for (DeliveriOrder.OrderVOSBean vosBean : order.getOrderVOS()) {
                        mDisplayBeanList.add(new DeliverymanHomeDisplayBean(4, vosBean));
                    }
                } else {
                    mDisplayBeanList.add(new DeliverymanHomeDisplayBean(1, order));
                }
            }
        }

        // The whole list is swapped in one call, then the footer view is set on the adapter.
        mAdapter.replaceAll(mDisplayBeanList);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deliverymanHomeCl.getLayoutParams();
        // The button frame appears only when at least one batch has state 2, and 60dp of bottom
        // padding on the coordinator layout is reserved while it is visible.
        if (mIndexOrders != null && mIndexOrders.getBatchDeliveries() != null && mIndexOrders.getBatchDeliveries().stream().anyMatch(orders -> orders.getBatchState() == 2)) {
            deliverymanBtnFr.setVisibility(View.VISIBLE);
            deliverymanHomeCl.setPadding(0, 0, 0, SizeUtils.dp2px(60));
        } else {
            deliverymanBtnFr.setVisibility(View.GONE);
            deliverymanHomeCl.setPadding(0, 0, 0, 0);
        }
        deliverymanHomeCl.setLayoutParams(layoutParams);
        // A new footer view is inflated on each call, after the rows are replaced.
        mAdapter.setFooterView(getLayoutInflater().inflate(R.layout.view_footer_deliverman_home, null));
    }

    /**
     * Fills the header from mHome. The banner is updated only when the ad list is non-empty, but
     * autoplay is restarted either way.
     */
    private void data2View() {
        if (mHome.getAdvList() != null && mHome.getAdvList().size() > 0) {
            deliverymanHomeBanner.update(mHome.getAdvList());
        }
        deliverymanHomeBanner.startAutoPlay();

        // Old notice views are removed first so that repeated loads, such as a cache hit followed
        // by the network response, do not stack duplicates.
        deliverymanHomeNotice.removeAllViews();
        for (Notice item : mHome.getNoticeList()) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getActivity().getResources().getColor(R.color.txt_black));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            SpanUtils builder = new SpanUtils();
            // A view is added only for notices with a non-empty title. Every added notice opens
            // the same NoticeListActivity, and the Notice itself is kept as the view's tag.
            if (!TextUtils.isEmpty(item.getNoticeTitle())) {
                builder.append(item.getNoticeTitle());
                textView.setOnClickListener(v -> startActivity(new Intent(getActivity(), NoticeListActivity.class)));
                textView.setText(builder.create());
                textView.setTag(item);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                deliverymanHomeNotice.addView(textView);
            }
        }
        ImageUtils.loadHeadImage(deliverymanHomeHead, mHome.getUserInfo().getHeader());
        deliverymanHomeInfo.setText(mHome.getUserInfo().getNickName());
        // Licence tag and user number are shown after fixed prefixes and are concatenated as they
        // are.
        deliverymanNumberPlate.setText("车牌号：" + mHome.getUserInfo().getLicenseTag());
        deliverymanJobNumber.setText("工号：" + mHome.getUserInfo().getUserNo());
    }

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
                                // Taking a batch order posts its batch id to updateBatchState.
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
                                // Taking an append order posts its order id to
                                // updateAppendOrderState.
                                takeAppendOrder(argument);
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
                                // Confirming delivery posts the order id to deliveryOrderIsEnd.
                                completedOrder(argument);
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
                                // Confirming pickup of a batch posts its batch id to
                                // deliveryTakeOrder.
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
                                // Confirming pickup of an append order posts its order id to
                                // deliveryTakeAppendOrder.
                                takeAppendProduct(argument);
                            }
                        })
                        .show();
                break;
            case ACTION_NAVIGATION:
                if (!TextUtils.isEmpty(argument)) {
                    // The second, first and third comma-separated fields are passed to
                    // startOuterGuide in that order. An empty argument only shows a toast.
                    String[] split = argument.split(",");
                    MapUtils.startOuterGuide(getActivity(), split[1], split[0], split[2]);
                } else {
                    ToastUtils.INSTANCE.showShortToast(getContext(), "地址数据异常");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each of the five order-update requests follows the same pattern: show loading, post one id,
     * and on code 1 toast and call loadOrder to rebuild the list. Only orders are reloaded; the
     * index data is not.
     */
    private void takeAppendProduct(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/deliveryTakeAppendOrder")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(getContext(), "确认成功！");
                            // loadOrder shows the loading indicator again, so it reappears right
                            // after being hidden on the line above.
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
     * Posts the batch id to mark a batch's goods as picked up, then reloads orders on success.
     */
    private void takeProduct(String batchId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/deliveryTakeOrder")
                .tag(this)
                .params("batchId", batchId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<String>> response) {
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
     * Posts the batch id to accept a delivery batch, then reloads orders so the batch can show as
     * in progress.
     */
    private void takeOrder(String batchId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/updateBatchState")
                .tag(this)
                .params("batchId", batchId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<String>> response) {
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
     * Posts the order id to accept an append order, then reloads orders on success.
     */
    private void takeAppendOrder(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/updateAppendOrderState")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<String>> response) {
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
     * Posts the order id to mark a single order as delivered, then reloads orders on success.
     */
    private void completedOrder(String orderId) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/deliveryOrderIsEnd")
                .tag(this)
                .params("orderId", orderId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(final Response<HttpResponse<String>> response) {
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
     * Dialing is handed to the CallUtils instance created in onAttach.
     */
    private void call(String phone) {
        mCallUtils.toDial(phone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was never inflated, so no binding exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, which includes all requests above, so
        // their callbacks stop once the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
