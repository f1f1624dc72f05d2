/*
 * Shows a clear icon in the end compound-drawable slot only while the field is focused and holds
 * text. The icon is the drawable already set in that slot, or a system icon when none is set. It
 * is sized from the text size, and updateClearIcon re-evaluates it on every text and focus change.
 * The touch handler treats a finger lift inside the right padding area as a tap on the icon.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at the end, shown while it has focus and text; a tap on the icon empties
 * the text.
 */
public class ClearEditText extends AppCompatEditText {
    public interface OnEditClearListener {
        /** The clear icon was tapped (the text is already empty). */
        void onClearClick();

        /** The text became empty. */
        void onClearEditText();
    }

    private Drawable mClear;
    private OnEditClearListener mListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the relative drawables is the end slot. The layout's own end drawable is
        // captured here, before updateClearIcon can remove it from the slot.
        mClear = getCompoundDrawablesRelative()[2];
        if (mClear == null) {
            mClear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Square icon at 1.2 times the text size; a 40px text size gives a 48px icon.
        int size = Math.round(getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    public void setOnEditClearListener(OnEditClearListener listener) {
        mListener = listener;
    }

    private void updateClearIcon() {
        // onTextChanged can run from the superclass constructor before mClear is assigned, and
        // this check covers that window.
        if (mClear == null) {
            return;
        }
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = isFocused() && !TextUtils.isEmpty(getText());
        // Only the end slot changes; the start, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawablesRelative(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
        // lengthBefore > 0 limits the callback to text that goes from non-empty to empty. Setting
        // empty text on an already empty field does not trigger it.
        if (text.length() == 0 && lengthBefore > 0 && mListener != null) {
            mListener.onClearEditText();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Comparing the slot to mClear confirms the icon is currently shown. The x test accepts
        // touches right of the text area, inside the padding that holds the drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] == mClear && mClear != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // This empties non-empty text, so onTextChanged delivers onClearEditText before
            // onClearClick runs. Returning true keeps the tap from moving the cursor.
            setText("");
            if (mListener != null) {
                mListener.onClearClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
