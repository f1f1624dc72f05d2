/*
 * Shows the detail of one advertisement fetched by id. fzOnCreate reads the title and id from the
 * launching Intent, and initView sets the title and hides both the web view and the empty-state
 * layout. initData posts the id to the server; a reply with code 1 and a non-empty detail is
 * wrapped by Utils.getWebTemplate and loaded as HTML into the web view, while any other successful
 * reply reveals the empty-state layout. The web view is resumed, paused and destroyed with the
 * activity, and requests tagged with the activity are cancelled on destroy.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Ads;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.ViewUtils;
import com.zr.noodle.view.CompactWebView;

//广告
public class AdActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.webview)
    CompactWebView adDisplay;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.emptyStateRelativeLayout)
    RelativeLayout emptyStateRelativeLayout;

    private Ads mData;

    private String mAdvTitle;
    private String mAdvContent;
    private String mAdvId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad);

        Intent intent = getIntent();
        intent.getIntExtra("TYPE", 1);
        // initView and initData read these fields, so fzOnCreate must run before them.
        mAdvTitle = intent.getStringExtra("TITLE");
        mAdvId = intent.getStringExtra("ID");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();

        titleName.setText(mAdvTitle);

        // Both start hidden so that only the branch taken in the initData callback reveals one of
        // them; until a reply arrives neither is shown.
        ViewUtils.setVisibility(emptyStateRelativeLayout, View.GONE);
        ViewUtils.setVisibility(adDisplay, View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        // Tagging with the activity lets onDestroy cancel this request by that tag.
        OkGo.<HttpResponse<Ads>>post("https://api.app.example/xsx/apiApp/v1.0/common/free/findAdvDetail").tag(this)
                .params("advId", mAdvId)
                .execute(new JsonCallback<HttpResponse<Ads>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Ads>> response) {
                        TLogManager.INSTANCE.d("AdActivity initData string:" + JsonUtils.toJson(response.body()));

                        if (response.body().code == 1) {
                            // A missing data object or an empty detail string counts as no content
                            // and shows the empty state, just like a non-1 code.
                            if (response.body().data != null && !TextUtils.isEmpty(response.body().data.getAdvDetail())) {
                                ViewUtils.setVisibility(adDisplay, View.VISIBLE);
                                // The base URL gives relative links and resources in the HTML a
                                // root to resolve against; no history URL is kept.
                                adDisplay.loadDataWithBaseURL("https://api.app.example/xsx/apiApp/v1.0", Utils.getWebTemplate(AdActivity.this, response.body().data.getAdvDetail()), "text/html", "utf-8", null);
                            } else {
                                ViewUtils.setVisibility(emptyStateRelativeLayout, View.VISIBLE);
                            }
                        } else {
                            ViewUtils.setVisibility(emptyStateRelativeLayout, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Ads>> response) {
                        TLogManager.INSTANCE.d("AdActivity initData error string:" + JsonUtils.toJson(response.body()));

                        // After logging, the base JsonCallback error handling still runs; neither
                        // view is revealed, so both stay hidden.
                        super.onError(response);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        adDisplay.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adDisplay.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view releases it, and cancelTag drops any detail request still in
        // flight.
        adDisplay.destroy();
        OkGo.getInstance().cancelTag(this);
    }

}
