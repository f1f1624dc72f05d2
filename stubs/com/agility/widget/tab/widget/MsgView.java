// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget.tab.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Badge: a red rounded pill around its text (a plain dot when empty), unless the layout gives
 * its own background.
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(1000);
            setBackground(bg);
            float density = getResources().getDisplayMetrics().density;
            int minSize = (int) (8 * density);
            setMinWidth(minSize);
            setMinHeight(minSize);
            int pad = (int) (4 * density);
            setPadding(pad, 0, pad, 0);
        }
    }
}
