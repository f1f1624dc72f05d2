/*
 * Switches a frame between a status panel (progress, picture, message, retry button) and the
 * content children declared in the layout. The panel is added first in the constructor; inflated
 * children are appended after it. The content flag records which state is current. show makes the
 * panel the only visible child, and showContent does the reverse. Whether the frame itself stays
 * visible in the content state depends on having any children besides the panel.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page state over a screen's content: loading, empty (optional picture and text) or error with a
 * retry button. In the content state the panel hides; children given in the layout are the content
 * and show, and with none the view itself is gone so the content beside it shows.
 */
public class EmptyView extends FrameLayout {
    private final LinearLayout panel;
    private final ProgressBar progress;
    private final ImageView image;
    private final TextView text;
    private final Button retry;
    /**
     * True while the content state is current; onFinishInflate reads it to decide whether to
     * reapply that state.
     */
    private boolean content = true;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes taps, so they do not reach views underneath it while a status
        // is showing.
        panel.setClickable(true);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(0, 24, 0, 24);
        retry = new Button(context);
        retry.setText("重新加载");
        panel.addView(progress);
        panel.addView(image);
        panel.addView(text);
        panel.addView(retry);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At this point the panel is the only child, so this hides the whole view until content is
        // known.
        showContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor's showContent ran before the XML children were attached and left the
        // view GONE. Rerunning it makes those children visible. It is skipped if a status state
        // was set in the meantime.
        if (content) {
            showContent();
        }
    }

    private void show(boolean loading, int drawableRes, String message, View.OnClickListener onRetry) {
        content = false;
        // The view may be GONE from an earlier showContent with no content children.
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == panel ? VISIBLE : GONE);
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        // A resource id of 0 means no picture: the image is hidden and left unchanged.
        image.setVisibility(drawableRes != 0 ? VISIBLE : GONE);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        text.setText(message);
        retry.setVisibility(onRetry != null ? VISIBLE : GONE);
        // A null listener also clears the one from a previous error state.
        retry.setOnClickListener(onRetry);
    }

    public void showLoading() {
        show(true, 0, "加载中...", null);
    }

    public void showEmpty() {
        show(false, 0, "暂无数据", null);
    }

    public void showEmpty(int drawableRes, String message) {
        show(false, drawableRes, message, null);
    }

    public void showError(View.OnClickListener onRetry) {
        show(false, 0, "加载失败，请检查网络后重试", onRetry);
    }

    public void showContent() {
        content = true;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == panel ? GONE : VISIBLE);
        }
        // More than one child means layout content exists. With only the panel (count 1), the view
        // goes GONE so siblings show through.
        setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
    }

    public boolean isContent() {
        return content;
    }
}
