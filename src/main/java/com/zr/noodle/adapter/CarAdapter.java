/*
 * Shows each cart line with its image, name, spec text, price and a quantity widget. The quantity
 * widget reports its taps to the OnAddClick callback given at construction. The list passed to the
 * constructor becomes the adapter's data.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.CartList;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.view.AddWidget;
import com.zr.noodle.view.PriceTextView;

import java.util.List;

public class CarAdapter extends BaseRefreshQuickAdapter<CartList, BaseViewHolder> {

    /**
     * The same callback is handed to every row's AddWidget.
     */
    private AddWidget.OnAddClick onAddClick;
    public CarAdapter(List<CartList> data,AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_car, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartList item) {
        ImageUtils.loadImage(helper.getView(R.id.car_img),item.getProductInfo().getProductMainImg());
        helper.setText(R.id.car_name,item.getProductInfo().getProductName())
                .setText(R.id.car_sku,TextUtils.isEmpty(item.getProductInfo().getSpecJson())?item.getProductInfo().getSpecVals():item.getProductInfo().getSpecJson());
        PriceTextView priceTextView = helper.getView(R.id.car_price);
        priceTextView.setPrice(item.getProductInfo().getProductPrice());
        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        // The cart quantity is written into the product info before setData, so the widget shows
        // the cart's count; this changes the item's own product object.
        item.getProductInfo().setSelectCount(item.getProductNum());
        addWidget.setData(onAddClick,item.getProductInfo(),true);
    }
}
