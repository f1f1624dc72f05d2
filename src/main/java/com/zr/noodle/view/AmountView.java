/*
 * A quantity stepper: minus and plus buttons on either side of an editable number, inflated from a
 * layout and sized from XML attributes. The amount field tracks the text. A button click moves it
 * within 1..goods_storage and writes it back as text. Every text change parses the text again in
 * afterTextChanged, and any value above the stock is clamped by rewriting the text. Both paths
 * notify the listener, so a single click that changes the value reports it twice: once from
 * afterTextChanged and once from onClick.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zr.noodle.R;
import com.zr.noodle.utils.Utils;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    private int amount = 1;
    /**
     * MAX_VALUE means there is no upper bound until setGoods_storage is called.
     */
    private int goods_storage = Integer.MAX_VALUE;

    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // The button width defaults to wrap_content and the field width to 80 px. A text size of 0
        // keeps the size set in the layout.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = ta.getDimensionPixelSize(R.styleable.AmountView_btn_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = ta.getDimensionPixelSize(R.styleable.AmountView_tv_width, 80);
        int tvTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_tv_text_size, 0);
        int btnTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_btn_text_size, 0);
        ta.recycle();

        // Both buttons share one LayoutParams instance, with full height and the configured width.
        LinearLayout.LayoutParams btnLp = new LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLp);
        btnIncrease.setLayoutParams(btnLp);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        etAmount.setLayoutParams(new LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        if (tvTextSize != 0) etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * No clamping happens here. setText triggers afterTextChanged, which parses the text again,
     * clamps it to the stock and notifies the listener.
     */
    public void setCurrentAmount(int amount) {
        this.amount = amount;
        etAmount.setText("" + amount);
    }

    /**
     * Does not clamp the current amount; the new limit only takes effect on the next click or text
     * change.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // Clicks never go below 1, even though typed text can set 0.
            if (amount > 1) {
                amount--;
                etAmount.setText("" + amount);
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText("" + amount);
            }
        }
        // Clears focus from the text field after each click, whether or not the amount changed.
        etAmount.clearFocus();

        // Notifies the listener even when a button sits at its limit and the amount did not
        // change.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field, for example after the user deletes the digits, counts as 0.
        if (s.toString().isEmpty()) {
            amount = 0;
        } else {
            amount = Utils.parseInt(s.toString());
        }
        // With stock 5, typing 9 sets amount to 9, then setText("5") re-enters this method, which
        // sets amount to 5 and reports 5. The return stops the outer call from also reporting 9.
        if (amount > goods_storage) {
            etAmount.setText("" + goods_storage);
            return;
        }
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public int getAmount() {
        return amount;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
