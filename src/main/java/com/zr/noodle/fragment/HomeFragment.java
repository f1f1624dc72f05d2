/*
 * Drives the home screen of an ordering app: it loads a home payload (user name, address, message
 * flag, banner ads, notices) and a product catalogue over HTTP, and mirrors the server-side cart
 * in a bottom sheet. Cart changes from the product list, the cart rows and the count dialog all
 * pass through dealCar. dealCar first updates local counts, totals and weights, then sends addCart
 * or changeCartNum. A failed request calls backCartOption, which undoes the count and replays
 * dealCar without sending anything. mCart, the per-variant select counts in the product adapter
 * and the cart adapter's rows are shared state that these steps keep in step, and syncCartGoods
 * copies server quantities into the product list. getData runs on every resume, and an OrderEvent
 * can make the next run reorder a past order instead of only fetching the cart.
 */
package com.zr.noodle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.base.BaseFragment;
import com.agility.utils.MathUtils;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zr.noodle.R;
import com.zr.noodle.activity.AddOrderActivity;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.NoticeListActivity;
import com.zr.noodle.activity.OrderSubmitActivity;
import com.zr.noodle.adapter.CarAdapter;
import com.zr.noodle.adapter.ProductAdapter;
import com.zr.noodle.bean.Ads;
import com.zr.noodle.bean.Cart;
import com.zr.noodle.bean.CartError;
import com.zr.noodle.bean.CartList;
import com.zr.noodle.bean.Home;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.bean.OrderResult;
import com.zr.noodle.bean.Product;
import com.zr.noodle.bean.ProductSub;
import com.zr.noodle.event.OrderEvent;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.BannerImageLoader;
import com.zr.noodle.utils.IntentUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.ViewUtils;
import com.zr.noodle.view.AddWidget;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.ShopCarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements AddWidget.OnAddClick, NotEmptyDialog.OnClickBackListener, EditCountDialog.OnEditCallback {

    /**
     * The views below are bound by ButterKnife in inflaterView and released by unbinder in
     * onDestroy, which sets them back to null.
     */
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    /**
     * Empty view that ImmersionBar sizes to the status bar height, here and again whenever the
     * fragment is shown.
     */
    @BindView(R.id.mine_status)
    View homeStatus;
    /**
     * Its enabled flag is written both by the cart sheet callback and by the product list scroll
     * listener; getData's callbacks also test it for null to tell whether the views are still
     * bound.
     */
    @BindView(R.id.home_refresh)
    AdvanceSwipeRefreshLayout homeRefresh;
    /**
     * Switches between content, empty and error-with-retry states, driven only by the home
     * request.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.home_name)
    TextView homeName;
    @BindView(R.id.home_display)
    RecyclerView homeDisplay;
    @BindView(R.id.home_msg)
    FrameLayout homeMsg;
    @BindView(R.id.home_msg_dot)
    MsgView homeMsgDot;
    /**
     * Its children are discarded and rebuilt from the notice list on every data2View call.
     */
    @BindView(R.id.home_notice)
    ViewFlipper homeNotice;
    @BindView(R.id.home_server)
    ImageView homeServer;
    @BindView(R.id.home_new_order)
    ImageView homeNewOrder;

    /**
     * Shows cart totals through updateCart, supplies the cart ids sent on submit, and provides
     * carLoc as the target of the add animation.
     */
    private ShopCarView mShopCarView;
    /**
     * The cart sheet state decides whether pull-to-refresh is enabled and whether dealCar mirrors
     * counts into the product list; it is forced to collapsed whenever the cart becomes empty.
     */
    private BottomSheetBehavior behavior;
    /**
     * Holds Product groups, each with ProductSub variants whose selectCount is the quantity shown
     * on screen.
     */
    private ProductAdapter mProductAdapter;

    TextView carCommit;

    /**
     * Latest home payload; null until the first cached or network success, which is why banner
     * clicks are guarded.
     */
    private Home mHome;
    /**
     * Null until the first successful cartList response; dealCar refuses edits while it is null,
     * and between server refreshes its totals are recomputed locally by dealCar.
     */
    private Cart mCart;

    /**
     * Cart rows; replaced from mCart by syncCartGoods and edited in place by dealCar.
     */
    public CarAdapter mCartAdapter;

    /**
     * Set by onOrderEvent and consumed by the next getData, which then reorders instead of only
     * fetching the cart.
     */
    private boolean mIsAddAgain = false;
    /**
     * Order id taken from the event extra and sent as orderId to orderAgain.
     */
    private String mAgainOrderId = "";

    Unbinder unbinder;

    /**
     * Inflates the layout and binds the annotated fields, which initView and every later method
     * read.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the banner, the notice flipper, the cart sheet and both lists, then subscribes to
     * EventBus; initEvent depends on behavior and carCommit being assigned here.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        ImmersionBar.with(this)
                .statusBarView(homeStatus)
                .init();

        homeBanner.setImageLoader(new BannerImageLoader());
        // Banner height is 3/8 of the screen width minus 32dp, giving an 8:3 box; for example, a
        // 1080px screen at density 3 gives (1080 - 96) / 8 * 3 = 369px.
        homeBanner.getLayoutParams().height = (int) ((SizeUtils.getScreenWidth() - SizeUtils.dp2px(32))/ 8f * 3f);
        // Slides advance every 5000 ms and no page indicator is drawn.
        homeBanner.setDelayTime(5000);
        homeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        homeBanner.start();

        // New notices slide up into view while the old ones slide up and out.
        homeNotice.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
        homeNotice.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
        homeNotice.startFlipping();

        // The sheet behaviour is attached to car_container, and ShopCarView receives it together
        // with the dimming overlay view.
        behavior = BottomSheetBehavior.from(view.findViewById(R.id.car_container));
        mShopCarView = view.findViewById(R.id.car_mainfl);
        final View blackview = view.findViewById(R.id.blackview);
        mShopCarView.setBehavior(behavior, blackview);
        carCommit = mShopCarView.findViewById(R.id.car_commit);
        RecyclerView carRecyclerview = view.findViewById(R.id.car_recyclerview);
        carRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // dealCar rewrites cart rows in place with setData on every tap, so change animations are
        // switched off on this animator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) carRecyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);//关闭条目变更动画

        // The cart adapter starts with an empty list; syncCartGoods fills it once the cart has
        // loaded.
        mCartAdapter = new CarAdapter(new ArrayList<>(), this);
        carRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCartAdapter.bindToRecyclerView(carRecyclerview);

        mProductAdapter = new ProductAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        homeDisplay.setLayoutManager(layoutManager);
        homeDisplay.setAdapter(mProductAdapter);
        // A 50dp blank footer adds space below the last product row.
        View view1 = new View(getActivity());
        view1.setMinimumHeight(SizeUtils.dp2px(50));
        mProductAdapter.addFooterView(view1);

        // Paired with the unregister in onDestroy; onOrderEvent receives events from this point
        // on.
        EventBus.getDefault().register(this);
    }

    /**
     * Reapplies the same status-bar setup as initView each time the fragment becomes visible again
     * after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarView(homeStatus)
                    .init();
        }
    }

    /**
     * Wires the listeners; it uses behavior, carCommit and the bound views, so it needs initView
     * to have run first.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Pull-to-refresh is allowed only while the cart sheet is hidden or collapsed. The
                // scroll listener below also writes the same flag, and the last call wins.
                homeRefresh.setEnabled(newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        //仅在列表滚动到顶部时允许下拉刷新
        homeDisplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refresh is enabled only when the top child is at adapter position 0 and its top edge
            // is not above the list; for example, item 0 with top at -20px means it is partly
            // scrolled away, so refresh is disabled.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View mChild = null;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    mChild = recyclerView.getChildAt(0);
                }
                // getChildLayoutPosition maps the first attached child to its adapter position, so
                // this checks for the first product, not just the first child view.
                int firstVisibleItem = mChild == null ? 0 : recyclerView.getChildLayoutPosition(mChild);
                homeRefresh.setEnabled(firstVisibleItem == 0 && mChild.getTop() >= 0);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The position indexes advList, the same list passed to banner.update in data2View; the
        // guard ignores clicks made before any home data has arrived.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mHome != null && mHome.getAdvList() != null && mHome.getAdvList().size() > 0) {
                    Ads ads = mHome.getAdvList().get(position);
                    IntentUtils.navToAd(getContext(), ads);
                }
            }
        });

        // A pull reloads everything through getData, including the cart fetch or a pending
        // reorder.
        homeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Submit is ignored while the local cart is empty. Otherwise the sheet collapses and the
        // cart is fetched again with isSubmit true, so OrderSubmitActivity opens with ids from the
        // fresh cart.
        carCommit.setOnClickListener(view -> {
            if (mCart != null && mCart.getItems().size() > 0) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                getCartData(true, false);
            }
        });
    }

    /**
     * Delivered on the main thread. Only optionType 0 with orderType 0 arms the reorder; nothing
     * is sent here, because the next getData (on resume or refresh) performs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        Log.i("HOME", "onOrderEvent: ");
        if (event.getOptionType() == 0 && event.getOrderType() == 0) {
            mIsAddAgain = true;
            mAgainOrderId = event.getExtra();
        }
    }

    /**
     * Only delegates; loading happens in onResume instead.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Reloads on every resume, so returning from other screens shows current home, product and
     * cart data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Fires independent requests for home data, products, and either the cart or a reorder. Their
     * callbacks can arrive in any order, so syncCartGoods runs after both the product and cart
     * responses, and whichever arrives second does the actual merge.
     */
    private void getData() {
        // FIRST_CACHE_THEN_REQUEST delivers any response cached under HOME through onCacheSuccess
        // first, then the network result through onSuccess, so the header may be filled twice.
        OkGo.<HttpResponse<Home>>post("https://shop-api.example/xsx/apiApp/v1.0/index/index")
                .tag(this)
                .cacheKey("HOME")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<HttpResponse<Home>>() {
                    @Override
                    public void onCacheSuccess(Response<HttpResponse<Home>> response) {
                        super.onCacheSuccess(response);
                        // A cache hit goes through the same success path as a network reply.
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<Home>> response) {
                        // A null homeRefresh means the views were unbound in onDestroy, so the
                        // late callback stops here.
                        if (homeRefresh == null) return;
                        homeRefresh.setRefreshing(false);
                        TLogManager.INSTANCE.i("homeFragment JsonCallback#onSuccess," +
                                "msg is:" + JsonUtils.toJson(response.body()));
                        // Code 1 means success; any other code shows the empty state and keeps the
                        // previous mHome.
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
                        if (homeRefresh == null) return;
                        homeRefresh.setRefreshing(false);
                        super.onError(response);
                        TLogManager.INSTANCE.d("getData JsonCallback#onError:" + JsonUtils.toJson(response));
                        // The error view's retry calls getData again, which resends all of its
                        // requests, not just the home one.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });

        // Requests page 1 with 100 items per page in a single call.
        OkGo.<HttpResponse<List<Product>>>post("https://shop-api.example/xsx/apiApp/v1.0/product/findProducts")
                .tag(this)
                .params("page", 1)
                .params("pageSize", 100)
                .execute(new JsonCallback<HttpResponse<List<Product>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Product>>> response) {
                        TLogManager.INSTANCE.d("findProducts JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        if (response.body().code == 1) {
                            // Copies each group's main id, name, main image and noodle type onto
                            // each of its variants. A ProductSub alone then carries the main id
                            // that syncCartGoods matches on and the noodle type that dealCar uses
                            // to split weights.
                            for (int i = 0; i < response.body().data.size(); i++) {
                                if (response.body().data.get(i).getProductList() != null) {
                                    for (int j = 0; j < response.body().data.get(i).getProductList().size(); j++) {
                                        response.body().data.get(i).getProductList().get(j).setProductMainId(response.body().data.get(i).getProductMainId());
                                        response.body().data.get(i).getProductList().get(j).setProductName(response.body().data.get(i).getProductName());
                                        response.body().data.get(i).getProductList().get(j).setProductMainImg(response.body().data.get(i).getProductMainImg());
                                        response.body().data.get(i).getProductList().get(j).setNoodlesType(response.body().data.get(i).getNoodlesType());
                                    }
                                }
                            }
                            // replaceAll brings in fresh variants with their own counts;
                            // syncCartGoods below restores counts from mCart.
                            mProductAdapter.replaceAll(response.body().data);
                        }
                        // Runs even on a non-1 code; it returns at once while the adapter has no
                        // data.
                        syncCartGoods();
                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Product>>> response) {
                        TLogManager.INSTANCE.d("findProducts JsonCallback#onError:" + JsonUtils.toJson(response));
                        super.onError(response);
                    }
                });

        // The flag is cleared as soon as again() is issued, not when it completes, so a failed
        // reorder is not retried on the next resume.
        if (mIsAddAgain) {
            again();
            mIsAddAgain = false;
        } else {
            getCartData(false, false);
        }
    }

    /**
     * orderAgain copies a past order into the cart. Exception type 0 refetches the cart with
     * isAddAgain so the sheet opens; other types go to delError. A loading overlay covers the
     * request.
     */
    private void again() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<CartError>>post("https://shop-api.example/xsx/apiApp/v1.0/order/orderAgain")
                .tag(this)
                .params("orderId", mAgainOrderId)
                .execute(new JsonCallback<HttpResponse<CartError>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CartError>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            // 默认再来一单成功
                            if (response.body().data.getExceptionType() == 0) {
                                getCartData(false, true);
                            } else {
                                delError(response, null, false);
                            }
                        } else {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                            TLogManager.INSTANCE.d("again JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<CartError>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        TLogManager.INSTANCE.d("again JsonCallback#onError:" + JsonUtils.toJson(response));
                    }
                });
    }

    /**
     * isSubmit shows a loading overlay and, after the refresh, opens OrderSubmitActivity;
     * isAddAgain expands the sheet instead. Callers pass at most one as true, and the else-if
     * would give isAddAgain precedence.
     */
    private void getCartData(boolean isSubmit, boolean isAddAgain) {
        if (isSubmit) {
            ((CompatBaseActivity) getActivity()).showLoading(true);
        }
        OkGo.<HttpResponse<Cart>>post("https://shop-api.example/xsx/apiApp/v1.0/cart/cartList")
                .tag(this)
                .params("cartType", 0)
                .execute(new JsonCallback<HttpResponse<Cart>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Cart>> response) {
                        TLogManager.INSTANCE.d("getCartData JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        if (isSubmit) {
                            ((CompatBaseActivity) getActivity()).showLoading(false);
                        }
                        if (response.body().code == 1) {
                            // The server cart replaces mCart entirely; syncCartGoods and
                            // updateCart then derive list counts, cart rows and totals from it.
                            mCart = response.body().data;
                            syncCartGoods();
                            updateCart();
                            if (isAddAgain) {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            } else if (isSubmit) {
                                TLogManager.INSTANCE.d("shopCartId:" + JsonUtils.toJson(mShopCarView.getCurrentCartIds()));
                                Intent intent = new Intent(getContext(), OrderSubmitActivity.class);
                                // The ids are read after updateCart has passed the fresh cart to
                                // the view; TYPE 0 goes with the ids.
                                intent.putExtra("ID", mShopCarView.getCurrentCartIds());
                                intent.putExtra("TYPE", 0);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Cart>> response) {
                        super.onError(response);
                        TLogManager.INSTANCE.d("getCartData JsonCallback#onError:" + JsonUtils.toJson(response));
                        if (isSubmit) {
                            ((CompatBaseActivity) getActivity()).showLoading(false);
                        }
                    }
                });
    }

    /**
     * Creates an order from the current cart ids with delivery type 1, product type 0 and address
     * 0. On success it clears the local cart and posts the string event "home fragment" to
     * EventBus subscribers.
     */
    private void commit() {
        if (mShopCarView == null) return;
        HttpParams params = new HttpParams();
        params.put("cartIds", mShopCarView.getCurrentCartIds());
        params.put("deliveryType", 1);
        params.put("productType", 0);
        params.put("addressId", 0);

        OkGo.<HttpResponse<OrderResult>>post("https://shop-api.example/xsx/apiApp/v1.0/order/createOrder")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<OrderResult>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<OrderResult>> response) {
                        TLogManager.INSTANCE.d("HomeFragment commit msg "+ JsonUtils.toJson(response));
                        if (response.body().code == 1) {
                            clearCart();
                            EventBus.getDefault().post("home fragment");
                        } else {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<OrderResult>> response) {
                        TLogManager.INSTANCE.d("HomeFragment commit error "+ JsonUtils.toJson(response));
                        super.onError(response);
                    }
                });
    }

    /**
     * For each cart item it finds groups with the same main id, then the variant with the same
     * product id, and copies the item's productNum into selectCount. Variants missing from the
     * cart keep their current count. If mCart is null, only the list refresh happens.
     */
    private void syncCartGoods() {
        if (mProductAdapter.getData() == null || mProductAdapter.getData().size() <= 0) return;
        if (mCart != null) {
            for (int i = 0; i < mCart.getItems().size(); i++) {
                for (int j = 0; j < mProductAdapter.getData().size(); j++) {
                    if (mProductAdapter.getItem(j).getProductMainId().equals(mCart.getItems().get(i).getProductInfo().getProductMainId())) {
                        if (mProductAdapter.getItem(j).getProductList() != null) {
                            for (int k = 0; k < mProductAdapter.getItem(j).getProductList().size(); k++) {
                                if (mProductAdapter.getItem(j).getProductList().get(k).getProductId()
                                        .equals(mCart.getItems().get(i).getProductInfo().getProductId())) {
                                    mProductAdapter.getItem(j).getProductList().get(k).setSelectCount(mCart.getItems().get(i).getProductNum());
                                    // The break ends the search within one group only; the outer
                                    // loops go on, so every group sharing that main id is updated.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Cart rows are replaced from server items here; dealCar otherwise edits them locally.
            mCartAdapter.replaceAll(mCart.getItems());
        }
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * Expects userInfo and noticeList in the payload to be non-null, since both are read without
     * checks.
     */
    private void data2View() {
        homeName.setText(mHome.getUserInfo().getLicenseName());
        homeAddress.setText(mHome.getUserInfo().getAddress());

        // A positive isHaveMsg shows the unread dot; zero or a negative value hides it.
        if (mHome.getUserInfo().getIsHaveMsg() > 0) {
            homeMsgDot.setVisibility(View.VISIBLE);
        } else {
            homeMsgDot.setVisibility(View.GONE);
        }

        // An empty or null ad list leaves the previous banner images in place, but autoplay is
        // restarted either way.
        if (mHome.getAdvList() != null && mHome.getAdvList().size() > 0) {
            homeBanner.update(mHome.getAdvList());
        }
        homeBanner.startAutoPlay();

        // Clearing first stops the cache-then-network double delivery from duplicating notices.
        homeNotice.removeAllViews();
        for (Notice notice : mHome.getNoticeList()) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(requireActivity().getResources().getColor(R.color.txt_black));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            SpanUtils utils = new SpanUtils();
            // Notices with empty titles are skipped before their TextView is added, so the flipper
            // only holds titled entries.
            if (!TextUtils.isEmpty(notice.getNoticeTitle())) {
                utils.append(notice.getNoticeTitle());
            } else {
                continue;
            }
            // Every notice opens the full notice list; the Notice itself is only kept as the
            // view's tag.
            textView.setOnClickListener(view -> startActivity(new Intent(getActivity(), NoticeListActivity.class)));
            textView.setText(utils.create());
            textView.setTag(notice);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            homeNotice.addView(textView);
        }
    }

    /**
     * Compares the dialog's count with the current one and sends only the difference through
     * changeCount; for example, 3 changed to 7 stores 7 and sends num 4. An unchanged count sends
     * nothing.
     */
    @Override
    public void onEdit(ProductSub product, int count) {
        if (product.getSelectCount() != count) {
            int changeCount = count - product.getSelectCount();
            product.setSelectCount(count);
            dealCar(product, false, true, changeCount, true);
        }
    }

    /**
     * Expands the cart sheet again if it is collapsed when this callback fires, as after
     * onCountClick collapsed it.
     */
    @Override
    public void onDismiss() {
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The widget has already raised selectCount by one, because dealCar treats the product's count
     * as the new value and changeCount 1 as the amount to undo on failure.
     */
    @Override
    public void onAddClick(View carloc, ProductSub product) {
        dealCar(product, true, false, 1, true);
        // Animates a marker from the tapped view to the cart icon inside the root layout.
        ViewUtils.addTvAnim(carloc, mShopCarView.carLoc, getActivity(), rootview);
    }

    /**
     * The dialog receives the fragment as its edit callback, and an expanded sheet is collapsed
     * while the dialog is open.
     */
    @Override
    public void onCountClick(View carloc, ProductSub product) {
        EditCountDialog dialog = EditCountDialog.newInstance(product);
        dialog.setEditCallback(this);
        dialog.show(getChildFragmentManager(), "COUNT");
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The count has already been lowered by one, so -1 is the delta sent and later undone on
     * failure.
     */
    @Override
    public void onSubClick(ProductSub product) {
        dealCar(product, false, false, -1, true);
    }

    /**
     * product.getSelectCount() is the new quantity already applied and changeCount is the change
     * that produced it. isSend false means a local-only replay used by rollbacks. When sending,
     * isAdd chooses addCar and any other case chooses changeCount.
     */
    private void dealCar(ProductSub product, boolean isAdd, boolean isEdit, int changeCount, boolean isSend) {
        // Before the cart has loaded, the change is undone (for example, a count of 1 after an add
        // goes back to 0), a wait toast is shown, and nothing is sent.
        if (mCart == null) {
            try {
                ToastUtils.INSTANCE.showLongToast(getContext(), "请稍后...");
                product.setSelectCount(product.getSelectCount() - changeCount);
                mProductAdapter.notifyDataSetChanged();
            } catch (Error error) {
                TLogManager.INSTANCE.e("dealCar error:" + error.getMessage());
            }
            return;
        }

        // 购物车展开、编辑数量或回退操作时，同步修改商品列表中对应的数量
        // 加减数量时，请求数量为1或者-1
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED || isEdit || !isSend) {
            // Cart rows can hold ProductSub objects separate from the list's variants, so the new
            // count is copied by product id onto the matching variant in each group.
            for (int i = 0; i < mProductAdapter.getData().size(); i++) {
                if (mProductAdapter.getData().get(i).getProductList() == null) continue;
                for (int k = 0; k < mProductAdapter.getData().get(i).getProductList().size(); k++) {
                    ProductSub item = mProductAdapter.getData().get(i).getProductList().get(k);
                    if (item != null && Objects.equals(item.getProductId(), product.getProductId())) {
                        mProductAdapter.getData().get(i).getProductList().get(k).setSelectCount(product.getSelectCount());
                        // Refreshes the whole group row; the break stops at the first matching
                        // variant in that group.
                        mProductAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // index marks a row to remove once its count reaches 0, and isAddCar records that the
        // product already has a row.
        int index = -1;
        double product_price = 0;
        boolean isAddCar = false;
        List<CartList> cartlist = mCartAdapter.getData();
        double totalFenWeight = 0;
        double totalMianWeight = 0;
        // One pass updates the matching row and adds up totals over all rows. A row about to be
        // removed now has a quantity of 0, so it adds nothing.
        for (int i = 0; i < cartlist.size(); i++) {
            CartList cart = cartlist.get(i);
            if (TextUtils.equals(cart.getProductInfo().getProductId(), product.getProductId())) {
                // The matched row takes the passed product as its info, so later edits through
                // either list act on the same object.
                cart.setProductNum(product.getSelectCount());
                cart.setProductInfo(product);
                if (product.getSelectCount() == 0) {
                    index = i;
                } else {
                    mCartAdapter.setData(i, cart);
                }
                isAddCar = true;
            }

            // 总价
            int productNum = cart.getProductNum();
            // Price is the sum of price times quantity using MathUtils; for example, rows at 12.5
            // × 2 and 8 × 1 give 33.0.
            product_price = MathUtils.add(product_price, MathUtils.mul(Utils.parseDouble(cart.getProductInfo().getProductPrice()), productNum));
            // 粉：类型：0
            if (cart.getProductInfo().getNoodlesType() == 0) {
                // Weight times quantity goes into the type-0 total; every other noodle type adds
                // to the second total.
                totalFenWeight = MathUtils.add(totalFenWeight, MathUtils.mul(cart.getProductInfo().getWeight(), cart.getProductNum()));
            } else {
                totalMianWeight = MathUtils.add(totalMianWeight, MathUtils.mul(cart.getProductInfo().getWeight(), cart.getProductNum()));
            }
        }

        if (index >= 0) {
            // 数量为0,删除购物车单项
            mCartAdapter.remove(index);
        } else if (!isAddCar && product.getSelectCount() > 0) {
            // 加入购物车
            CartList cart = new CartList();
            // A product with no row and a positive count gets a new row; its price and weight are
            // added here because the loop above never saw it.
            cart.setProductNum(product.getSelectCount());
            cart.setProductInfo(product);
            mCartAdapter.addData(cart);

            int productNum = cart.getProductNum();
            product_price = MathUtils.add(product_price, MathUtils.mul(Utils.parseDouble(cart.getProductInfo().getProductPrice()), productNum));

            int count = product.getSelectCount();
            // 粉：类型：0
            if (cart.getProductInfo().getNoodlesType() == 0) {
                totalFenWeight = MathUtils.add(totalFenWeight, MathUtils.mul(cart.getProductInfo().getWeight(), cart.getProductNum()));
            } else {
                totalMianWeight = MathUtils.add(totalMianWeight, MathUtils.mul(cart.getProductInfo().getWeight(), cart.getProductNum()));
            }
        }

        // An empty cart also collapses the sheet.
        if (mCartAdapter.getItemCount() == 0) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // The total is stored through string concatenation of a double, so 33.0 becomes "33.0";
        // updateCart then pushes totals and weights to the view.
        mCart.setTotalPrice("" + product_price);
        mCart.setFenWeight(totalFenWeight);
        mCart.setMianWeight(totalMianWeight);
        updateCart();

        // Rollbacks pass isSend false, so a failed request is undone locally without sending
        // another one.
        if (isSend) {
            if (isEdit) {
                changeCount(product, changeCount);
            } else if (isAdd) {
                addCar(product);
            } else {
                changeCount(product, changeCount);
            }
        }
    }

    /**
     * Always sends num 1, matching the single-step increment onAddClick applies; a code-1 reply
     * still goes through delError to check its exception type.
     */
    private void addCar(ProductSub product) {
        TLogManager.INSTANCE.d("addCar product: " + JsonUtils.toJson(product));
        OkGo.<HttpResponse<CartError>>post("https://shop-api.example/xsx/apiApp/v1.0/cart/addCart")
                .tag(this)
                .params("productId", product.getProductId())
                .params("num", 1)
                .params("cartType", 0)
                .execute(new JsonCallback<HttpResponse<CartError>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CartError>> response) {
                        TLogManager.INSTANCE.d("addCar JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        if (response.body().code == 1) {
                            delError(response, product, true);
                        } else {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                            // One specific server message clears the whole local cart instead of
                            // undoing this single add.
                            if (Objects.equals(response.body().msg, "您有未完成的采购单！")) {
                                clearCart();
                            } else {
                                backCartOption(product, true, 1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<CartError>> response) {
                        super.onError(response);
                        backCartOption(product, true, 1);
                        TLogManager.INSTANCE.d("addCar JsonCallback#onError:" + JsonUtils.toJson(response));
                    }
                });
    }

    /**
     * num is the signed change. A failure subtracts it again, so for a decrement from 2 to 1
     * (count -1), the rollback gives 1 - (-1) = 2.
     */
    private void changeCount(ProductSub product, int count) {
        OkGo.<HttpResponse<Integer>>post("https://shop-api.example/xsx/apiApp/v1.0/cart/changeCartNum")
                .tag(this)
                .params("productId", product.getProductId())
                .params("num", count)
                .params("cartType", 0)
                .execute(new JsonCallback<HttpResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Integer>> response) {
                        if (response.body().code != 1) {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                            // With isSend false, dealCar never reads the isAdd flag passed here,
                            // so true or false behaves the same.
                            backCartOption(product, false, count);
                            TLogManager.INSTANCE.d("changeCount JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Integer>> response) {
                        super.onError(response);
                        backCartOption(product, true, count);
                        TLogManager.INSTANCE.d("changeCount JsonCallback#onError:" + JsonUtils.toJson(response));
                    }
                });
    }

    /**
     * Only exception type 1 is handled. It shows NotEmptyDialog with the server message and this
     * fragment as callback, and for adds it also undoes the one unit. From again(), product is
     * null and isAdd false, so no rollback is made.
     */
    private void delError(Response<HttpResponse<CartError>> response, ProductSub product, boolean isAdd) {
        if (response.body().data.getExceptionType() == 1) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", response.body().msg, 1);
            dialog.setCallback(this);
            dialog.show(getChildFragmentManager(), "EMPTY");
            if (isAdd) {
                backCartOption(product, true, 1);
            }
        }
    }

    /**
     * Undoes the count on the product and replays dealCar without sending, so cart rows, totals,
     * weights and product list counts are rebuilt locally.
     */
    private void backCartOption(ProductSub product, boolean isAdd, int count) {
        product.setSelectCount(product.getSelectCount() - count);
        dealCar(product, isAdd, false, count, false);
    }

    /**
     * Expects mCart to be non-null, which dealCar and the cart callback ensure before calling it.
     */
    private void updateCart() {
        mShopCarView.updateCart(mCart);
    }

    /**
     * Clicks on car_container are caught here and do nothing.
     */
    @OnClick({R.id.car_delete, R.id.car_container, R.id.home_new_order, R.id.home_msg, R.id.home_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_delete:
                // Clearing the server cart needs confirmation first; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确定清空该购物车？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearCar();
                            }
                        })
                        .show();
                break;
            case R.id.home_new_order:
                startActivity(new Intent(getActivity(), AddOrderActivity.class));
                break;
            case R.id.home_msg:
                startActivity(new Intent(getActivity(), MsgActivity.class));
                break;
            case R.id.car_container:
                break;
            case R.id.home_server:
                //拨打电话
                startActivity(com.agility.utils.IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
                break;
        }
    }

    /**
     * Clears the server-side cart; local state is reset through clearCart only when the reply code
     * is 1.
     */
    private void clearCar() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        OkGo.<HttpResponse<String>>post("https://shop-api.example/xsx/apiApp/v1.0/cart/clearCart")
                .tag(this)
                .params("cartType", 0)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        if (response.body().code == 1) {
                            clearCart();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                            TLogManager.INSTANCE.d("clearCart JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        ((CompatBaseActivity) getActivity()).showLoading(false);
                        TLogManager.INSTANCE.d("clearCart JsonCallback#onSuccess:" + JsonUtils.toJson(response));
                    }
                });

    }

    /**
     * Local reset: empties mCart's items, zeroes totals and weights, refreshes the cart views,
     * collapses the sheet and sets every variant's count to 0. Needs mCart to be non-null.
     */
    private void clearCart() {
        mCart.getItems().clear();
        mCart.setTotalPrice("0");
        mCart.setMianWeight(0);
        mCart.setFenWeight(0);
        mCartAdapter.notifyDataSetChanged();
        mShopCarView.updateCart(mCart);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        for (int i = 0; i < mProductAdapter.getData().size(); i++) {
            if (mProductAdapter.getData().get(i).getProductList() != null) {
                for (int j = 0; j < mProductAdapter.getData().get(i).getProductList().size(); j++) {
                    mProductAdapter.getData().get(i).getProductList().get(j).setSelectCount(0);
                }
            }
        }
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * Left button of NotEmptyDialog: opens MainActivity with TAB extra 1; the type argument is not
     * used.
     */
    @Override
    public void onLeftClick(int type) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("TAB", 1);
        startActivity(intent);
    }

    /**
     * Right button of NotEmptyDialog: dials the service phone, same as the server icon.
     */
    @Override
    public void onRightClick(int type) {
        startActivity(com.agility.utils.IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
    }

    /**
     * Cancels every pending request tagged with this fragment, stops EventBus delivery and unbinds
     * the views; callbacks that still arrive see null views, which getData's callbacks check for.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
