// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AgilityViewPager extends ViewPager {

    public AgilityViewPager(Context context) {
        super(context);
    }

    public AgilityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
