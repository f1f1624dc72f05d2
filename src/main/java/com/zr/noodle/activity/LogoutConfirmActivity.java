/*
 * Shows the account-deletion terms document in a WebView and, on confirm, asks the server to
 * delete the account using the reason passed in the "REASON" extra. fzOnCreate reads the reason,
 * initView configures the WebView and its clients, and initData fetches the document and loads it
 * as HTML. The WebViewClient keeps http(s) links inside the view, handles a custom scheme whose
 * "paid" action closes the screen, and hands other schemes to the system. A successful deletion
 * opens MainActivity, clears local login data and finishes. onDestroy tears the WebView down
 * before calling the base class.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Document;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.CompactWebView;

public class LogoutConfirmActivity extends CompatBaseActivity {
    /**
     * Reason text chosen on the previous screen; it is null if the extra is absent, and it is sent
     * to the server as is.
     */
    private String mReason;

    @BindView(R.id.title_name)
    TextView textView;

    @BindView(R.id.webview)
    CompactWebView webView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.logout_confirm)
    AgilityStateButton logoutConfirm;

    private static final String TAG = "WebViewActivity";

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout_confrim);
        // The key must match the one LogoutActivity puts into the intent.
        mReason = getIntent().getStringExtra("REASON");
    }

    @Override
    protected void initView() {
        super.initView();
        textView.setText(getTitle());
        initWebView();
    }

    private void initWebView() {
        // 获取webview的配置
        WebSettings webSettings = webView.getSettings();
        // Every setting is applied first, and the clients are attached only at the end of this
        // method.
        webSettings.setDefaultTextEncodingName("utf-8");
        // 允许访问content provider中的内容
        webSettings.setAllowContentAccess(true);
        // 设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE 不使用缓存，只从网络获取数据.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置在WebView内部是否允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // 设置是否使用其内置的缩放机制，该机制结合屏幕缩放控制使用，默认是false，不使用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // 将页面缩放到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 是否保存密码
        webSettings.setSavePassword(true);
        // 设置为false可以禁用表单数据持久化。默认值为true。
        webSettings.setSaveFormData(true);
        // 设置地理定位数据库的路径
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // 是否允许在webview中启用HTML5的DOM Storage API
        webSettings.setDomStorageEnabled(true);
        initWebViewClient();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests document type 7, tagged with this activity so it can be cancelled by tag.
        OkGo.<HttpResponse<Document>>post("https://api.app.example/xsx/apiApp/v1.0/common/free/findDoc")
                .tag(this)
                .params("platformDocType", 7)
                .execute(new JsonCallback<HttpResponse<Document>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Document>> response) {
                        if (response.body().code == 1) {
                            // The content is wrapped by Utils.getWebTemplate and loaded with the
                            // API base URL, so relative links in it resolve against that base; a
                            // code other than 1 leaves the view blank.
                            webView.loadDataWithBaseURL("https://api.app.example/xsx/apiApp/v1.0", Utils.getWebTemplate(LogoutConfirmActivity.this, response.body().data.getContent()), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult result = view.getHitTestResult();
                // Navigations of unknown type are only logged here, and the scheme routing below
                // still applies.
                if (TextUtils.isEmpty(result.getExtra()) || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Log.d(TAG, "--------------------------------------------------");
                    Log.d(TAG, "getType()\uff1a" + result.getType());
                    Log.d(TAG, "getExtra()\uff1a" + result.getExtra());
                    Log.d(TAG, "getUrl()\uff1a" + view.getUrl());
                    Log.d(TAG, "getOriginalUrl()\uff1a" + view.getOriginalUrl());
                    Log.d(TAG, "URL\uff1a" + url);
                }
                // Every branch returns true, so the WebView never loads a URL on its own; http(s)
                // pages are loaded again through loadUrl so they stay in this view.
                if (url.startsWith("http://") || url.startsWith("https://")) {// HTTP(s)协议开头的
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("cdmf://")) {// 自定义scheme协议开头的
                    // Any other action on the custom scheme is consumed without effect.
                    if ("paid".equals(Uri.parse(url).getQueryParameter("action"))) {
                        paid();
                    }
                    return true;
                } else {// 其他，如tel or email...
                    try {
                        // If no app can handle the intent, the exception is printed and the
                        // navigation is still consumed, so the page stays where it was.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        /**
         * 与WEB页面的辅助类 协助处理JavaScript的对话框，网站图标，网站标题以及加载进度等
         */
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 获得网页的加载进度并显示
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once hidden at 100, the bar stays hidden; nothing in this class makes it visible
                // again.
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Reached only from the custom-scheme branch with action "paid"; it shows a short toast and
     * closes this screen.
     */
    public void paid() {
        ToastUtils.INSTANCE.showShortToast(this, "\u652f\u4ed8\u6210\u529f\uff01");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history, and it falls through to the default handling
        // only when there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so they are paired
        // across onResume and onPause.
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }


    @OnClick(R.id.logout_confirm)
    public void onViewClicked() {
        confirmLogout();
    }

    private void confirmLogout() {
        // The loading indicator is turned off again in both the success and the error callbacks.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.app.example/xsx/apiApp/v1.0/account/delUserInfo")
                .tag(this)
                .params("reason", mReason)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        TLogManager.INSTANCE.i("\u8d26\u53f7\u6ce8\u9500:" + JsonUtils.toJson(response));
                        // Only code 1 is success: MainActivity is started, local login data is
                        // cleared through AppDataUtils, and this screen finishes. Any other code
                        // shows the server's msg and keeps the user here.
                        if (response.body().code == 1) {
                            final Intent intent = new Intent(LogoutConfirmActivity.this, MainActivity.class);
                            startActivity(intent);
                            AppDataUtils.getInstance().logout();
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(LogoutConfirmActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        // The raw response is logged, then JsonCallback's default error handling
                        // runs, and then the loading indicator is cleared.
                        TLogManager.INSTANCE.i("\u8d26\u53f7\u6ce8\u9500\u539f\u56e0:" + JsonUtils.toJson(response));
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading empty content and clearing the cache, history and form data first stops the
            // current page before the view is detached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            // The WebView's direct parent must be a LinearLayout, or this cast throws.
            LinearLayout parent = (LinearLayout) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.onDestroy();
            // Nulling the field makes a second teardown skip this block through the null check.
            webView = null;
        }
        super.onDestroy();
    }
}
