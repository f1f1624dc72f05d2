// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AgilityWebView extends WebView {

    public AgilityWebView(Context context) {
        super(context);
    }

    public AgilityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
