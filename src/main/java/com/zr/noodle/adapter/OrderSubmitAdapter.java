/*
 * Shows the cart entries being submitted, reading the name, spec, price and image from each
 * entry's product info. It also joins the entries' cart ids into one comma-separated string.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.CartList;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.view.PriceTextView;

import java.util.ArrayList;

public class OrderSubmitAdapter extends BaseRefreshQuickAdapter<CartList, BaseViewHolder> {

    public OrderSubmitAdapter() {
        super(R.layout.item_ordersubmit, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CartList item) {
        // Each lowercase x in the spec text is shown as *, and the spec line is hidden when that
        // text is empty.
        holder.setText(R.id.cart_title, item.getProductInfo().getProductName())
                .setText(R.id.cart_sku, item.getProductInfo().getSpecJson().replaceAll("x","*"))
                .setText(R.id.cart_count, String.format("x%s", item.getProductNum()));
        holder.setVisible(R.id.cart_sku, !TextUtils.isEmpty(item.getProductInfo().getSpecJson()));
        PriceTextView priceTextView = holder.getView(R.id.cart_price);
        priceTextView.setPrice(item.getProductInfo().getProductPrice());
        ImageUtils.loadImage(holder.getView(R.id.cart_img), item.getProductInfo().getProductMainImg());
    }

    /**
     * Joins the cart ids of all rows in list order with commas and no trailing separator. For
     * example, ids 3, 7 and 9 give "3,7,9", and an empty list gives an empty string.
     */
    public String getCartParams() {
        StringBuilder cartParams = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            CartList cartList = mData.get(i);
            // The builder is still empty only before the first id is written, so that id gets no
            // comma and every later id gets one in front.
            if (cartParams.length() == 0) {
                cartParams.append(cartList.getCartId());
            } else {
                cartParams.append(",").append(cartList.getCartId());
            }
        }
        return cartParams.toString();
    }
}
