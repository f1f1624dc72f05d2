// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shows its disabled state by fading to half opacity.
 */
public class AgilityStateButton extends Button {

    public AgilityStateButton(Context context) {
        this(context, null);
    }

    public AgilityStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(isEnabled() ? 1f : 0.5f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
