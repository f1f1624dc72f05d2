/*
 * Shows a pull-to-refresh list of purchase log entries and lets the user add or delete them.
 * initView builds the adapter and list, and initEvent hooks a delete confirmation to each row's
 * delete button. initData creates the refresh callback that loads the list and switches the
 * EmptyView between loading, empty, error and content. Deleting posts the entry's product date and
 * then reloads through the same callback. Returning from the add screen with RESULT_OK rebuilds
 * the callback and reloads, and requests tagged with the activity are cancelled on destroy.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.PurchaseLogAdapter;
import com.zr.noodle.bean.PurchaseLog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.util.List;

/**
 * 进货记录列表页
 */
public class PurchaseLogsActivity extends CompatBaseActivity {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private PurchaseLogAdapter mAdapter;
    /**
     * Shared by initData, the error retry, deletion and onDestroy; it is null until initData runs.
     */
    private RefreshViewCallBack<HttpResponse<List<PurchaseLog>>> mCallBack;

    @Override
    protected void fzOnCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_purchase_logs);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());

        mAdapter = new PurchaseLogAdapter();
        display.setLayoutManager(new LinearLayoutManager(this));
        display.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // Dereferences mAdapter, so this needs initView to have run first. Only taps on the
        // log_delete child are handled; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener(new BaseRefreshQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRefreshQuickAdapter adapter, View view, final int postion) {
                if (view.getId() == R.id.log_delete) {
                    new AlertDialog.Builder(PurchaseLogsActivity.this).setMessage("确定删除该条记录?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position captured when the row was tapped is used once
                                    // the user confirms, so the item is read from the adapter at
                                    // that moment.
                                    PurchaseLog log = (PurchaseLog) mAdapter.getItem(postion);
                                    deleteLog(log.getProductDate());
                                }
                            }).show();
                }
            }
        });
    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, AddPurchaseLogActivity.class), 103);
    }

    /**
     * The server identifies the entry to delete by its product date. On success the list is
     * reloaded through mCallBack instead of removing the row from the adapter, so what is shown
     * comes from the server.
     */
    private void deleteLog(String productDate) {
        showLoading(true);
        OkGo.<HttpResponse<Object>>post("https://api.example/xsx/apiApp/v1.0/product/deleteStockLog")
                .tag(this)
                .params("productDate", productDate)
                .execute(new JsonCallback<HttpResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        showLoading(false);
                        // Any code other than 1 counts as failure, and the server's msg is shown.
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(PurchaseLogsActivity.this, "删除成功");
                            mCallBack.firstLoading();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(PurchaseLogsActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Object>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(PurchaseLogsActivity.this, response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void initData() {
        // The callback is given the endpoint, adapter and list view and reports each load outcome
        // to loadResult. States not listed in the switch leave the EmptyView unchanged.
        mCallBack = new RefreshViewCallBack<HttpResponse<List<PurchaseLog>>>(this, "https://api.example/xsx/apiApp/v1.0/product/findStockNumLogs", mAdapter, display) {
            @Override
            public void loadResult(int state, Exception error) {
                switch (state) {
                    case MODE_NODATA: {//加载无数据
                        emptyView.showEmpty();
                        break;
                    }
                    case MODE_ERROR: {//加载错误
                        emptyView.showError(view -> mCallBack.firstLoading());
                        break;
                    }
                    case MODE_SUCCESS: {//成功
                        // Only switches to content when another state is currently showing.
                        if (!emptyView.isContent()) emptyView.showContent();
                        break;
                    }
                }
            }
        };
        // Shows the loading state before the first request so the list area is not blank while
        // waiting.
        emptyView.showLoading();
        mCallBack.firstLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 matches the request code used when opening AddPurchaseLogActivity, so a saved entry
        // triggers a full reload through initData.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list loader and then every OkGo request tagged with this activity, such as a
        // pending delete, so their callbacks do not run against a destroyed screen.
        mCallBack.cancel();
        OkGo.getInstance().cancelTag(this);
    }
}
