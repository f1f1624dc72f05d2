/*
 * Shows a web page in an embedded WebView, with a progress bar and a title taken from the page.
 * initView sets up the settings and clients, then reads the URL and type from the intent and loads
 * the URL when the type is TYPE_URL. shouldOverrideUrlLoading keeps http and https links in the
 * view, closes the screen with a toast for a paid action, and sends other schemes to an external
 * ACTION_VIEW activity. The lifecycle methods pause and resume the WebView and its timers, and
 * onDestroy empties and detaches the view before destroying it.
 */
package com.zr.noodle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zr.noodle.R;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.CompactWebView;

/**
 * describe : Web界面
 */
public class WebViewActivity extends CompatBaseActivity {

    private static final String TAG = "WebViewActivity";

    private String mUrl;
    /**
     * Default when the intent carries no type; it is the only type that loads a URL.
     */
    public static final int TYPE_URL = 3;
    private int type;

    @BindView(R.id.webview)
    CompactWebView webView;
    @BindView(R.id.title_name)
    TextView textView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private String mTitle;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initView() {
        super.initView();
        // Settings and clients are installed before loadUrl, so they already apply to the first
        // page.
        initWebView();
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("webview_url");
        type = intent.getIntExtra("webview_type", TYPE_URL);
        String id = intent.getStringExtra("webview_id");
        if (type == TYPE_URL) {
            // The cast requires the WebView's layout params to be MarginLayoutParams; both side
            // margins are then zeroed.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            // With no URL or an empty one, nothing is loaded and the view stays blank.
            if (!TextUtils.isEmpty(mUrl)) {
                Log.d("CDMF", "initView: " + mUrl);
                webView.loadUrl(mUrl);
            }
        }
        textView.setText(mTitle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        // 允许webView访问内容
        webSetting.setAllowContentAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        // 设置是否支持变焦
        webSetting.setSupportZoom(true);
        //设置布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 读取是否支持multiple windows（返回值未使用）
        webSetting.supportMultipleWindows();
        // 设置 网页缓存属性: 不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置file属性
        webSetting.setAllowFileAccess(true);
        //设置自动获取焦点
        webSetting.setNeedInitialFocus(true);
        // 设置此属性, 可使WebView 支持缩放
        webSetting.setBuiltInZoomControls(true);
        // 设置此属性, 可隐藏缩放控件
        webSetting.setDisplayZoomControls(false);

        // 设置 WebView支持使用 JS打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置WebView 是否使用预览模式加载界面文件
        webSetting.setLoadWithOverviewMode(true);

        // 设置支持自动加载图片;
        webSetting.setLoadsImagesAutomatically(true);

        webSetting.setSavePassword(true); // 是否保存密码
        webSetting.setSaveFormData(true); // 是否保存表单数据

        // HTML5 API flags
        webSetting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        // HTML5 DOM Storage support.
        webSetting.setDomStorageEnabled(true);

        // The clients are installed after all settings are applied.
        initWebViewClient();
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The hit test is used only for logging, when the link has no extra data or its
                // type is unknown.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Log.d(TAG, "--------------------------------------------------");
                    Log.d(TAG, "getType()：" + hitTestResult.getType());
                    Log.d(TAG, "getExtra()：" + hitTestResult.getExtra());
                    Log.d(TAG, "getUrl()：" + webView.getUrl());
                    Log.d(TAG, "getOriginalUrl()：" + webView.getOriginalUrl());
                    Log.d(TAG, "URL：" + url);
                }
                // Returning true after loadUrl keeps http and https navigation inside this
                // WebView.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("cdmf://")) {
                    Uri uri = Uri.parse(url);
                    String action = uri.getQueryParameter("action");
                    if ("paid".equals(action)) {
                        paid();
                    }
                    return true;
                } else {
                    try {
                        // Clearing the component and selector leaves only the BROWSABLE
                        // ACTION_VIEW match to choose the target. A failure, such as no matching
                        // app, is printed, and the link is still consumed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once a load reports 100 percent.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page title replaces the header only when a URL was supplied.
                if (!TextUtils.isEmpty(mUrl)) {
                    WebViewActivity.this.textView.setText(title);
                }
            }
        });
    }

    public void paid() {
        ToastUtils.INSTANCE.showShortToast(this, "支付成功！");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the activity closes only when there is no page to go
        // back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // A blank page is loaded and the cache, history and form data are cleared before the
            // view is removed and destroyed. Setting the field to null makes the check above skip
            // this on any later call.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            // The cast assumes the WebView's parent is a LinearLayout.
            ViewGroup parent = (LinearLayout) webView.getParent();
            if (parent !=null) {
                parent.removeView(webView);
            }

            webView.onDestroy();
            webView = null;
        }
        // super runs last, after the WebView has been torn down.
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
