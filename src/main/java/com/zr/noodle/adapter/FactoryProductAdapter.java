/*
 * Shows each product of a factory order with its image, name, a date, its total weight and a
 * two-column grid of its specs. The date comes from one createTime shared by every row. It is set
 * through setCreateTime before the rows are bound, and until then stays 0, which is the epoch.
 * Each row reuses its own inner SimpleFactoryProductAdapter across rebinds.
 */
package com.zr.noodle.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FactoryProductAdapter extends BaseRefreshQuickAdapter<FactoryOrder.ProductMainNumVOSBean, BaseViewHolder> {
    /**
     * Order creation time in seconds, shared by all rows rather than read from each item.
     */
    private long createTime;

    public FactoryProductAdapter() {
        super(R.layout.item_factory_product, new ArrayList<>());
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryOrder.ProductMainNumVOSBean item) {
        ImageUtils.loadImage(helper.getView(R.id.product_img), item.getProductImg());
        helper.setText(R.id.product_name, item.getProductName());
        // The seconds are converted to milliseconds, and only the day part is shown.
        helper.setText(R.id.product_date, new SimpleDateFormat("yyyy.MM.dd").format(new Date(createTime * 1000L)));

        SpanUtils utils = new SpanUtils();
        // The total weight is followed by the unit character 斤.
        utils.append("" + item.getAllWeight()).append("斤").setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        helper.setText(R.id.product_num, utils.create());

        SimpleFactoryProductAdapter adapter;
        RecyclerView recyclerView = helper.getView(R.id.product_sku_display);
        // The inner grid adapter is created only on the first bind of a row view. Later binds
        // reuse it and replace its data.
        if (recyclerView.getAdapter() == null) {
            adapter = new SimpleFactoryProductAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            adapter = (SimpleFactoryProductAdapter) recyclerView.getAdapter();
        }
        adapter.replaceAll(item.getSpecJsonVOS());
    }
}
