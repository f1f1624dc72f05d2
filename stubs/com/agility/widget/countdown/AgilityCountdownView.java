// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, ticking each second down to 00:00:00.
 */
public class AgilityCountdownView extends TextView {
    private long mEndTime;
    private final Runnable mTick = this::tick;

    public AgilityCountdownView(Context context) {
        this(context, null);
    }

    public AgilityCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        stop();
        mEndTime = SystemClock.elapsedRealtime() + millis;
        tick();
    }

    public void stop() {
        removeCallbacks(mTick);
    }

    private void tick() {
        long left = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (left > 0) postDelayed(mTick, (left - 1) % 1000 + 1);
    }
}
