/*
 * Binds one product variant row, showing its spec values as the label and handing the add widget
 * the shared callback together with the variant itself.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.ProductSub;
import com.zr.noodle.view.AddWidget;

import java.util.List;

public class ProductSubAdapter extends BaseRefreshQuickAdapter<ProductSub, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;

    public ProductSubAdapter(List<ProductSub> productSubs, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_product_sub, productSubs);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductSub item) {
        // The add widget is also registered with the adapter's child click events, alongside the
        // callback given to it through setData.
        holder.setText(R.id.product_name, item.getSpecVals())
                .addOnClickListener(R.id.product_widget);
        AddWidget addWidget = holder.getView(R.id.product_widget);
        addWidget.setData(onAddClick, item, false);
    }
}
