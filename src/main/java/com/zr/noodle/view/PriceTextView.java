/*
 * Shows a price as styled text: an optional currency label, the integer part at the view's own
 * text size, and the decimal point and fraction at a separate size. Label, sizes and a starting
 * amount come from XML attributes or from built-in defaults. The constructor renders the starting
 * amount, and setPrice re-renders from a string and stores its parsed value.
 */
package com.zr.noodle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.utils.Utils;

public class PriceTextView extends AppCompatTextView {

    /**
     * In sp; converted to pixels with sp2px before use.
     */
    private static final float DEFAULT_FONT_SIZE = 10.0f;

    //货币符号字号
    private float mMoneyLabelSize;
    //小数部分字号
    private float mDecimalsSize;
    //货币符号
    private String mMoneyLabel;
    //价格
    private double mPrice;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so setup runs once. With no attributes the default
     * label and a zero price render as "¥0.0".
     */
    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            initAttributes(context, attrs, defStyleAttr);
        } else {
            mMoneyLabelSize = SizeUtils.sp2px(DEFAULT_FONT_SIZE);
            mDecimalsSize = SizeUtils.sp2px(DEFAULT_FONT_SIZE);
            mMoneyLabel = "¥";
            mPrice = 0.00;
        }
        setPrice(mPrice+"");
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled in finally so it is released even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PriceTextView, defStyleAttr, 0);

        try {

            mMoneyLabelSize = typedArray.getDimension(R.styleable.PriceTextView_moneyLabelSize, SizeUtils.sp2px(DEFAULT_FONT_SIZE));

            mDecimalsSize = typedArray.getDimension(R.styleable.PriceTextView_moneyLabelSize, SizeUtils.sp2px(DEFAULT_FONT_SIZE));

            // Null when the attribute is absent; setPrice then leaves out the label.
            mMoneyLabel = typedArray.getString(R.styleable.PriceTextView_moneyLabel);

            // Going through Float.toString avoids float-to-double widening noise, e.g. 9.9f
            // becomes 9.9 rather than 9.899999618530273.
            mPrice = Double.parseDouble(Float.toString(typedArray.getFloat(R.styleable.PriceTextView_priceAmount, 0.00f)));

        } finally {
            typedArray.recycle();
        }
    }

    public void setPrice(String price) {
        mPrice = Utils.parseDouble(price);
        // Splits on a literal dot, e.g. "12.50" yields "12" and "50", rendered as label, "12" and
        // then ".50" at the decimals size. Only the first two pieces are shown.
        String[] priceString = price.split("\\.");
        SpanUtils spanUtils = new SpanUtils();
        if (!TextUtils.isEmpty(mMoneyLabel)) {
            // Sizes are cast to int, dropping any fractional pixel.
            spanUtils.append(mMoneyLabel).setFontSize((int) mMoneyLabelSize);
        }
        spanUtils.append(priceString[0]);
        if (priceString.length > 1) {//整数和小数间的中间点
            spanUtils.append(".").setFontSize((int) mDecimalsSize)
                    .append(priceString[1]).setFontSize((int) mDecimalsSize);
        }
        setText(spanUtils.create());
    }
}
