// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

/**
 * Builds styled text piece by piece. Each setter styles the piece appended last; setters called
 * before any text style the first piece.
 */
public class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mText = "";
    private Object mReplacement;
    private int mForegroundColor;
    private boolean mHasColor;
    private int mFontSize = -1;
    private boolean mFontSizeIsSp;
    private ClickableSpan mClickSpan;

    public SpanUtils append(CharSequence text) {
        flush();
        mText = text;
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        flush();
        mText = "\uFFFC";
        mReplacement = new ImageSpan(Utils.getContext(), resourceId, ImageSpan.ALIGN_BOTTOM);
        return this;
    }

    /**
     * A blank gap of the given width in px.
     */
    public SpanUtils appendSpace(int size) {
        flush();
        mText = " ";
        mReplacement = new SpaceSpan(size);
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mFontSize = size;
        mFontSizeIsSp = isSp;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        mHasColor = true;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        return mBuilder;
    }

    private void flush() {
        if (mText.length() == 0) return;
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (mReplacement != null) mBuilder.setSpan(mReplacement, start, end, flag);
        if (mHasColor) mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
        if (mFontSize != -1) mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsSp), start, end, flag);
        if (mClickSpan != null) mBuilder.setSpan(mClickSpan, start, end, flag);
        mText = "";
        mReplacement = null;
        mHasColor = false;
        mFontSize = -1;
        mClickSpan = null;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
