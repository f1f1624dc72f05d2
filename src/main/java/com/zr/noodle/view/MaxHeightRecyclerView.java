/*
 * Caps the list's measured height at a fixed maximum and lets it wrap its items below that. The
 * cap comes from android:maxHeight or, by default, half the display height in pixels. The capped
 * height is passed as an AT_MOST spec to the normal measure.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its items up to android:maxHeight (default half the screen), then
 * scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = ta.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels / 2);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Any parent mode turns into AT_MOST. With a cap of 800 and an EXACTLY 1000 spec, the list
        // measures up to 800; an UNSPECIFIED spec gets 800 directly.
        int max = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(mMaxHeight, MeasureSpec.getSize(heightSpec));
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}
