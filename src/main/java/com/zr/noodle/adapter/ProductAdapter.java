/*
 * Shows each product with its name, monthly sales count and image, plus a vertical nested list of
 * its variants driven by ProductSubAdapter. The add-click callback given at construction is passed
 * to every nested adapter, so taps on a variant's add widget reach the same handler.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.adapter.SpaceItemDecoration;
import com.agility.utils.SizeUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.Product;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.view.AddWidget;

import java.util.ArrayList;

public class ProductAdapter extends BaseRefreshQuickAdapter<Product, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;

    public ProductAdapter(AddWidget.OnAddClick addClick) {
        super(R.layout.item_product, new ArrayList<>());
        onAddClick = addClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        holder.setText(R.id.product_name, item.getProductName())
                .setText(R.id.product_des, String.format("月销%s单", item.getSaleNum()));
        ImageUtils.loadImage(holder.getView(R.id.product_img), item.getProductMainImg());
        RecyclerView productSub = holder.getView(R.id.product_sub);
        // With nested scrolling off, the inner list does not take part in the outer list's
        // scrolling.
        productSub.setNestedScrollingEnabled(false);
        productSub.setFocusable(false);
        // The adapter, layout manager and 10dp spacing decoration are set up only once per view.
        // Adding the decoration again on each rebind would stack the spacing, so later binds only
        // swap the variant list.
        if (productSub.getAdapter() == null) {
            ProductSubAdapter productSubAdapter = new ProductSubAdapter(item.getProductList(), onAddClick);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setAutoMeasureEnabled(true);
            productSub.setLayoutManager(manager);
            productSub.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10)));
            productSub.setAdapter(productSubAdapter);
        } else {
            ((ProductSubAdapter) productSub.getAdapter()).replaceAll(item.getProductList());
        }
    }
}
