/*
 * Shows one stock-delivery batch: the driver, status, time, product totals and progress come from
 * the bean passed in by start(), and the child orders are fetched from the server by batch id. The
 * bean in mData is the state shared by every step: the view fill, the child-order request, the
 * call button and the upload button all read it. Uploading a delivery note runs in a chain.
 * selectImg opens the picker, onActivityResult takes the chosen file, uploadImg posts it, and
 * uploadReport links the returned name to the batch and updates mData. Once uploadReport succeeds,
 * the same button opens a preview of that image instead of the picker.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.utils.SpanUtils;
import com.agility.widget.AgilityStateButton;
import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.adapter.DeliveryDetailsChildOrderAdapter;
import com.zr.noodle.adapter.SimpleDeliveryProductAdapter;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.CallUtils;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.MapUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FactoryOrderDetailsActivity extends CompatBaseActivity {
    @BindView(R.id.deliveryman_head)
    ImageView deliverymanHead;
    @BindView(R.id.deliveryman_info)
    TextView deliverymanInfo;
    @BindView(R.id.deliveryman_name)
    TextView deliverymanName;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private DeliveryDetailsChildOrderAdapter mChildOrderAdapter;
    /**
     * Starts as the parcelable extra "DATA". uploadReport later updates sendLog and isSendLog in
     * place, and onViewClicked reads those fields to choose between picking and previewing.
     */
    private FactoryOrder.StockOrderDeliveryVOSBean mData;
    private SimpleDeliveryProductAdapter<FactoryOrder.StockOrderDeliveryVOSBean.ProductMainNumVOSBeanXSimple> mProductAdapter;
    @BindView(R.id.order_call)
    ImageView orderCall;
    @BindView(R.id.order_child_display)
    RecyclerView orderChildDisplay;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_products)
    RecyclerView orderProducts;
    @BindView(R.id.order_progress)
    TextView orderProgress;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_upload)
    AgilityStateButton orderUpload;
    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;

    public static void start(Activity activity, FactoryOrder.StockOrderDeliveryVOSBean bean) {
        // copy via JSON so the original bean is not modified
        FactoryOrder.StockOrderDeliveryVOSBean data = new Gson().fromJson(new Gson().toJson(bean), FactoryOrder.StockOrderDeliveryVOSBean.class);
        // The JSON round trip yields a separate object, so clearing paramJson and orderVOS here
        // only affects what goes into the Intent. The child orders are loaded again in initData
        // using the batch id.
        data.setParamJson("");
        data.setOrderVOS(null);
        Intent intent = new Intent(activity, FactoryOrderDetailsActivity.class);
        intent.putExtra("DATA", data);
        activity.startActivity(intent);
    }

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_factory_order_details);
        // The key must match the one used in start(). If the extra is missing, mData stays null
        // and data2View returns without filling anything.
        this.mData = getIntent().getParcelableExtra("DATA");
    }

    @Override
    protected void initView() {
        // The status-bar spacer view is sized by ImmersionBar, and dark icons are requested
        // because the bar is white.
        ImmersionBar.with(this).statusBarView(this.statusSub).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        this.mChildOrderAdapter = new DeliveryDetailsChildOrderAdapter();
        this.mProductAdapter = new SimpleDeliveryProductAdapter<>();
        this.orderChildDisplay.setLayoutManager(new LinearLayoutManager(this));
        this.orderChildDisplay.setAdapter(this.mChildOrderAdapter);
        // Both lists have nested scrolling turned off so they scroll together with the enclosing
        // layout.
        this.orderChildDisplay.setNestedScrollingEnabled(false);
        this.orderProducts.setAdapter(this.mProductAdapter);
        this.orderProducts.setLayoutManager(new GridLayoutManager(this, 2));
        this.orderProducts.setNestedScrollingEnabled(false);
        this.titleName.setText(getTitle());
        // data2View runs after both adapters are created, because it calls replaceAll on
        // mProductAdapter.
        data2View();
    }

    @Override
    protected void initEvent() {
        this.mChildOrderAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // Only the navigation child view is handled. Its item is cast to
                // DeliveriOrder.OrderVOSBean, the element type initData loads, and the coordinates
                // are turned into strings for the map helper.
                if (view.getId() == R.id.merchant_nav) {
                    DeliveriOrder.OrderVOSBean bean = (DeliveriOrder.OrderVOSBean) FactoryOrderDetailsActivity.this.mChildOrderAdapter.getItem(position);
                    MapUtils.startOuterGuide(FactoryOrderDetailsActivity.this, bean.getLatitude() + "", bean.getLongitude() + "", bean.getLicenseName());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state is shown on every call, including retries from the error view.
        this.emptyView.showLoading();
        ((GetRequest) ((GetRequest) OkGo.get("https://api.noodle.example/xsx/apiApp/v1.0/order/StockFindDeliveryBatch").tag(this)).params("batchId", this.mData.getBatchId(), new boolean[0])).execute(new JsonCallback<HttpResponse<List<DeliveriOrder.OrderVOSBean>>>() {
            @Override
            public void onError(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                super.onError(response);
                FactoryOrderDetailsActivity.this.emptyView.showError(v -> FactoryOrderDetailsActivity.this.initData());
            }

            @Override
            public void onSuccess(Response<HttpResponse<List<DeliveriOrder.OrderVOSBean>>> response) {
                // Only code 1 counts as success. Any other code shows the error view, and its
                // retry callback calls initData again.
                if (response.body().code == 1) {
                    FactoryOrderDetailsActivity.this.mChildOrderAdapter.replaceAll(response.body().data);
                    // showContent is called only on the first successful load; on later loads the
                    // view is already showing content.
                    if (!FactoryOrderDetailsActivity.this.emptyView.isContent()) {
                        FactoryOrderDetailsActivity.this.emptyView.showContent();
                        return;
                    }
                    return;
                }
                FactoryOrderDetailsActivity.this.emptyView.showError(v -> FactoryOrderDetailsActivity.this.initData());
            }
        });
    }

    @OnClick({R.id.order_call, R.id.order_upload})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.order_call) {
            // Dials the driver's phone number (conveyPhone) from the current batch bean.
            new CallUtils(this).toDial(this.mData.getConveyPhone());
        } else if (id == R.id.order_upload) {
            // An isSendLog of 0 means no delivery note has been uploaded yet. Any other value
            // previews the stored sendLog URL.
            if (this.mData.getIsSendLog() == 0) {
                selectImg();
            } else {
                checkImg(this.mData.getSendLog());
            }
        }
    }

    private void selectImg() {
        // The picker is configured before each launch for one image, with the camera shown and no
        // cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        // Request code 103 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, ImageGridActivity.class), 103);
    }

    private void checkImg(String img) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        ArrayList arrayList = new ArrayList();
        ImageInfo info = new ImageInfo();
        // The same URL serves as both the thumbnail and the full image in a single-item list, and
        // CURRENT_ITEM 0 selects it.
        info.setThumbnailUrl(img);
        info.setBigImageUrl(img);
        info.imageViewWidth = this.orderUpload.getWidth();
        info.imageViewHeight = this.orderUpload.getHeight();
        int[] location = new int[2];
        this.orderUpload.getLocationInWindow(location);
        info.imageViewX = location[0];
        // The button's position in the window is shifted up by the status-bar height. For example,
        // a button at window y 300 with a 60-pixel status bar gives imageViewY 240.
        info.imageViewY = location[1] - Utils.getStatusHeight(this);
        arrayList.add(info);
        intent.putExtra("CURRENT_ITEM", 0);
        intent.putExtra("IMAGE_INFO", arrayList);
        startActivity(intent);
        // Passing 0 and 0 turns off the default activity transition for the preview.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success is judged by ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK; other result codes,
        // such as a cancel, are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Throws NullPointerException if the picker returns no Intent.
            Objects.requireNonNull(data);
            ArrayList<ImageItem> images = (ArrayList) data.getSerializableExtra("extra_result_items");
            if (requestCode == 103) {
                // Only the first item is uploaded; selectImg limits the selection to one image.
                uploadImg(images.get(0).path);
            }
        }
    }

    private void uploadImg(String img) {
        // The loading indicator stays up across both requests. It is cleared here only on failure;
        // on success, uploadReport clears it.
        showLoading(true);
        ((PostRequest) ((PostRequest) OkGo.post("https://api.noodle.example/xsx/apiApp/v1.0/common/addImgs").tag(this)).params("files", new File(img))).execute(new JsonCallback<HttpResponse<UploadFile>>() {
            @Override
            public void onError(Response<HttpResponse<UploadFile>> response) {
                super.onError(response);
                FactoryOrderDetailsActivity.this.showLoading(false);
            }

            @Override
            public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                if (response.body().code == 1) {
                    // The server's full file name, not the local path, is what gets linked to the
                    // batch.
                    FactoryOrderDetailsActivity.this.uploadReport(response.body().data.getFullName());
                    return;
                }
                FactoryOrderDetailsActivity.this.showLoading(false);
                ToastUtils.INSTANCE.showLongToast(FactoryOrderDetailsActivity.this, response.body().msg);
            }
        });
    }

    private void uploadReport(final String img) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.noodle.example/xsx/apiApp/v1.0/order/uploadingSendLog").tag(this)).params("sendLog", img, new boolean[0])).params("batchId", this.mData.getBatchId(), new boolean[0])).execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                // The loading indicator is cleared before the code is checked, so it goes away on
                // both success and server-side failure.
                FactoryOrderDetailsActivity.this.showLoading(false);
                if (response.body().code == 1) {
                    // Updating mData in place makes the next tap on the upload button preview this
                    // image instead of opening the picker.
                    FactoryOrderDetailsActivity.this.mData.setSendLog(img);
                    FactoryOrderDetailsActivity.this.mData.setIsSendLog((short) 1);
                    // Same label data2View shows when isSendLog is nonzero.
                    FactoryOrderDetailsActivity.this.orderUpload.setText("查看发货单");
                } else {
                    ToastUtils.INSTANCE.showLongToast(FactoryOrderDetailsActivity.this, response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                FactoryOrderDetailsActivity.this.showLoading(false);
            }
        });
    }

    private void data2View() {
        if (this.mData == null) {
            return;
        }
        this.orderNo.setText("配送单号：" + this.mData.getBatchId());
        // A stockIsEnd of 0 gets the first label in red; any other value gets the second label in
        // grey.
        this.orderStatus.setText(this.mData.getStockIsEnd() == 0 ? "未完成" : "已完成");
        this.orderStatus.setTextColor(this.mData.getStockIsEnd() == 0 ? getResources().getColor(R.color.txt_red) : getResources().getColor(R.color.txt_grey_99));
        ImageUtils.laodDiliverymanHead(this.deliverymanHead, this.mData.getHeader());
        // createTime is treated as seconds and multiplied by 1000L for Date, which takes
        // milliseconds; the long literal keeps the product from overflowing int.
        Date date = new Date(this.mData.getCreateTime() * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        this.orderTime.setText("订单时间：" + simpleDateFormat.format(date));
        this.deliverymanName.setText(this.mData.getConveyName());
        SpanUtils spanUtils = new SpanUtils();
        // Each setForegroundColor call follows the segment it colors: the labels are grey, the
        // values are black, and 16 units of space separate the plate part from the staff-number
        // part.
        spanUtils.append("车牌号：").setForegroundColor(getResources().getColor(R.color.txt_grey_99)).append(this.mData.getLicenseTag()).setForegroundColor(getResources().getColor(R.color.txt_black)).appendSpace(16).append("工号：").setForegroundColor(getResources().getColor(R.color.txt_grey_99)).append(this.mData.getUserNo()).setForegroundColor(getResources().getColor(R.color.txt_black));
        this.deliverymanInfo.setText(spanUtils.create());
        this.mProductAdapter.replaceAll(this.mData.getProductMainNumVOS());
        // Shows completed over total orders. For example, endOrderNum 3 and orderNum 5 give
        // "(3/5)", with the red color set right after that segment.
        this.orderProgress.setText(new SpanUtils().append("已完进度").append("(" + this.mData.getEndOrderNum() + "/" + this.mData.getOrderNum() + ")").setForegroundColor(getResources().getColor(R.color.txt_red)).create());
        if (this.mData.getIsSendLog() == 0) {
            this.orderUpload.setText("上传发货单");
        } else {
            this.orderUpload.setText("查看发货单");
        }
    }

    /**
     * Maps 0 to 3 to four labels, with 2 checked last. For state 2, neither of the first two
     * checks matches and state != 2 is false, so the third-stage label is returned. Any value
     * outside 0 to 3 yields an empty string.
     */
    private String getStateLabel(int state) {
        if (state == 0) {
            return "待接单";
        }
        if (state == 1) {
            return "已接单";
        }
        if (state != 2) {
            return state != 3 ? "" : "已完成";
        }
        return "配送中";
    }
}
