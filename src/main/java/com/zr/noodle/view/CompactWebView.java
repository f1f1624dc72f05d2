package com.zr.noodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with an onDestroy for the host's onDestroy: stops loading and releases the page.
 */
public class CompactWebView extends WebView {
    public CompactWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        stopLoading();
        removeAllViews();
        destroy();
    }
}
