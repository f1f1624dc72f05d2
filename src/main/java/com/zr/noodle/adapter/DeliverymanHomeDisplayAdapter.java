/*
 * Turns a flat list of DeliverymanHomeDisplayBean rows into the courier home screen: a header with
 * banner, notices and profile, section titles, delivery batches, append orders, batch heads with
 * their child orders, and an empty placeholder. Each bean's item type picks a layout registered in
 * the constructor, and convert sends it to a binder that casts getViewData() to the model that
 * type carries. Because holders are recycled, one-time widget setup is marked with view tags and
 * nested product lists reuse their adapters. No button acts by itself: each one forwards an action
 * and an id, phone or coordinate string to the listener given to setOnActionListener.
 */
package com.zr.noodle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.adapter.BaseMultiItemQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.agility.utils.SpanUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zr.noodle.R;
import com.zr.noodle.activity.NoticeListActivity;
import com.zr.noodle.bean.Ads;
import com.zr.noodle.bean.AppendOrder;
import com.zr.noodle.bean.DeliveriOrder;
import com.zr.noodle.bean.DeliverymanHomeDisplayBean;
import com.zr.noodle.bean.Home;
import com.zr.noodle.bean.Notice;
import com.zr.noodle.utils.BannerImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.IntentUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliverymanHomeDisplayAdapter extends BaseMultiItemQuickAdapter<DeliverymanHomeDisplayBean, BaseViewHolder> {

    /**
     * Item type ids. Each must equal the value a bean returns from getItemType, and the
     * constructor maps each one to a layout.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_ORDER = 1;
    public static final int ITEM_TYPE_APPEND_ORDER = 2;
    public static final int ITEM_TYPE_ORDER_HEAD = 3;
    public static final int ITEM_TYPE_CHILD_ORDER = 4;


    /**
     * Header row with the ad banner, the notice flipper and the courier's avatar, name and plate.
     */
    public static final int ITEM_TYPE_HOME_HEAD = 5;

    /**
     * Placeholder row shown in place of orders. Its height is set in convertOrderEmpty, not in the
     * layout.
     */
    public static final int ITEM_TYPE_ORDER_EMPTY = 6;


    /**
     * Receives every button action from every row. It stays null until setOnActionListener is
     * called, and each click handler checks for null, so clicks before then do nothing.
     */
    private DeliveryOrderAdapter.OnActionListener mOnActionListener;

    /**
     * Starts with an empty list, and rows are supplied later through the base adapter. Every type
     * that convert handles must be registered here, or the base class has no layout to inflate for
     * it.
     */
    public DeliverymanHomeDisplayAdapter() {
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_TITLE, R.layout.view_deliveryman_display_title);
        addItemType(ITEM_TYPE_ORDER, R.layout.item_delivery_order);
        addItemType(ITEM_TYPE_APPEND_ORDER, R.layout.item_deliver_append_order);
        addItemType(ITEM_TYPE_ORDER_HEAD, R.layout.view_deliveryman_display_order_head);
        addItemType(ITEM_TYPE_CHILD_ORDER, R.layout.item_delivery_home_child_order);
        addItemType(ITEM_TYPE_HOME_HEAD, R.layout.view_home_head);
        addItemType(ITEM_TYPE_ORDER_EMPTY, R.layout.view_empty_order);

    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setOnActionListener(DeliveryOrderAdapter.OnActionListener l) {
        // The click handlers read this field when the click happens, not when the row is bound, so
        // swapping the listener affects rows already on screen without a rebind.
        mOnActionListener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        if (item == null) {
            return;
        }
        // Each case casts getViewData() to a different class, so a bean's item type and its data
        // must agree or the cast throws. Types outside 0–6 fall through the switch and bind
        // nothing.
        switch (item.getItemType()) {
            case ITEM_TYPE_TITLE:
                convertTitle(helper, item);
                break;
            case ITEM_TYPE_ORDER:
                convertOrder(helper, item);
                break;
            case ITEM_TYPE_APPEND_ORDER:
                convertAppendOrder(helper, item);
                break;
            case ITEM_TYPE_ORDER_HEAD:
                convertChildHead(helper, item);
                break;
            case ITEM_TYPE_CHILD_ORDER:
                convertChildOrder(helper, item);
                break;
            case ITEM_TYPE_HOME_HEAD:
                convertHomeHead(helper, item);
                break;
            case ITEM_TYPE_ORDER_EMPTY:
                convertOrderEmpty(helper, item);
                break;
        }
    }

    private void convertOrderEmpty(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Sizes the placeholder to screen height divided by 2.3. For example, a 2300 px screen
        // gives a row 1000 px tall. The cast relies on the item view sitting directly in this
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
        layoutParams.height = (int) (SizeUtils.getScreenHeight() / 2.3);
        helper.getConvertView().setLayoutParams(layoutParams);
    }

    /**
     * 首页加载
     *
     * @param helper
     * @param item
     */
    private void convertHomeHead(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {

        // homeData stays null for a null item, but the banner and flipper below are still
        // initialised.
        Home homeData = null;
        if (item != null) {
            homeData = (Home) item.getViewData();
        }

        //设置 banner
        Banner banner;
        banner = helper.getView(R.id.deliveryman_home_banner);

        // The tag marks a banner already set up. A recycled holder keeps its tag, so the loader,
        // size, delay and start() run once per banner view. Height is the screen width minus 32 dp
        // of margin, times 3/8. For example, (1080 − 96) / 8 × 3 = 369 px.
        if (banner.getTag() == null) {
            //简单使用
            //set image loader
            banner.setImageLoader(new BannerImageLoader());
            //set layout params
            banner.getLayoutParams().height = (int) ((SizeUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 8.0f * 3);
            //set delay time when scroll
            banner.setDelayTime(5 * 1000);
            //set banner style
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner.setTag(true);
            banner.start();
        }

        //设置 notice
        ViewFlipper notice = helper.getView(R.id.deliveryman_home_notice);
        // The flipper uses the same tag guard, so its animations load and flipping starts once per
        // view.
        if (notice.getTag() == null) {
            notice.setTag(true);
            notice.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
            notice.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
            notice.startFlipping();
        }

        // The banner images change only for a non-empty ad list; otherwise it keeps what it showed
        // before. startAutoPlay runs on every bind, so playback resumes after rebinding.
        if (homeData != null && homeData.getAdvList() != null && homeData.getAdvList().size() > 0) {
            banner.update(homeData.getAdvList());
        }
        banner.startAutoPlay();

        // A final copy is needed for the anonymous listener. Each bind replaces the listener, so a
        // click always uses the latest home data, and the click position indexes the ad list.
        final Home finalHomeData = homeData;
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (finalHomeData != null && finalHomeData.getAdvList() != null && finalHomeData.getAdvList().size() > 0) {
                    Ads ad = finalHomeData.getAdvList().get(position);
                    IntentUtils.navToAd(mContext, ad);
                }
            }
        });

        // Notices and profile fields change only when header data exists. A bind without data
        // leaves whatever the recycled view already showed.
        if (homeData != null) {
            List<Notice> noticeList = homeData.getNoticeList();
            TextView noticeText;
            // Old notice views are cleared first so that rebinding does not stack duplicates in
            // the flipper.
            notice.removeAllViews();
            for (Notice n : noticeList) {
                noticeText = new TextView(mContext);
                noticeText.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                noticeText.setMaxLines(1);
                noticeText.setEllipsize(TextUtils.TruncateAt.END);
                noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                SpanUtils spanUtils = new SpanUtils();
                // A notice with an empty title is skipped, and the TextView built for it is
                // dropped.
                if (TextUtils.isEmpty(n.getNoticeTitle())) {
                    continue;
                }
                spanUtils.append(n.getNoticeTitle());
                // Every notice opens the notice list screen rather than a single notice. The
                // Notice itself is kept only as the view tag.
                noticeText.setOnClickListener(View -> {
                    Intent intent = new Intent(mContext, NoticeListActivity.class);
                    mContext.startActivity(intent);
                });
                noticeText.setText(spanUtils.create());
                noticeText.setTag(n);
                noticeText.setGravity(Gravity.CENTER_VERTICAL);
                notice.addView(noticeText);
            }
            // The avatar, nickname and plate number all come from the home data's user info. The
            // plate text carries a fixed label prefix.
            ImageUtils.loadHeadImage(helper.getView(R.id.deliveryman_home_head), homeData.getUserInfo().getHeader());
            helper.setText(R.id.deliveryman_home_info, homeData.getUserInfo().getNickName());
            helper.setText(R.id.deliveryman_number_plate, "车牌号：" + homeData.getUserInfo().getLicenseTag());

        }
    }

    /**
     * 标题
     *
     * @param helper
     * @param item
     */
    private void convertTitle(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Title rows carry their text directly as a String in viewData.
        helper.setText(R.id.order_title, (String) item.getViewData());
    }

    /**
     * 订单数据
     *
     * @param helper
     * @param item
     */
    private void convertOrder(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Batch row. The type has a title strip and a merchant block that this row hides, and the
        // state label comes from getStateLabel.
        DeliveriOrder order = (DeliveriOrder) item.getViewData();
        helper.setText(R.id.order_manufacturers, order.getStockName());
        helper.setVisible(R.id.order_title_li, false);
        helper.setText(R.id.order_status, getStateLabel(order.getBatchState()));
        // The status colour follows batchState: 0 is blue, 1 and 2 are red, and 3 is grey. Other
        // values leave the colour the recycled view already had.
        switch (order.getBatchState()) {

            case 0:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.main_blue));
                break;
            case 1:
            case 2:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
                break;
            case 3:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
                break;
        }

        helper.setText(R.id.order_no, "配送单号：" + order.getBatchId());

        Date date = new Date(order.getConveyTime() * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Both buttons and the merchant block are hidden first, because the view may hold a
        // previous row's state. Then state 0 shows the accept button, state 1 shows the pick-up
        // button, and any other state shows neither.
        helper.setVisible(R.id.order_left_btn, false);
        helper.setVisible(R.id.order_right_btn, false);
        helper.setVisible(R.id.order_merchant_li, false);
        if (order.getBatchState() == 0) {
            helper.setVisible(R.id.order_right_btn, true);
            helper.setText(R.id.order_right_btn, "立即接单");
        } else if (order.getBatchState() == 1) {
            helper.setVisible(R.id.order_right_btn, true);
            helper.setText(R.id.order_right_btn, "确认取货");
        } else {
            helper.setVisible(R.id.order_right_btn, false);
        }

        // The nested product list keeps the adapter it already has. The first bind creates it with
        // a vertical layout and nested scrolling off, so only the outer list scrolls.
        RecyclerView productDisplay = helper.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter productAdapter;
        if (productDisplay.getAdapter() != null) {
            productAdapter = (DeliveryProductAdapter) productDisplay.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            productDisplay.setLayoutManager(new LinearLayoutManager(mContext));
            productDisplay.setAdapter(productAdapter);
            productDisplay.setNestedScrollingEnabled(false);
        }
        // replaceAll swaps in this batch's products, so a reused inner list never shows another
        // row's items.
        productAdapter.replaceAll(order.getProductMainNumVOS());

        // The action is chosen from batchState at click time and carries the batch id as a string:
        // 0 sends TAKE_ORDER and 1 sends TAKE_PRODUCT. Other states send nothing, matching the
        // hidden button.
        helper.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    if (order.getBatchState() == 0) {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_ORDER, order.getBatchId() + "");
                    } else if (order.getBatchState() == 1) {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_PRODUCT, order.getBatchId() + "");
                    }
                }
            }
        });

        // The navigation payload is "longitude,latitude,name" for the stock point, for example
        // "113.2,23.1,name".
        helper.getView(R.id.nav_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,
                            order.getStockLongitude() + "," + order.getStockLatitude() + "," + order.getStockName());
                }
            }
        });
    }

    /**
     * 处理补单订单数据
     *
     * @param helper
     * @param item
     */
    private void convertAppendOrder(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Append-order row. Its time limit is a fixed one-hour label, and it shows both the
        // provider and the merchant with their own addresses.
        AppendOrder order = (AppendOrder) item.getViewData();
        helper.setVisible(R.id.order_title_li, false);

        helper.setText(R.id.order_no, new SpanUtils().append("补单编号：").append("" + order.getOrderId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black)).create());


        SpanUtils timelimitSpanUtil = new SpanUtils();
        timelimitSpanUtil.append("配送时限：").append("1小时内").setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
        helper.setText(R.id.order_time_limit, timelimitSpanUtil.create());

        helper.setText(R.id.order_provider, order.getProviderName());
        helper.setText(R.id.order_provider_address, order.getProviderAddress());
        helper.setText(R.id.order_merchant, order.getLicenseName());
        helper.setText(R.id.order_merchant_address, order.getAddress());


        helper.setVisible(R.id.order_right_btn, false);
        helper.setVisible(R.id.order_left_btn, false);
        // Blue and hidden buttons are defaults. The branches below overwrite them for every
        // delivery state.
        helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.main_blue));

        // The status follows the flags in order. If deliveryIsGet is 0, it shows awaiting
        // acceptance with an accept button. If the goods are taken (deliveryIsTake 1), the text
        // comes from orderState, either 30 (in delivery) or 40 (received), and both buttons show
        // with confirm delivery on the right. Otherwise it shows awaiting pick-up with only the
        // right button.
        if (order.getDeliveryIsGet() == 0) {
            helper.setText(R.id.order_status, "待接单");
            helper.setVisible(R.id.order_right_btn, true);
            helper.setText(R.id.order_right_btn, "立即接单");
        } else {
            if (order.getDeliveryIsTake() == 1) {
                if (order.getOrderState() == 30) {
                    helper.setText(R.id.order_status, "配送中");
                }
                if (order.getOrderState() == 40) {
                    helper.setText(R.id.order_status, "已收货");
                }
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
                helper.setVisible(R.id.order_left_btn, true);
                helper.setVisible(R.id.order_right_btn, true);
                helper.setText(R.id.order_right_btn, "确认送达");
            } else {
                helper.setText(R.id.order_status, "待取货");
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
                helper.setVisible(R.id.order_left_btn, false);
                helper.setVisible(R.id.order_right_btn, true);
                helper.setText(R.id.order_left_btn, "联系商家");
                helper.setText(R.id.order_right_btn, "确认取货");
            }
        }

        // This check runs last and overrides the branches above. A finished order turns grey and
        // loses its right button, while the left button keeps the visibility set above.
        if (order.getDeliveryIsEnd() == 1) {
            helper.setText(R.id.order_status, "已完成");
            helper.setVisible(R.id.order_right_btn, false);
            helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
        }

        RecyclerView productDisplay = helper.getView(R.id.ic_order_product_display);
        productDisplay.setFocusable(false);
        DeliveryProductAdapter productAdapter;
        if (productDisplay.getAdapter() != null) {
            productAdapter = (DeliveryProductAdapter) productDisplay.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            productDisplay.setLayoutManager(new LinearLayoutManager(mContext));
            productDisplay.setAdapter(productAdapter);
            productDisplay.setNestedScrollingEnabled(false);
        }
        productAdapter.replaceAll(order.getOrderProducts());

        helper.getView(R.id.order_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL, order.getPhone());
                }
            }
        });

        // The click follows the same priority as the display. Not accepted sends TAKE_ORDER_OTHER,
        // taken sends COMPLETED, and anything else sends TAKE_PRODUCT_OTHER, each with the order
        // id as a string.
        helper.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    if (order.getDeliveryIsGet() == 0) {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_ORDER_OTHER, "" + order.getOrderId());
                    } else if (order.getDeliveryIsTake() == 1) {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_COMPLETED, "" + order.getOrderId());
                    } else {
                        mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_TAKE_PRODUCT_OTHER, "" + order.getOrderId());
                    }
                }
            }
        });

        // Merchant navigation uses the order's own coordinates and license name.
        helper.getView(R.id.merchant_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,
                            (order.getLongitude() + "," + order.getLatitude() + "," + order.getLicenseName()));
                }
            }
        });

        // Provider navigation uses the provider's separate coordinate fields and name.
        helper.getView(R.id.provider_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,
                            (order.getProviderLng() + "," + order.getProviderLat() + "," + order.getProviderName()));
                }
            }
        });

    }

    /**
     * 子订单 head
     *
     * @param helper
     * @param item
     */
    private void convertChildHead(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Head row for a batch whose child orders follow as separate rows. It shares the state
        // label and colour rules with convertOrder.
        DeliveriOrder order = (DeliveriOrder) item.getViewData();
        helper.setText(R.id.order_manufacturers, order.getStockName());
        helper.setText(R.id.order_status, getStateLabel(order.getBatchState()));
        switch (order.getBatchState()) {

            case 0:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.main_blue));
                break;
            case 1:
            case 2:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
                break;
            case 3:
                helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));
                break;
        }

        helper.setText(R.id.order_no, new SpanUtils().append("配送单号：").append("" + order.getBatchId()).setForegroundColor(mContext.getResources().getColor(R.color.txt_black)).create());

        Date date = new Date(order.getConveyTime() * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Reformats conveyDate from yyyyMMdd to yyyy-MM-dd for display.
        String conveyDate = null;
        try {
            conveyDate = sdf.format(new SimpleDateFormat("yyyyMMdd").parse(order.getConveyDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // deliveryType 0 picks the morning label, and any other value picks the afternoon label.
        String deliveryType = order.getDeliveryType() == 0 ? "上午" : "下午";


        SpanUtils timelimitSpanUtil = new SpanUtils();
        timelimitSpanUtil.append("配送时间：").append(conveyDate + "  " + deliveryType).setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
        helper.setText(R.id.order_time_limit, timelimitSpanUtil.create());

        // The head lists products in a two-column grid with a simpler product adapter. The adapter
        // is created once and reused on later binds.
        RecyclerView productDisplay = helper.getView(R.id.order_products);
        productDisplay.setFocusable(false);
        SimpleDeliveryProductAdapter productAdapter;
        if (productDisplay.getAdapter() == null) {
            productAdapter = new SimpleDeliveryProductAdapter();
            productDisplay.setAdapter(productAdapter);
            productDisplay.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            productAdapter = (SimpleDeliveryProductAdapter) productDisplay.getAdapter();
        }
        productAdapter.replaceAll(order.getProductMainNumVOS());

        SpanUtils spanUtils = new SpanUtils();
        // Progress shows finished over total child orders. For example, 3 finished of 5 reads
        // "(3/5)" in red.
        spanUtils.append("已完成进度").append("(" + order.getEndOrderNum() + "/" + order.getOrderNum() + ")").setForegroundColor(mContext.getResources().getColor(R.color.txt_red));
        helper.setText(R.id.order_progress, spanUtils.create());

        // Here the store name itself is the navigation target, with the same
        // "longitude,latitude,name" payload.
        helper.getView(R.id.order_manufacturers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,
                            order.getStockLongitude() + "," + order.getStockLatitude() + "," + order.getStockName());
                }
            }
        });

    }

    /**
     * 加载 子订单数据
     *
     * @param helper
     * @param item
     */
    private void convertChildOrder(BaseViewHolder helper, DeliverymanHomeDisplayBean item) {
        // Child order row. Its data is one OrderVOSBean from a batch, not a whole order.
        DeliveriOrder.OrderVOSBean orderData = (DeliveriOrder.OrderVOSBean) item.getViewData();

        // Visibility is set on every bind because the recycled view may carry a finished row's
        // hidden state.
        helper.setVisible(R.id.order_merchant_li, true);
        helper.setVisible(R.id.order_left_btn, true);
        helper.setVisible(R.id.order_right_btn, true);
        helper.setText(R.id.order_right_btn, "确认送达");
        helper.setText(R.id.order_no, "订单编号：" + orderData.getOrderId());


        helper.setText(R.id.order_merchant, orderData.getLicenseName());
        helper.setText(R.id.order_merchant_address, orderData.getAddress());

        //初始化 商品列表
        RecyclerView productDisplay = helper.getView(R.id.ic_order_product_display);
        DeliveryProductAdapter productAdapter;
        if (productDisplay.getAdapter() != null) {
            productAdapter = (DeliveryProductAdapter) productDisplay.getAdapter();
        } else {
            productAdapter = new DeliveryProductAdapter();
            productDisplay.setLayoutManager(new LinearLayoutManager(mContext));
            productDisplay.setAdapter(productAdapter);
            productDisplay.setNestedScrollingEnabled(false);
        }
        productAdapter.replaceAll(orderData.getProductVOS());

        // A finished order hides the button row and shows its finish time. endTime holds seconds,
        // so it is multiplied by 1000 for Date, and an empty value shows an empty time.
        if (orderData.getDeliveryIsEnd() == 1) {
            helper.setVisible(R.id.bnt_li, false);
            helper.setVisible(R.id.order_finish_time, true);
            helper.setText(R.id.order_status, "已完成");
            helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_grey_99));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("完成时间：").setForegroundColor(mContext.getResources().getColor(R.color.txt_black))
                    .append(TextUtils.isEmpty(orderData.getEndTime()) ? "" : sdf.format(new Date(Long.parseLong(orderData.getEndTime()) * 1000L)));

            helper.setText(R.id.order_finish_time, spanUtils.create());

        } else {
            // An unfinished order shows the buttons and hides the finish time. The status text is
            // set only for orderState 30 or 40, so other values keep the previous text.
            helper.setVisible(R.id.bnt_li, true);
            helper.setVisible(R.id.order_left_btn, true);
            helper.setVisible(R.id.order_right_btn, true);
            helper.setVisible(R.id.order_finish_time, false);
            if (orderData.getOrderState() == 30) {
                helper.setText(R.id.order_status, "配送中");
            }
            if (orderData.getOrderState() == 40) {
                helper.setText(R.id.order_status, "已收货");
            }
            helper.setTextColor(R.id.order_status, mContext.getResources().getColor(R.color.txt_red));
        }


        // The right button always sends COMPLETED with the order id, whatever orderState is.
        helper.getView(R.id.order_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_COMPLETED, orderData.getOrderId() + "");
                }
            }
        });

        helper.getView(R.id.order_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_CALL, orderData.getPhone());
                }
            }
        });

        helper.getView(R.id.merchant_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.OnAction(DeliveryOrderAdapter.Action.ACTION_NAVIGATION,
                            (orderData.getLongitude() + "," + orderData.getLatitude() + "," + orderData.getLicenseName()));
                }
            }
        });
    }

    /**
     * Maps batchState 0–3 to awaiting acceptance, accepted, in delivery and finished. Any other
     * value yields an empty label.
     */
    private String getStateLabel(int state) {
        switch (state) {
            case 0:
                return "待接单";
            case 1:
                return "已接单";
            case 2:
                return "配送中";
            case 3:
                return "已完成";
            default:
                return "";
        }
    }
}
