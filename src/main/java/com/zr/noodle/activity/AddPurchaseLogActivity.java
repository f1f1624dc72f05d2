/*
 * Screen for recording a stock purchase. It loads the product list into an editable list and the
 * supplier list into an options picker, and lets the user choose a supplier and a day. On the add
 * button it posts the supplier, the day and every product with a positive weight to the server.
 * Both loads start together from initData and share one EmptyView, which shows content on a
 * successful reply or an error view whose retry reruns both loads. A successful save returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.adapter.EditProductAdapter;
import com.zr.noodle.bean.Product;
import com.zr.noodle.bean.Provider;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddPurchaseLogActivity extends CompatBaseActivity {
    /**
     * Bound fields must not be private, because the binding class assigns them directly.
     */
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.log_products)
    RecyclerView logProducts;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.log_supplier)
    TextView logSupplier;
    @BindView(R.id.log_date)
    TextView logDate;

    /**
     * Shows the product rows; add() reads weights from mProducts, the list that loadProducts hands
     * to this adapter.
     */
    private EditProductAdapter mAdapter;
    private List<Provider> mProviders;
    private List<Product> mProducts;
    private OptionsPickerView<Provider> mOptionsPickerView;
    private TimePickerView mTimePickerView;
    /**
     * Purchase day as yyyyMMdd digits for the request; it stays null until a date is picked, which
     * add() checks.
     */
    private String mSelectDate;
    /**
     * Supplier chosen in the picker; it stays null until one is picked, and its user id is sent as
     * userId.
     */
    private Provider mProvider;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_purchase_log);
        fullScreenAndStatusBarLightMode();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(statusBarSub).statusBarDarkFont(true).init();
        titleName.setText(getTitle());

        mAdapter = new EditProductAdapter();
        logProducts.setLayoutManager(new LinearLayoutManager(this));
        logProducts.setAdapter(mAdapter);

        // The listener keeps two renderings of one chosen day: compact digits for the request and
        // a dotted form for the label. setType enables only the year, month and day wheels, so no
        // time of day is ever chosen.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mSelectDate = new SimpleDateFormat("yyyyMMdd").format(date);
                logDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        // options1 is the index on the first wheel, which matches the order of mProviders because
        // that list is what setPicker received.
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mProvider=mProviders.get(options1);
                logSupplier.setText(mProvider.getLicenseName());
            }

        }).build();
    }

    @Override
    protected void initData() {
        // Whichever reply comes first replaces the loading state: a successful load shows content,
        // and a failed load shows an error whose retry reruns initData.
        emptyView.showLoading();
        loadProducts();
        loadProviders();
    }

    private void loadProviders() {
        // Tagging with the activity lets OkGo cancel these requests by that tag.
        PostRequest request = OkGo.<HttpResponse<List<Provider>>>post("https://api.shop.example/apiApp/v1.0/product/findProviders").tag(this);
        request.execute(new JsonCallback<HttpResponse<List<Provider>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<Provider>>> response) {
                // A code of 1 marks success; any other code shows the server's msg and the retry
                // view.
                if (response.body().code == 1) {
                    if (!emptyView.isContent())
                        emptyView.showContent();
                    mProviders = response.body().data;
                    mOptionsPickerView.setPicker(mProviders);
                } else {
                    ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.body().msg);
                    emptyView.showError(v -> initData());
                }
            }

            @Override
            public void onError(Response<HttpResponse<List<Provider>>> response) {
                super.onError(response);
                ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.getException().getMessage());
                emptyView.showError(v -> initData());
            }
        });
    }

    private void loadProducts() {
        PostRequest request = OkGo.<HttpResponse<List<Product>>>post("https://api.shop.example/apiApp/v1.0/product/findProducts").tag(this);
        request.execute(new JsonCallback<HttpResponse<List<Product>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<Product>>> response) {
                if (response.body().code == 1) {
                    if (!emptyView.isContent())
                        emptyView.showContent();
                    mProducts = response.body().data;
                    mAdapter.replaceAll(mProducts);
                } else {
                    ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.body().msg);
                    emptyView.showError(v -> initData());
                }
            }

            @Override
            public void onError(Response<HttpResponse<List<Product>>> response) {
                super.onError(response);
                ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.getException().getMessage());
                emptyView.showError(v -> initData());
            }
        });
    }


    /**
     * One handler serves the three clickable views and dispatches by view id.
     */
    @OnClick({R.id.add, R.id.log_date_li, R.id.log_supplier_li})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add:
                add();
                break;
            case R.id.log_date_li:
                mTimePickerView.show();
                break;
            case R.id.log_supplier_li:
                mOptionsPickerView.show();
                break;

        }
    }

    private void add() {
        // Checks run in the order supplier, date, products, and the first one that fails stops the
        // save with a toast.
        if (mProvider == null) {
            ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, "请选择采购厂家");
            return;
        }

        if (mSelectDate == null) {
            ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, "请选择采购日期");
            return;
        }

        // A null list means products never loaded, and noneMatch is true for an empty list, so at
        // least one product needs a weight above zero. After this check, products 7 (weight w1), 8
        // (weight 0) and 9 (weight w2) become the stockParam "7,w1|9,w2".
        if (mProducts == null || mProducts.stream().noneMatch(p -> p.getAllWeight() > 0)) {
            ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, "请至少录入一项商品的采购数量");
            return;
        }
        // "productMainId,weight" pairs joined by '|'
        String stockParam=mProducts.stream().filter(p->p.getAllWeight()>0).map(p->p.getProductMainId()+","+p.getAllWeight()).collect(java.util.stream.Collectors.joining("|"));
        // Both callbacks hide the loading overlay, so any new exit path from this request must
        // also call showLoading(false).
        showLoading(true);
        PostRequest request = OkGo.<HttpResponse<Object>>post("https://api.shop.example/apiApp/v1.0/product/addStockNumLog")
                .params("userId", mProvider.getUserId())
                .params("productTime", mSelectDate)
                .params("stockParam", stockParam);
        request.execute(new JsonCallback<HttpResponse<Object>>() {
            @Override
            public void onSuccess(Response<HttpResponse<Object>> response) {
                showLoading(false);
                if (response.body().code == 1) {
                    ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, "保存成功！");
                    // The result is set before finish so the screen that opened this one receives
                    // RESULT_OK; on a failed save the screen stays open with the entered data.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<Object>> response) {
                super.onError(response);
                showLoading(false);
                ToastUtils.INSTANCE.showShortToast(AddPurchaseLogActivity.this, response.getException().getMessage());
            }
        });
    }
}
