/*
 * Lists the check records the server returns in a pull-to-refresh list, and opens a record's image
 * full screen when it is tapped. initView shows the loading state. initData creates a
 * RefreshViewCallBack that fills mAdapter and display and reports each result to loadResult, which
 * switches emptyView between empty, error and content. onDestroy cancels the callback's request.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.adapter.CheckRecordAdapter;
import com.zr.noodle.bean.CheckRecord;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的对账：工厂上传的发货单
 */
public class CheckRecordActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private CheckRecordAdapter mAdapter;

    /**
     * Held in a field so the error view's retry can call firstLoading again and onDestroy can
     * cancel it.
     */
    private RefreshViewCallBack<HttpResponse<List<CheckRecord>>> mCallBack;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emptyrefresh);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText("我的对账");
        mAdapter = new CheckRecordAdapter();
        display.setLayoutManager(new LinearLayoutManager(this));
        display.setAdapter(mAdapter);
        // The list stays in the loading state until the first result reaches loadResult.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // The same image URL serves as both thumbnail and full-size picture. A one-item
                // list with index 0 opens the viewer on it.
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(mAdapter.getItem(position).getImg());
                info.setBigImageUrl(mAdapter.getItem(position).getImg());
                ArrayList<ImageInfo> list = new ArrayList<>();
                list.add(info);
                Intent intent = new Intent(CheckRecordActivity.this, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_INFO, list);
                intent.putExtra(ImagePreviewActivity.CURRENT_ITEM, 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<CheckRecord>>>(this, "https://api.noodle.example/xsx/apiApp/v1.0/order/findCheckRecords", mAdapter, display) {
            @Override
            public void loadResult(int state, Exception e) {
                switch (state) {
                    case MODE_NODATA:
                        if (emptyView != null)
                            emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        if (emptyView != null)
                            emptyView.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCallBack.firstLoading();
                                }
                            });
                        break;
                    case MODE_SUCCESS:
                        // showContent is skipped when content is already showing, for example when
                        // a later refresh succeeds.
                        if (emptyView != null && !emptyView.isContent())
                            emptyView.showContent();
                        break;
                }
            }
        };
        // An empty HttpParams is set before firstLoading, so the first request carries no extra
        // parameters.
        mCallBack.setParams(new HttpParams());
        mCallBack.firstLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initData has assigned the callback.
        if (mCallBack != null)
            mCallBack.cancel();
    }
}
