/*
 * Home screen for a factory or depot account: it shows a banner of ads, a rolling list of notice
 * titles, the account's name and address, and one order list. The order list depends on
 * AppDataUtils' depot flag, which picks one of two adapters and one of two list endpoints. The
 * adapters report taps as an action and a string argument. Most actions lead to a confirm dialog
 * and then a POST, and a successful POST reloads the same list. Uploading a delivery record is a
 * chain that spans the activity result: currentBatchId is stored first, then the image picker
 * runs, then onActivityResult, uploadImg and uploadReport follow in that order. Pull-to-refresh,
 * EventBus push messages and onResume re-request the data, and every load goes through a shared
 * loading indicator on the host activity.
 */
package com.zr.noodle.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.base.BaseFragment;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.agility.widget.tab.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zr.noodle.R;
import com.zr.noodle.activity.CompatBaseActivity;
import com.zr.noodle.activity.FactoryAppendOrderDetailsActivity;
import com.zr.noodle.activity.FactoryOrderDetailsActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.NoticeListActivity;
import com.zr.noodle.adapter.FactoryAppendOrderAdapter;
import com.zr.noodle.adapter.FactoryOrderAdapter;
import com.zr.noodle.bean.Ads;
import com.zr.noodle.bean.FactoryAppendOrder;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.bean.Home;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.bean.PushMsg;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.BannerImageLoader;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.IntentUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ViewUtils;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every request and callback casts getActivity() to CompatBaseActivity to toggle its loading
 * indicator, so the host activity must be one.
 */
public class FactoryHomeFragment extends BaseFragment {

    /**
     * Passed to ImmersionBar as the status bar spacer, both in initView and again whenever the
     * fragment becomes visible.
     */
    @BindView(R.id.factory_home_status)
    View factoryHomeStatus;
    @BindView(R.id.factory_home_msg)
    FrameLayout factoryHomeMsg;
    @BindView(R.id.factory_home_scroll_view)
    NestedScrollView factoryHomeScrollView;
    @BindView(R.id.factory_home_server)
    View factoryHomeServer;
    @BindView(R.id.factory_home_refresh)
    SwipeRefreshLayout factoryHomeRefresh;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.factory_home_banner)
    Banner homeBanner;
    @BindView(R.id.factory_home_notice)
    ViewFlipper homeNoticeViewFlipper;
    /**
     * Shown or hidden by data2View from the user info's getIsHaveMsg count.
     */
    @BindView(R.id.factory_home_msg_dot)
    MsgView factoryHomeMsgDot;
    @BindView(R.id.factory_home_info)
    TextView factoryHomeInfo;
    @BindView(R.id.factory_address)
    TextView factoryAddress;

    /**
     * orderLi and emptyOrder are swapped only by loadOrder; the append-order path signals an empty
     * list through footerTips instead.
     */
    @BindView(R.id.order_li)
    LinearLayout orderLi;
    @BindView(R.id.empty_order)
    LinearLayout emptyOrder;

    @BindView(R.id.deliveryman_home_footer)
    LinearLayout deliverymanHomeFooter;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.order_title_li)
    LinearLayout orderTitleLi;
    @BindView(R.id.order_display)
    RecyclerView orderDisplay;
    @BindView(R.id.footer_dot)
    TextView footerDot;
    /**
     * Holds the default bottom tips string, which loadAppendOrder replaces with a no-orders
     * message when its list comes back empty.
     */
    @BindView(R.id.footer_tips)
    TextView footerTips;


    private Unbinder unbinder;
    /**
     * Built in onAttach, so it already exists when the adapter listeners set up in initEvent first
     * use it.
     */
    private CallUtils callUtils;
    /**
     * Latest home payload from cache or network; it stays null until the first successful
     * response, which is why the banner click checks it.
     */
    private Home home;
    /**
     * Batch id of the order whose delivery record is being uploaded; set before the picker opens
     * and read by uploadReport after the picker returns, so a newer upload tap overwrites it.
     */
    private String currentBatchId;
    /**
     * Both adapters are always created and given listeners, but only the one chosen by the depot
     * flag is attached to orderDisplay.
     */
    private FactoryOrderAdapter mFactoryOrderAdapter;
    private FactoryAppendOrderAdapter mFactoryAppendOrderAdapter;



    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_factory_home, container, false);
        // Binding must happen here, before initView and the click handlers touch any bound view.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callUtils = new CallUtils(getActivity());
    }

    @Override
    protected void initView(View v) {
        ImmersionBar.with(this).statusBarView(factoryHomeStatus).init();
        homeBanner.setImageLoader(new BannerImageLoader());
        // The banner is given a 8:3 aspect over the screen width less 32dp of margins: on a
        // 1080px-wide screen at 3x density, (1080 − 96) / 8 × 3 = 369px, truncated to int.
        homeBanner.getLayoutParams().height = (int) ((SizeUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 8f * 3);
        // Each slide stays for 5000 ms and no indicator is drawn; the banner starts with no images
        // until data2View calls update.
        homeBanner.setDelayTime(5000);
        homeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        homeBanner.start();

        // 设置View的视图动画效果
        homeNoticeViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
        homeNoticeViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));

        //开始轮播
        homeNoticeViewFlipper.startFlipping();


        mFactoryAppendOrderAdapter = new FactoryAppendOrderAdapter();
        mFactoryOrderAdapter = new FactoryOrderAdapter();

        // A flag of 0 lists the whole factory's stock order batches for today; any other value
        // attaches the append-order adapter with a margin_xl gap under the title.
        if (AppDataUtils.getInstance().getCurrentIsDepot() == 0) {
            orderDisplay.setAdapter(mFactoryOrderAdapter);
            orderTitle.setText("今日全厂单量");
            orderTitleLi.setPadding(0,0,0,0);
        }
        else {
            orderDisplay.setAdapter(mFactoryAppendOrderAdapter);
            orderTitle.setText("补单安排");
            orderTitleLi.setPadding(0,0,0,getResources().getDimensionPixelOffset(R.dimen.margin_xl));
        }

        orderDisplay.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list has scrolling turned off so it scrolls along with the enclosing
        // NestedScrollView.
        orderDisplay.setNestedScrollingEnabled(false);
        footerDot.setVisibility(View.GONE);
        footerTips.setText(getString(R.string.string_bottom_tips));

        // Registers onPushMessage, which then receives PushMsg events on the main thread.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar spacer each time the fragment is shown again, since the bar
        // setup is per visible fragment.
        if (!hidden) {
            ImmersionBar.with(this).statusBarView(factoryHomeStatus).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessage(PushMsg message) {
        // When logged in, a push reloads the home data and the list for the current depot flag,
        // the same calls initData makes.
        if (AppDataUtils.getInstance().isLogin()) {
            loadIndex();
            if (AppDataUtils.getInstance().getCurrentIsDepot() == 1)
                loadAppendOrder();
            else
                loadOrder();
        }
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh reruns initData; the spinner is stopped by whichever load callback
        // finishes.
        factoryHomeRefresh.setOnRefreshListener(this::initData);
        homeBanner.setOnBannerListener(position -> {
            // The position indexes advList, so clicks are ignored until a home payload with at
            // least one ad has arrived.
            if (home != null && home.getAdvList() != null && home.getAdvList().size() > 0) {
                Ads ad = home.getAdvList().get(position);
                IntentUtils.navToAd(getContext(), ad);
            }
        });
        // The argument's meaning depends on the action: a batch id for take, complete and upload,
        // an image link for check, the value handed to toDial for call, and two positions for
        // view.
        mFactoryOrderAdapter.setOnActionListener((action, argument) -> {
            switch (action) {
                case ACTION_TAKE_ORDER:
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定接单?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // false selects the factory endpoints and sends the id as
                                    // batchId.
                                    takeOrder(argument, false);
                                }
                            })
                            .show();

                    break;
                case ACTION_COMPLETED:
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定已发货?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    completedOrder(argument, false);
                                }
                            })
                            .show();
                    break;
                case ACTION_UPLOAD_RECORD:
                    // The id is stored because the picker result comes back later in
                    // onActivityResult and carries nothing about which order it belongs to.
                    currentBatchId = argument;
                    selectImg();
                    break;
                case ACTION_CHECK_RECORD:
                    checkImg(argument);
                    break;
                case ACTION_CALL:
                    callUtils.toDial(argument);
                    break;
                case ACTION_VIEW:
                    // argument is "orderPosition,deliveryPosition"
                    String[] arg = argument.split(",");
                    // For argument "2,1" this opens delivery 1 of the order at adapter position 2;
                    // a part that is not an integer throws NumberFormatException.
                    FactoryOrderDetailsActivity.start(getActivity(), mFactoryOrderAdapter.getItem(Integer.parseInt(arg[0])).getStockOrderDeliveryVOS().get(Integer.parseInt(arg[1])));
                    break;
                default:
                    break;
            }
        });

        // A tap on an append order opens its details with the orderId passed as a string extra
        // "ID", e.g. orderId 57 becomes "57".
        mFactoryAppendOrderAdapter.setOnItemClickListener(new BaseRefreshQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                   Intent intent = new Intent(getActivity(), FactoryAppendOrderDetailsActivity.class);
                   intent.putExtra("ID", "" + mFactoryAppendOrderAdapter.getItem(position).getOrderId());
                   startActivity(intent);
               }
           });
        // Only take, complete and call are handled for append orders; any other action falls
        // through to default and does nothing.
        mFactoryAppendOrderAdapter.setOnActionListener((action, argument) -> {
            switch (action) {
                case ACTION_TAKE_ORDER:
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定接单?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // true selects the append-order endpoints and sends the id as
                                    // orderId.
                                    takeOrder(argument, true);
                                }
                            })
                            .show();

                    break;
                case ACTION_COMPLETED:
                    new AlertDialog.Builder(getActivity())
                            .setMessage("确定发货?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    completedOrder(argument, true);
                                }
                            })
                            .show();
                    break;
                case ACTION_CALL:
                    callUtils.toDial(argument);
                    break;
                default:
                    break;
            }
        });


    }

    @OnClick({R.id.factory_home_msg, R.id.factory_home_server})
    public void onViewClicked(View view) {
        // The message icon opens MsgActivity; the service button builds a dial intent from the
        // server phone stored in AppDataUtils.
        if (view.getId() == R.id.factory_home_msg) {
            startActivity(MsgActivity.class, false);
        } else if (view.getId() == R.id.factory_home_server) {
            startActivity(com.agility.utils.IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
        }
    }

    /**
     * Marks an order as shipped: the path and the parameter name both follow isAppendOrder, and on
     * code 1 it shows "confirm success" and reloads only the list the order came from.
     */
    private void completedOrder(String batchId, boolean isAppendOrder) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        String url = "https://api.noodle.example/xsx/apiApp/v1.0";

        if (isAppendOrder) {
            url += "/order/updateDepotOrderEnd";
        } else {
            url += "/order/updateStockBatchEnd";
        }

        HttpParams params = new HttpParams();
        if (isAppendOrder) {
            params.put("orderId", batchId);
        } else {
            params.put("batchId", batchId);
        }

        PostRequest<HttpResponse<String>> request = OkGo.<HttpResponse<String>>post(url).params(params);
        request.execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                // Any code other than 1 is a server-side refusal, and its msg is shown as is; the
                // list is not reloaded.
                if (response.body().code == 1) {
                    //刷新订单
                    ToastUtils.INSTANCE.showShortToast(getContext(), "确认成功");
                    if (isAppendOrder) {
                        loadAppendOrder();
                    } else {
                        loadOrder();
                    }
                } else {
                    ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
                // Network or parse failures hide the loading indicator and show the exception's
                // message.
                ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
            }
        });
    }

    /**
     * Accepts an order; it works the same way as completedOrder but uses different endpoint paths
     * and the "order taken" toast.
     */
    private void takeOrder(String batchId, boolean isAppendOrder) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        // The base path is joined with one endpoint suffix, for example the append branch ends in
        // /order/updateStockisGet.
        String url = "https://api.noodle.example/xsx/apiApp/v1.0";
        if (isAppendOrder) {
            url += "/order/updateStockisGet";
        } else {
            url += "/order/updateStockBatchState";
        }

        HttpParams params = new HttpParams();
        if (isAppendOrder) {
            params.put("orderId", batchId);
        } else {
            params.put("batchId", batchId);
        }
        PostRequest<HttpResponse<String>> request = OkGo.<HttpResponse<String>>post(url).params(params);
        request.execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                if (response.body().code == 1) {
                    //刷新订单
                    ToastUtils.INSTANCE.showShortToast(getContext(), "接单成功");
                    if (isAppendOrder) {
                        loadAppendOrder();
                    } else {
                        loadOrder();
                    }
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
     * Sets up the shared ImagePicker singleton for one image with the camera allowed and no
     * cropping, then launches the grid under request code 103, which onActivityResult matches.
     */
    private void selectImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        startActivityForResult(intent, 103);
    }

    /**
     * The same link serves as both the thumbnail and the full image in a one-item preview list
     * that opens at index 0; the zero transition animations make the preview appear without a
     * slide.
     */
    private void checkImg(String link) {
        Intent intentPreview = new Intent(getContext(), ImagePreviewActivity.class);
        ArrayList<ImageInfo> previewImgList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(link);
        imageInfo.setBigImageUrl(link);
        previewImgList.add(imageInfo);
        intentPreview.putExtra("CURRENT_ITEM", 0);
        intentPreview.putExtra("IMAGE_INFO", previewImgList);
        startActivity(intentPreview);
        requireActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; with a select limit of 1, index 0 is the
        // single chosen image.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (requestCode == 103) {
                uploadImg(images.get(0).path);
            }
        }
    }


    /**
     * First step of the record upload: the file is posted as "files", and on code 1 the returned
     * full name goes to uploadReport, with the loading indicator left on across both steps.
     */
    private void uploadImg(String path) {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        PostRequest<HttpResponse<UploadFile>> request = OkGo.<HttpResponse<UploadFile>>post("https://api.noodle.example/xsx/apiApp/v1.0/common/addImgs")
                .tag(this)
                .params("files", new File(path));
        request.execute(new JsonCallback<HttpResponse<UploadFile>>() {
            @Override
            public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                if (response.body().code == 1) {
                    // The loading indicator is hidden later by uploadReport's callbacks, so it is
                    // not hidden on this success path.
                    uploadReport(response.body().data.getFullName());
                } else {
                    ((CompatBaseActivity) getActivity()).showLoading(false);
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<UploadFile>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
            }
        });
    }

    /**
     * Second step: it attaches the uploaded file name to the batch stored in currentBatchId, then
     * reloads the factory order list, the only list whose adapter offers the upload action.
     */
    private void uploadReport(String path) {
        PostRequest<HttpResponse<String>> request = OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/order/uploadingSendLog")
                .tag(this)
                .params("sendLog", path)
                .params("batchId", currentBatchId);
        request.execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                // Success reloads the list silently; only a refusal shows the server's msg as a
                // long toast.
                if (response.body().code == 1) {
                    loadOrder();
                } else {
                    ToastUtils.INSTANCE.showLongToast(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
            }
        });
    }

    @Override
    protected void initData() {
        loadIndex();
        if (AppDataUtils.getInstance().getCurrentIsDepot() == 1) {
            loadAppendOrder();
        } else {
            loadOrder();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes only the home payload (banner, notices, user info, message dot), not
        // the order list.
        loadIndex();
    }

    private void loadIndex() {
        String url = "https://api.noodle.example/xsx/apiApp/v1.0/index/index";
        // With FIRST_CACHE_THEN_REQUEST the callback can run twice, first with the cached "HOME"
        // entry and then with the network response, so data2View may render twice per call.
        PostRequest<HttpResponse<Home>> request = OkGo.<HttpResponse<Home>>post(url)
                .tag(this)
                .cacheKey("HOME")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<HttpResponse<Home>>() {

            @Override
            public void onCacheSuccess(Response<HttpResponse<Home>> response) {
                super.onCacheSuccess(response);
                // The cached payload is routed through onSuccess so it is rendered the same way as
                // fresh data.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<HttpResponse<Home>> response) {
                // Null checks guard views that may already be unbound when a late response
                // arrives.
                if (factoryHomeRefresh != null)
                    factoryHomeRefresh.setRefreshing(false);
                // Only code 1 replaces home; any other code keeps the previous payload and
                // switches to the empty state.
                if (response.body().code == 1) {
                    home = response.body().data;
                    data2View();
                    if (emptyView != null)
                        emptyView.showContent();
                } else {
                    if (emptyView != null) {
                        emptyView.showEmpty();
                    }
                }

            }

            @Override
            public void onError(Response<HttpResponse<Home>> response) {
                if (factoryHomeRefresh != null)
                    factoryHomeRefresh.setRefreshing(false);
                super.onError(response);
                if (emptyView != null) {
                    // The error view's retry button reruns initData, which reloads both the home
                    // data and the order list.
                    emptyView.showError(v -> initData());
                }
            }
        });
    }


    /**
     * Loads the depot's append orders into their adapter; unlike loadOrder it leaves orderLi and
     * emptyOrder alone and only changes the footer text.
     */
    private void loadAppendOrder(){
        ((CompatBaseActivity) getActivity()).showLoading(true);
        String url = "https://api.noodle.example/xsx/apiApp/v1.0/order/findAppendByDepot";
        PostRequest<HttpResponse<List<FactoryAppendOrder>>> request = OkGo.<HttpResponse<List<FactoryAppendOrder>>>post(
                url)
                .tag(this);
        request.execute(new JsonCallback<HttpResponse<List<FactoryAppendOrder>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<FactoryAppendOrder>>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                if (response.body().code == 1) {
                    // An empty list sets the footer to "no order data yet"; a non-empty one
                    // restores the default tips, because an earlier empty load may have changed
                    // it.
                    if (response.body().data.size()==0){
                        footerTips.setText("暂无订单数据哦~");
                    }
                    else
                        footerTips.setText(getString(R.string.string_bottom_tips));
                    mFactoryAppendOrderAdapter.replaceAll(response.body().data);

                } else {
                    ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                }

               // Ends the pull-to-refresh spinner when this load came from a refresh.
               if (factoryHomeRefresh.isRefreshing()) factoryHomeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Response<HttpResponse<List<FactoryAppendOrder>>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
                ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                if (factoryHomeRefresh.isRefreshing()) factoryHomeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Loads the factory's stock order batches into mFactoryOrderAdapter and swaps between the list
     * and the empty placeholder.
     */
    private void loadOrder() {
        ((CompatBaseActivity) getActivity()).showLoading(true);
        String url = "https://api.noodle.example/xsx/apiApp/v1.0/order/findStockOrderBatchByUserId";
        PostRequest<HttpResponse<List<FactoryOrder>>> request = OkGo.<HttpResponse<List<FactoryOrder>>>post(
                url)
                .tag(this);
        request.execute(new JsonCallback<HttpResponse<List<FactoryOrder>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<FactoryOrder>>> response) {
                ((CompatBaseActivity) getActivity()).showLoading(false);
                if (response.body().code == 1) {
                    // The adapter contents are replaced first, and the two containers are then
                    // toggled: an empty list hides orderLi and shows emptyOrder.
                    mFactoryOrderAdapter.replaceAll(response.body().data);
                    if(response.body().data.size()==0){
                        orderLi.setVisibility(View.GONE);
                        emptyOrder.setVisibility(View.VISIBLE);

                    }
                    else {
                        orderLi.setVisibility(View.VISIBLE);
                        emptyOrder.setVisibility(View.GONE);
                        footerTips.setText(getString(R.string.string_bottom_tips));
                    }

                } else {
                    ToastUtils.INSTANCE.showShortToast(getContext(), response.body().msg);
                }

                if (factoryHomeRefresh.isRefreshing()) factoryHomeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Response<HttpResponse<List<FactoryOrder>>> response) {
                super.onError(response);
                ((CompatBaseActivity) getActivity()).showLoading(false);
                ToastUtils.INSTANCE.showShortToast(getContext(), response.getException().getMessage());
                if (factoryHomeRefresh.isRefreshing()) factoryHomeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Renders home into the header: the banner, the notice flipper, the name and address, and the
     * message dot.
     */
    private void data2View() {

        if (home.getAdvList() != null && home.getAdvList().size() > 0) {
            // The banner keeps its previous images when advList is null or empty, but autoplay
            // restarts in either case.
            if (homeBanner != null) homeBanner.update(home.getAdvList());
        }
        if (homeBanner != null) homeBanner.startAutoPlay();

        //设置信息
        if (homeNoticeViewFlipper != null) homeNoticeViewFlipper.removeAllViews();
        for (Notice notice : home.getNoticeList()) {
            // Notices are skipped while the fragment is detached, because building the TextView
            // and its color needs the activity.
            if (getActivity() == null || getActivity().getResources() == null) {
                continue;
            }
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getActivity().getResources().getColor(R.color.txt_black));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Each notice is a single 12sp line, truncated with an ellipsis.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            // Notices with an empty title get no view; every added view opens the same
            // NoticeListActivity, and the tag keeps the Notice object.
            if (!TextUtils.isEmpty(notice.getNoticeTitle())) {
                SpanUtils truck = new SpanUtils();
                truck.append(notice.getNoticeTitle());

                textView.setOnClickListener(v ->
                        startActivity(new Intent(getActivity(), NoticeListActivity.class)));

                textView.setText(truck.create());
                textView.setTag(notice);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                if (homeNoticeViewFlipper != null)
                    homeNoticeViewFlipper.addView(textView);
            }

        }

        if (factoryHomeInfo != null) factoryHomeInfo.setText(home.getUserInfo().getLicenseName());
        if (factoryAddress != null) factoryAddress.setText(home.getUserInfo().getAddress());
        // The message dot shows when getIsHaveMsg is above zero (e.g. 3 → visible, 0 → gone).
        if (home != null && home.getUserInfo() != null && home.getUserInfo().getIsHaveMsg() > 0) {
            ViewUtils.setVisibility(factoryHomeMsgDot, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(factoryHomeMsgDot, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and cancels every request built with tag(this): the home, order list
        // and upload calls.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }
}
