/*
 * Fills one tile of the horizontal product strip inside an order card, using the name, spec,
 * quantity and image of a product from the list the caller passes in.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.Product;
import com.zr.noodle.utils.ImageUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseRefreshQuickAdapter<Product, BaseViewHolder> {
    public OrderGoodsAdapter(List<Product> data) {
        super(R.layout.item_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        holder.setText(R.id.goods_title, item.getProductName())
                .setText(R.id.goods_sku, item.getSpecJson())
                .setText(R.id.goods_num, String.format("x%s", item.getProductNum()));
        ImageUtils.loadImage(holder.getView(R.id.goods_img), item.getProductMainImg());
        // The last tile gets 100dp of right padding and every other tile gets none. Both branches
        // set all four sides because tiles are recycled and would otherwise keep padding from an
        // earlier position.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.getConvertView().setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10)
                    , SizeUtils.dp2px(100), SizeUtils.dp2px(10));
        } else {
            holder.getConvertView().setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10)
                    , 0, SizeUtils.dp2px(10));
        }
    }
}
