/*
 * Shows one notice. It reads the notice id passed in the launching intent, posts it to the
 * notice-detail endpoint and renders the returned detail text as HTML in the web view. The web
 * view is paused, resumed and destroyed along with the activity, and any pending request tagged
 * with the activity is cancelled on destroy.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.agility.widget.AgilityWebView;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.Utils;

public class NoticeDetailActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.webview)
    AgilityWebView webview;
    @BindView(R.id.status_bar_sub)
    View statusSub;

    private Notice mNotice;

    private String mNoticeId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail);
        titleName.setText("公告详情");
        // The key "ID" must match the extra written by NoticeListActivity. If the extra is absent,
        // this is null and is still sent as noticeId.
        mNoticeId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Tagging the request with the activity lets onDestroy cancel it by that same tag.
        OkGo.<HttpResponse<Notice>>post("https://api.noodle.example/app/v1.0/common/findNoticeDetail").tag(this)
                .params("noticeId", mNoticeId)
                .execute(new JsonCallback<HttpResponse<Notice>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Notice>> response) {
                        // Only code 1 is treated as success. Any other code leaves the page blank
                        // and logs nothing.
                        if (response.body().code == 1) {
                            mNotice = response.body().data;
                            String webData = Utils.getWebTemplate(NoticeDetailActivity.this, response.body().data.getNoticeDetail());
                            // Relative links and resources inside the HTML resolve against this
                            // base URL.
                            webview.loadDataWithBaseURL("https://api.noodle.example/app/v1.0", webData, "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Notice>> response) {
                        super.onError(response);
                        TLogManager.INSTANCE.d( "NoticeDetailActivity initData:" + JSON.toJSON(response));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before destroying the web view keeps a late response from loading into a
        // destroyed view.
        OkGo.getInstance().cancelTag(this);
        webview.destroy();
    }
}
