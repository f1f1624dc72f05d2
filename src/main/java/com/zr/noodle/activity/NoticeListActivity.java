/*
 * Shows a pull-to-refresh list of notices and opens NoticeDetailActivity for the tapped one. A
 * RefreshViewCallBack tied to the adapter and the list requests the notice endpoint. It reports
 * each outcome through loadResult, which switches the EmptyView between its loading, empty, error
 * and content states. The error state's click handler restarts loading through the same callback,
 * and the callback is cancelled when the activity is destroyed.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.PulltoRefreshView;
import com.agility.adapter.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.zr.noodle.R;
import com.zr.noodle.adapter.NoticeAdapter;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.view.EmptyView;

import java.util.List;

public class NoticeListActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.display)
    PulltoRefreshView display;
    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private NoticeAdapter mAdapter;

    private RefreshViewCallBack<HttpResponse<List<Notice>>> mCallBack;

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

        // getTitle returns the activity's title, so the header follows the activity's label.
        titleName.setText(getTitle());
        mAdapter = new NoticeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        display.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        display.setLayoutManager(manager);
        display.setAdapter(mAdapter);

        // The loading state stays until loadResult reports the first outcome.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        display.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                // The position indexes into mAdapter, and "ID" is the extra key that
                // NoticeDetailActivity reads.
                intent.putExtra("ID", mAdapter.getItem(position).getNoticeId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mCallBack = new RefreshViewCallBack<HttpResponse<List<Notice>>>(this, "https://api.noodle.example/app/v1.0/common/findNotices", mAdapter, display) {
            @Override
            public void loadResult(int state, Exception e) {
                // States other than these three are ignored. emptyView may be null here once
                // unbind has cleared the bindings.
                switch (state) {
                    // loaded without data
                    case MODE_NODATA:
                        if (emptyView != null)
                            emptyView.showEmpty();
                        break;
                    // load failed
                    case MODE_ERROR:
                        if (emptyView != null)
                            emptyView.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry reuses the same callback, so the request keeps the URL
                                    // and params set below.
                                    mCallBack.firstLoading();
                                }
                            });
                        break;
                    // refreshed with data
                    case MODE_SUCCESS:
                        // The isContent check avoids switching to content again on every later
                        // successful refresh.
                        if (emptyView != null && !emptyView.isContent())
                            emptyView.showContent();
                        break;
                }
            }
        };
        // The request carries no parameters of its own, but an empty HttpParams is still set
        // before firstLoading.
        HttpParams params = new HttpParams();
        mCallBack.setParams(params);
        mCallBack.firstLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCallBack is assigned only in initData, so it can be null here.
        if (mCallBack != null)
            mCallBack.cancel();
    }


}
