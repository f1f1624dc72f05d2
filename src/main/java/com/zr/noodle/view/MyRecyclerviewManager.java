/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime with
 * setScrollEnabled. Horizontal scrolling and layout are inherited unchanged.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyRecyclerviewManager extends LinearLayoutManager {

    /**
     * Starts true, so scrolling behaves normally until it is disabled.
     */
    private boolean isScrollEnabled = true;

    public MyRecyclerviewManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyRecyclerviewManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyRecyclerviewManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }


    /**
     * Returning false here stops the RecyclerView from scrolling vertically. Even when enabled, it
     * still needs the parent to allow it, so a horizontal layout stays non-vertical.
     */
    @Override
    public boolean canScrollVertically() {
        //关闭时禁止竖直滑动
        return isScrollEnabled && super.canScrollVertically();
    }
}
