/*
 * Bottom cart bar that shows the item count badge, total price and selection summary from a Cart,
 * and toggles a bottom sheet when the bar is tapped. Child views are looked up on the first layout
 * pass, and updateCart only refreshes them once that lookup has happened. The two-argument
 * setBehavior also ties a dimming backdrop to the sheet's slide. Its sheetScrolling flag tells the
 * tap handler to ignore taps mid-slide. A setBehavior overload must be called before the bar can
 * be tapped, since the tap handler uses the stored behavior.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.agility.utils.SizeUtils;
import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zr.noodle.R;
import com.zr.noodle.bean.Cart;

public class ShopCarView extends FrameLayout {
    public ImageView mCarImg;
    public MsgView mCarCount;
    private TextView mCarLimit;
    private PriceTextView mCarTotal;
    private TextView mSelect;
    /**
     * Window coordinates of the cart icon, filled once on first layout; x is shifted from the
     * icon's left edge to its centre minus 10dp.
     */
    public int[] carLoc;
    private BottomSheetBehavior behavior;
    /**
     * True while the sheet slides and reset on each state change. It stays false if only the
     * one-argument setBehavior was used.
     */
    public boolean sheetScrolling = false;
    public View shoprl;
    /**
     * Comma-joined cart ids from the last updateCart call; null before the first call and empty
     * for a null or item-less cart.
     */
    private String mCurrentCartIds;

    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View blackView) {
        this.behavior = behavior;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                blackView.setVisibility(VISIBLE);
                // slideOffset goes from 0 when collapsed to 1 when expanded, so the backdrop
                // darkens as the sheet rises.
                blackView.setAlpha(slideOffset);
                blackView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });
        // Any touch on the backdrop collapses the sheet and is consumed, so views beneath it get
        // no touches.
        blackView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
    }

    public ShopCarView(Context context) {
        super(context);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check makes the lookup run only once. Doing it after super.onLayout gives
        // getLocationInWindow a laid-out position, but carLoc is not refreshed on later layouts.
        if (mCarImg == null) {
            mCarImg = findViewById(R.id.iv_shop_car);
            mCarCount = findViewById(R.id.car_badge);
            mCarLimit = findViewById(R.id.car_commit);
            mCarTotal = findViewById(R.id.car_price);
            mSelect = findViewById(R.id.car_select);
            shoprl = findViewById(R.id.car_rl);
            shoprl.setOnClickListener(new toggleCar());
            carLoc = new int[2];
            mCarImg.getLocationInWindow(carLoc);
            //设置x坐标
            carLoc[0] += mCarImg.getWidth() / 2 - SizeUtils.dp2px(10);
        }
    }


    public String getCurrentCartIds() {
        return mCurrentCartIds;
    }

    /**
     * Sums getProductNum over all items and joins their cart ids, e.g. ids 5 and 7 give "5,7". The
     * ids are stored even if the views are not yet bound. The views change only for a non-null
     * cart after the first layout has bound them.
     */
    public void updateCart(Cart cart) {
        int count = 0;
        StringBuilder builder = new StringBuilder();
        if (cart != null && cart.getItems() != null) {
            for (int i = 0; i < cart.getItems().size(); i++) {
                count += cart.getItems().get(i).getProductNum();
                if (builder.length() == 0) {
                    builder.append(cart.getItems().get(i).getCartId());
                } else {
                    builder.append(",");
                    builder.append(cart.getItems().get(i).getCartId());
                }
            }
        }
        mCurrentCartIds = builder.toString();
        if (mCarTotal != null && cart != null) {
            mCarTotal.setPrice(cart.getTotalPrice());
            // A positive count shows the badge, the filled cart icon and enables the commit view;
            // zero hides the badge and disables it.
            if (count > 0) {
                ViewUtils.INSTANCE.setVisibility(mCarCount, VISIBLE);
                ViewUtils.INSTANCE.setText(mCarCount, String.valueOf(count));
                ViewUtils.INSTANCE.setRes(mCarImg, R.drawable.ic_main_cart_p);
                ViewUtils.INSTANCE.setEnabled(mCarLimit, true);
            } else {
                ViewUtils.INSTANCE.setVisibility(mCarCount, INVISIBLE);
                ViewUtils.INSTANCE.setRes(mCarImg, R.drawable.ic_main_cart_n);
                ViewUtils.INSTANCE.setEnabled(mCarLimit, false);
            }

            if (mSelect != null && cart != null) {
                // Fills the selection summary with the two weights reported by the cart.
                mSelect.setText(String.format("已选 (米粉%s斤；米面%s斤)", cart.getFenWeight(), cart.getMianWeight()));
            }
        }
    }

    /**
     * Taps during a slide are dropped so they don't fight the drag. An expanded sheet collapses,
     * and any other state expands it.
     */
    private class toggleCar implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (sheetScrolling) {
                return;
            }
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
