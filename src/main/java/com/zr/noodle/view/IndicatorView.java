/*
 * Draws a row of dot images that track which ViewPager page is selected. setUp stores the page
 * count and the two drawables, then rebuilds one ImageView per page, with the first one selected.
 * The caller must register the listener from getPagerListener on the ViewPager. On each page
 * change the listener swaps the selected image from the previous dot to the new one. The listener
 * and initImages share the image list, count and lastPosition.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.agility.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {
    /**
     * Drawable ids stay 0 until setUp supplies them.
     */
    private int mIndicatorSelectedResId = 0;
    private int mIndicatorUnselectedResId = 0;
    private int count = 0;
    /**
     * Raw ViewPager position of the dot drawn as selected, so the next change can reset that dot.
     */
    private int lastPosition = 0;
    private List<ImageView> indicatorImages;
    private ViewPager.OnPageChangeListener pagerListener;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicatorImages = new ArrayList<>();
        // Never attached to a pager here; getPagerListener hands it to the caller to register.
        pagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are wrapped into 0..count-1, e.g. count 3 and position 3 gives dot 0,
                // and -1 gives (-1+3)%3 = dot 2. setUp must run with a count above zero first, or
                // the modulo throws ArithmeticException.
                indicatorImages.get((lastPosition + count) % count).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((position + count) % count).setImageResource(mIndicatorSelectedResId);
                lastPosition = position;

                if (position == 0) {
                    ++position;
                }
                if (position == count) {
                    --position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Replacing the listener through setPagerListener leaves this view's dots un-updated unless
     * the new listener updates them.
     */
    public ViewPager.OnPageChangeListener getPagerListener() {
        return pagerListener;
    }

    public void setPagerListener(ViewPager.OnPageChangeListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    /**
     * Can be called again to rebuild for a new page count; the old dots are discarded.
     */
    public void setUp(int count, int selectedResId, int unSelectedResId) {
        this.count = count;
        mIndicatorSelectedResId = selectedResId;
        mIndicatorUnselectedResId = unSelectedResId;

        initImages();
    }

    private void initImages() {
        // Clearing both the list and the child views keeps list index i matched to child i, so
        // repeated setUp calls don't stack duplicate dots.
        indicatorImages.clear();
        removeAllViews();
        for (int i = 0; i < count; ++i) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 3dp on each side gives a 6dp gap between neighbouring dots.
            params.leftMargin = SizeUtils.dp2px(3);
            params.rightMargin = SizeUtils.dp2px(3);
            if (i == 0) {
                image.setImageResource(mIndicatorSelectedResId);
            } else {
                image.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(image);
            addView(image, params);
        }
    }
}
