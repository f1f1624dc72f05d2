/*
 * Renders one delivery batch of a factory order as a card in FactoryOrderAdapter's nested delivery
 * list. The card shows the driver's name and avatar, batch number, plate and staff number, status,
 * up to two buttons and a flattened product list. getStockIsEnd() 0 means in progress. That state
 * gets a filled confirm-shipment button, plus a left button that uploads or views the shipping
 * note depending on getIsSendLog(). Otherwise getIsTake() decides between a details button and no
 * button. No clicks are handled here: both buttons and the phone icon are registered as item-child
 * clicks, and the owner's listener turns them into actions.
 */
package com.zr.noodle.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SpanUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.DeliveryProductEntityImp;
import com.zr.noodle.bean.FactoryOrder;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FactoryDeliveryAdapter extends BaseRefreshQuickAdapter<FactoryOrder.StockOrderDeliveryVOSBean, BaseViewHolder> {

    public FactoryDeliveryAdapter() {
        super(R.layout.item_factory_delivery, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryOrder.StockOrderDeliveryVOSBean stockOrderDeliveryVOSBean) {

        holder.setText(R.id.order_manufacturers, stockOrderDeliveryVOSBean.getUserName());
        TextView tvChp = holder.getView(R.id.order_manufacturers);
        tvChp.setCompoundDrawables(null, null, null, null);
        tvChp.setTextSize(16);
        tvChp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageUtils.laodDiliverymanHead(holder.getView(R.id.head), stockOrderDeliveryVOSBean.getHeader());

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("订单号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append("" + stockOrderDeliveryVOSBean.getBatchId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));
        holder.setText(R.id.order_no, spanUtils.create());

        SpanUtils spanUtils1 = new SpanUtils();
        spanUtils1.append("车牌号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(stockOrderDeliveryVOSBean.getLicenseTag()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                .append("   ")
                .append("工号：").setForegroundColor(mContext.getResources().getColor(R.color.txt_grey_99))
                .append(stockOrderDeliveryVOSBean.getUserNo()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black));

        holder.setText(R.id.user_info, spanUtils1.create());

        // Hidden first so it stays hidden for finished batches; only the in-progress branch shows
        // it again.
        holder.setVisible(R.id.order_left_btn, false);

        if (stockOrderDeliveryVOSBean.getStockIsEnd() == 0) {//进行中
            holder.setText(R.id.order_right_btn, "确认发货");
            // Background and text color are set in each branch that shows the right button because
            // rows are recycled. A view last used for a finished batch would otherwise keep the
            // outlined style. 0xFFFFFFFF is opaque white in ARGB.
            holder.setBackgroundRes(R.id.order_right_btn, R.drawable.shape_blu_raidus_solid_full);
            holder.setTextColor(R.id.order_right_btn,0xFFFFFFFF);
            // getIsTake() 0 gives 待接货, any other value 已接货.
            holder.setText(R.id.order_status, stockOrderDeliveryVOSBean.getIsTake() == 0 ? "待接货" : "已接货");
            // getIsSendLog() 0 offers uploading the shipping note, and any other value offers
            // viewing it; FactoryOrderAdapter makes the same check when the button is clicked.
            if(stockOrderDeliveryVOSBean.getIsSendLog()==0){
                holder.setText(R.id.order_left_btn, "上传发货单");
            }else{
                holder.setText(R.id.order_left_btn, "查看发货单");
            }
            holder.setVisible(R.id.order_right_btn, true);
            holder.setBackgroundRes(R.id.order_left_btn, R.drawable.shape_blue_circle_stroke);
            holder.setTextColor(R.id.order_left_btn, mContext.getResources().getColor(R.color.main_blue));
            holder.setVisible(R.id.order_left_btn, true);
        } else {//已完成
            // A finished batch that was taken gets an outlined details button. A finished batch
            // that was not taken hides the right button and still waits for pickup (待接货).
            if (stockOrderDeliveryVOSBean.getIsTake() == 1) {//已接货
                holder.setVisible(R.id.order_right_btn, true);
                holder.setText(R.id.order_right_btn, "查看详情");
                holder.setBackgroundRes(R.id.order_right_btn, R.drawable.shape_blue_circle_stroke);
                holder.setTextColor(R.id.order_right_btn, mContext.getResources().getColor(R.color.main_blue));
                holder.setText(R.id.order_status, "配送中");
            }else{
                holder.setVisible(R.id.order_right_btn, false);
                holder.setText(R.id.order_status, "待接货");
            }

        }



        // A product A with specs S1 ×2 and S2 ×5 yields rows "A S1"/"x2" and "A S2"/"x5". A
        // product with no specs adds no row, and getProductMainNumVOS() must not be null since it
        // is streamed.
        RecyclerView recyclerView = holder.getView(R.id.ic_order_product_display);

        // one row per product spec: "name spec" with its quantity
        List<DeliveryProductEntityImp> list = stockOrderDeliveryVOSBean.getProductMainNumVOS().stream()
                .flatMap(product -> product.getSpecJsonVOS().stream().map(spec -> new DeliveryProductEntityImp(product.getProductName() + " " + spec.getSpecJson(), "x" + spec.getProductNum())))
                .collect(Collectors.toList());

        DeliveryProductAdapter adapter;
        // The inner adapter is created and attached once per view; later binds reuse it and only
        // swap its items.
        if (recyclerView.getAdapter() != null) {
            adapter = (DeliveryProductAdapter) recyclerView.getAdapter();
        } else {
            adapter = new DeliveryProductAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

        }
        adapter.replaceAll(list);
        // Registering these ids routes their clicks to this adapter's OnItemChildClickListener,
        // together with the batch's position in this nested list.
        holder.addOnClickListener(R.id.order_right_btn);
        holder.addOnClickListener(R.id.order_left_btn);
        holder.addOnClickListener(R.id.call);

    }
}
