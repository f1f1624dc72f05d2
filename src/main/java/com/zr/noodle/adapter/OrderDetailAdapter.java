/*
 * Binds one ordered product to the submit-style row with its name, spec text, quantity, price and
 * main image.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Product;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.view.PriceTextView;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseRefreshQuickAdapter<Product, BaseViewHolder> {

    public OrderDetailAdapter() {
        super(R.layout.item_ordersubmit, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        // The spec text has each lowercase x shown as *, and the count is prefixed with x, so 3
        // shows as "x3".
        holder.setText(R.id.cart_title, item.getProductName())
                .setText(R.id.cart_sku, item.getSpecJson().replaceAll("x","*"))
                .setText(R.id.cart_count, String.format("x%s", item.getProductNum()));
        // Runs after the text is set and hides the spec line whenever the spec text is empty.
        holder.setVisible(R.id.cart_sku, !TextUtils.isEmpty(item.getSpecJson()));
        PriceTextView priceTextView = holder.getView(R.id.cart_price);
        priceTextView.setPrice(item.getProductPrice());
        ImageUtils.loadImage(holder.getView(R.id.cart_img), item.getProductMainImg());
    }
}
