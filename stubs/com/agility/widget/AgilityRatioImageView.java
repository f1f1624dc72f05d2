// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width in the proportions of an identity card (85.6 x 54 mm).
 */
public class AgilityRatioImageView extends ImageView {
    private static final float RATIO = 54f / 85.6f;

    public AgilityRatioImageView(Context context) {
        this(context, null);
    }

    public AgilityRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
