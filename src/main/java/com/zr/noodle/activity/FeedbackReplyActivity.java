/*
 * Lists the user's feedback records in a pull-to-refresh list loaded through RefreshViewCallBack.
 * EmptyView switches between its loading, empty, error and content states depending on the result
 * type the callback reports. Tapping one of an item's three image views opens ImagePreviewActivity
 * on that record's images, starting at the tapped one. onDestroy cancels the callback's request.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.utils.SizeUtils;
import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.adapter.FeedbackAdapter;
import com.zr.noodle.bean.FeedBack;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyActivity extends CompatBaseActivity {

    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.display)
    PulltoRefreshView display;

    private FeedbackAdapter mAdapter;
    /**
     * Drives loading into mAdapter and display, and is reused by the error view's retry action.
     */
    private RefreshViewCallBack<HttpResponse<List<FeedBack>>> mCallBack;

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
        titleName.setText(getTitle());
        mAdapter = new FeedbackAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        display.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(10));
        display.addItemDecoration(spaceItemDecoration);
        display.setAdapter(mAdapter);
        display.setPadding(0 , SizeUtils.dp2px(10), 0, 0);
        // The loading state shows until loadResult reports the first outcome.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FeedbackReplyActivity.this, ImagePreviewActivity.class);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // contentImg is a comma-separated list; for example, "a,b" gives two entries. An
                // empty string gives an empty array, so no ImageInfo is added.
                String[] imgs = TextUtils.split(((FeedBack) mAdapter.getItem(position)).getContentImg(), ",");
                for ( int i = 0; i < imgs.length; i++ ) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(imgs[i]);
                    info.setBigImageUrl(imgs[i]);
                    // Every entry gets the size and position of the tapped view, not of its own
                    // thumbnail.
                    info.imageViewWidth = view.getWidth();
                    info.imageViewHeight = view.getHeight();
                    int[] points = new int[2];
                    view.getLocationInWindow(points);
                    info.imageViewX = points[0];
                    // The status bar height is subtracted from the window Y, so the position is
                    // measured from below the status bar.
                    info.imageViewY = points[1] - Utils.getStatusHeight(FeedbackReplyActivity.this);
                    imageInfo.add(info);
                }
                // For example, a tap on feedback_img2 starts the preview at index 1. A view with
                // any other id sets no CURRENT_ITEM.
                if ( view.getId() == R.id.feedback_img1 ) {
                    intent.putExtra("CURRENT_ITEM", 0);
                } else if ( view.getId() == R.id.feedback_img2 ) {
                    intent.putExtra("CURRENT_ITEM", 1);
                } else if ( view.getId() == R.id.feedback_img3 ) {
                    intent.putExtra("CURRENT_ITEM", 2);
                }
                intent.putExtra("IMAGE_INFO", imageInfo);
                startActivity(intent);
                // Passing 0 for both animations turns off the default activity transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<FeedBack>>>(this,
                "https://api.shop.example/xsx/apiApp/v1.0/account/findMyFeedBacks",
                mAdapter, display) {
            @Override
            public void loadResult(int type, Exception e) {
                // Returns without changing state once the EmptyView reference is null.
                if ( null == emptyView ) {
                    return;
                }
                switch (type) {
                    case MODE_NODATA:
                        emptyView.showEmpty();
                        break;
                    case MODE_ERROR:
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry runs firstLoading again with the same callback and the
                                // same params.
                                mCallBack.firstLoading();
                            }
                        });
                        break;
                    case MODE_SUCCESS:
                        // showContent is skipped when the content is already visible, so later
                        // successful loads do not reset the view.
                        if ( !emptyView.isContent() ) {
                            emptyView.showContent();
                        }
                        break;
                }
            }
        };
        // An empty parameter set, so no extra request fields come from this screen.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the callback.
        if ( null != mCallBack ) {
            mCallBack.cancel();
        }
    }
}
