/*
 * setData binds the listener, the product and the cart flag, then redraws. Each "+" or "−" tap
 * edits the product first, redraws through update, then calls the listener, so the listener
 * already sees the new count. Taps do nothing while no product is bound.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zr.noodle.bean.ProductSub;

/**
 * Quantity control of a product row: "−", the count and "+". A tap on "+" or "−" changes the
 * product's selectCount by one before telling the listener; a tap on the count asks for a typed one.
 * Outside the cart, "−" and the count hide while the count is 0.
 */
public class AddWidget extends LinearLayout {
    public interface OnAddClick {
        void onAddClick(View view, ProductSub product);

        void onSubClick(ProductSub product);

        void onCountClick(View view, ProductSub product);
    }

    private final TextView mSub;
    private final TextView mCount;
    private final TextView mAdd;
    private OnAddClick mOnAddClick;
    private ProductSub mProduct;
    private boolean mIsCar;

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // button adds each view as it is created, so the order of these calls fixes the
        // left-to-right order of minus, count and plus.
        mSub = button("－");
        mCount = button("0");
        mCount.setTextColor(Color.DKGRAY);
        mAdd = button("＋");
        mSub.setOnClickListener(v -> {
            // At 0 the tap does nothing, so the count never goes below zero and onSubClick is not
            // called.
            if (mProduct != null && mProduct.getSelectCount() > 0) {
                mProduct.setSelectCount(mProduct.getSelectCount() - 1);
                update();
                mOnAddClick.onSubClick(mProduct);
            }
        });
        mAdd.setOnClickListener(v -> {
            if (mProduct != null) {
                // There is no upper bound here; each tap adds one.
                mProduct.setSelectCount(mProduct.getSelectCount() + 1);
                update();
                mOnAddClick.onAddClick(v, mProduct);
            }
        });
        mCount.setOnClickListener(v -> {
            if (mProduct != null) {
                // The widget leaves the count unchanged; only the listener is told.
                mOnAddClick.onCountClick(v, mProduct);
            }
        });
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.rgb(0xF5, 0x8C, 0x1B));
        view.setGravity(Gravity.CENTER);
        // A 28 dp minimum width, for example 84 px at density 3.0.
        view.setMinWidth((int) (28 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    public void setData(OnAddClick onAddClick, ProductSub product, boolean isCar) {
        mOnAddClick = onAddClick;
        mProduct = product;
        mIsCar = isCar;
        update();
    }

    private void update() {
        int count = mProduct.getSelectCount();
        mCount.setText(String.valueOf(count));
        // In the cart, all three views stay visible even at 0. Elsewhere, INVISIBLE keeps their
        // space, so "+" does not shift when they appear.
        int visibility = mIsCar || count > 0 ? VISIBLE : INVISIBLE;
        mSub.setVisibility(visibility);
        mCount.setVisibility(visibility);
    }
}
