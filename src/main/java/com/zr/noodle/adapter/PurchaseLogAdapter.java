/*
 * Renders each purchase record as a card with the supplier name, purchase date and a nested list
 * of stocked products drawn by DeliveryProductAdapter. Row margins depend on position in two
 * steps. The top margin is set first from the first-row check, then the sides and bottom are set
 * last using that top margin, so the two steps must stay in this order.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.PurchaseLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PurchaseLogAdapter extends BaseRefreshQuickAdapter<PurchaseLog, BaseViewHolder> {
    public PurchaseLogAdapter() {
        super(R.layout.item_purchase_log, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseLog item) {
        // layoutParams is the row's own params object, so setMargins on it changes the row
        // directly. Position 0 gets margin_xl on top and every other row gets 0.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        if (holder.getAdapterPosition() == 0)
            layoutParams.setMargins(layoutParams.leftMargin, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_xl),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        else
            layoutParams.setMargins(layoutParams.leftMargin, 0,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        holder.setText(R.id.log_supplier, item.getFromUserName());
        // The stored date is parsed as yyyyMMdd and shown as yyyy.MM.dd, with dots between the
        // year, month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        SpanUtils spanUtils = new SpanUtils();
        // The label is appended before the parse runs, so if parsing throws, the label is still
        // shown but without a date.
        try {
            spanUtils.append("采购时间：").setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                    .append(format.format(new SimpleDateFormat("yyyyMMdd")
                            .parse(item.getProductDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.log_date, spanUtils.create());
        RecyclerView productView = holder.getView(R.id.log_supplier_products);
        DeliveryProductAdapter productAdapter;
        // The inner adapter and its layout manager are created once per view and reused on later
        // binds. replaceAll below refreshes the data on both paths.
        if (productView.getAdapter() == null) {
            productAdapter = new DeliveryProductAdapter();
            productView.setNestedScrollingEnabled(false);
            productView.setAdapter(productAdapter);
            productView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            productAdapter = (DeliveryProductAdapter) productView.getAdapter();
        }
        productAdapter.replaceAll(item.getUserStocks());
        // The delete button is reported through the adapter's child click events.
        holder.addOnClickListener(R.id.log_delete);

        // This sets the side and bottom margins after the step above, keeping the top margin set
        // there. The last row gets five times the bottom margin, so 16px becomes 80px.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_xl);
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams()).setMargins(margin, layoutParams.topMargin, margin, margin * 5);
        } else {
            ((RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams()).setMargins(margin, layoutParams.topMargin, margin, margin);
        }
    }
}
