/*
 * Lists products that can be appended to an order, keeps each variant's selected quantity in step
 * with a server cart of type 1, and shows that cart in a bottom sheet. Each onResume calls
 * getData, which requests the product list and the cart in parallel. Both success handlers call
 * syncCartGoods, so whichever response lands second merges cart quantities into the product
 * variants. Plus, minus and edit actions go through dealCar, which updates counts, cart rows and
 * the total locally, then posts addCart or changeCartNum. A failed or restricted request reaches
 * backCartOption, which subtracts the same change and reruns dealCar without a request.
 */
package com.zr.noodle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.IntentUtils;
import com.agility.utils.MathUtils;
import com.agility.utils.SizeUtils;
import com.agility.widget.tab.widget.MsgView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.CarAdapter;
import com.zr.noodle.adapter.ProductAdapter;
import com.zr.noodle.bean.Cart;
import com.zr.noodle.bean.CartError;
import com.zr.noodle.bean.CartList;
import com.zr.noodle.bean.Product;
import com.zr.noodle.bean.ProductSub;
import com.zr.noodle.fragment.EditCountDialog;
import com.zr.noodle.fragment.NotEmptyDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.ViewUtils;
import com.zr.noodle.view.AddWidget;
import com.zr.noodle.view.AdvanceSwipeRefreshLayout;
import com.zr.noodle.view.EmptyView;
import com.zr.noodle.view.MaxHeightRecyclerView;
import com.zr.noodle.view.PriceTextView;
import com.zr.noodle.view.ShopCarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives row taps through AddWidget.OnAddClick, button callbacks from NotEmptyDialog and new
 * quantities from EditCountDialog; all of them route quantity changes into dealCar.
 */
public class AddOrderActivity extends CompatBaseActivity implements AddWidget.OnAddClick, NotEmptyDialog.OnClickBackListener, EditCountDialog.OnEditCallback {
    @BindView(R.id.status_bar_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.add_refresh)
    AdvanceSwipeRefreshLayout addRefresh;
    @BindView(R.id.add_display)
    RecyclerView addDisplay;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    @BindView(R.id.blackview)
    View blackview;
    @BindView(R.id.car_recyclerview)
    MaxHeightRecyclerView carRecyclerview;
    @BindView(R.id.car_delete)
    TextView carDelete;
    @BindView(R.id.car_rl)
    RelativeLayout carRl;
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.car_price)
    PriceTextView carPrice;
    @BindView(R.id.car_badge)
    MsgView carBadge;
    @BindView(R.id.car_select)
    TextView carSelect;
    @BindView(R.id.car_nonselect)
    TextView carNonselect;
    @BindView(R.id.car_mainfl)
    ShopCarView carMainfl;
    @BindView(R.id.car_commit)
    TextView carCommit;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.amount_container)
    LinearLayout amountContainer;

    /**
     * Product groups, each holding a list of ProductSub variants; a variant's selectCount is the
     * quantity the list shows for it.
     */
    private ProductAdapter mProductAdapter;
    /**
     * Cart rows in the bottom sheet; dealCar edits this data in place before the server has
     * answered.
     */
    public CarAdapter mCartAdapter;
    /**
     * Sheet behavior on car_container; its state decides whether pull-to-refresh is allowed and
     * whether dealCar resyncs the product list.
     */
    private BottomSheetBehavior behavior;

    /**
     * Cart from the last successful cartList response; null until then, and dealCar rejects
     * changes while it is null. dealCar and clearCar overwrite its total price locally.
     */
    private Cart mCart;

    /**
     * The car_mainfl view looked up again; it shows the total through updateCart and supplies the
     * cart ids passed to order submission.
     */
    private ShopCarView mShopCarView;

    @Override
    protected void fzOnCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_order);
    }

    @Override
    protected void initView() {
        // statusBarView makes the statusSub placeholder take the status bar's height; the bar is
        // white with dark icons.
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());

        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        mShopCarView = findViewById(R.id.car_mainfl);
        View alView = findViewById(R.id.blackview);
        // ShopCarView gets the sheet behavior together with the blackview overlay.
        mShopCarView.setBehavior(behavior, alView);

        // Replaces the bound carCommit with the button found inside mShopCarView, so the click
        // listener set in initEvent lands on that button.
        carCommit = mShopCarView.findViewById(R.id.car_commit);

        RecyclerView rvContent = findViewById(R.id.car_recyclerview);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts empty; syncCartGoods fills it from mCart's items.
        mCartAdapter = new CarAdapter(new ArrayList<>(), this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mCartAdapter.bindToRecyclerView(rvContent);


        mProductAdapter = new ProductAdapter(this);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);

        addDisplay.setLayoutManager(layoutmanager);
        addDisplay.setAdapter(mProductAdapter);

        // Blank footer adds 50dp of space after the last product row.
        View footerView = new View(this);
        footerView.setMinimumHeight(SizeUtils.dp2px(50));
        mProductAdapter.addFooterView(footerView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Pull-to-refresh works only while the cart sheet is hidden or collapsed, so drags
                // inside the sheet don't start a reload.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    addRefresh.setEnabled(true);
                } else {
                    addRefresh.setEnabled(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // A pull reloads both the product list and the cart.
        addRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        addDisplay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View topView = null;
                // With no attached children, position and top both fall back to 0, which enables
                // refresh.
                if (recyclerView != null && recyclerView.getChildCount() > 0)
                    topView = recyclerView.getChildAt(0);
                int lastPos = topView == null ? 0 : recyclerView.getChildLayoutPosition(topView),
                        top = topView == null ? 0 : topView.getTop();
                // Refresh is enabled only when the first attached child is at adapter position 0
                // and its top is not above the list edge, meaning the list is at its very top. The
                // sheet callback writes the same flag, so the most recent of the two wins.
                addRefresh.setEnabled(lastPos == 0 && top >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        carCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a cart has loaded and holds at least one item.
                if (mCart == null || mCart.getItems().size() == 0) return;

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                // Refetches the cart with isSubmit true, so the submit screen receives ids taken
                // from fresh server data rather than from local edits.
                getCartData(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up server changes, for example after returning from
        // OrderSubmitActivity.
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Sends two independent requests: page 1 of the product list, capped at 100 groups, and the
     * cart. Either can finish first, and syncCartGoods needs both, so each success path calls it.
     */
    private void getData() {
        OkGo.<HttpResponse<List<Product>>>post("https://noodle-api.example/xsx/apiApp/v1.0/product/findAppendProducts")
                .tag(this)
                .params("page", 1)
                .params("pageSize", 100)
                .execute(new JsonCallback<HttpResponse<List<Product>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Product>>> response) {
                        // The spinner stops on any successful HTTP response, including a non-1
                        // code.
                        addRefresh.setRefreshing(false);
                        if (response.body().code == 1) {
                            // Copies each group's main id, name and main image onto every variant.
                            // dealCar stores a variant as a cart row's productInfo, and
                            // syncCartGoods matches cart rows by that main id.
                            for (int i = 0; i < response.body().data.size(); i++) {
                                for (int j = 0; j < response.body().data.get(i).getProductList().size(); j++) {
                                    response.body().data.get(i).getProductList().get(j).setProductMainId(response.body().data.get(i).getProductMainId());
                                    response.body().data.get(i).getProductList().get(j).setProductName(response.body().data.get(i).getProductName());
                                    response.body().data.get(i).getProductList().get(j).setProductMainImg(response.body().data.get(i).getProductMainImg());
                                }
                            }
                            // The list is replaced only for code 1; otherwise the previous
                            // products stay, and syncCartGoods still runs.
                            mProductAdapter.replaceAll(response.body().data);
                        }
                        syncCartGoods();

                    }

                    @Override
                    public void onError(Response<HttpResponse<List<Product>>> response) {
                        super.onError(response);
                        addRefresh.setRefreshing(false);
                    }
                });

        getCartData(false);
    }

    /**
     * When isSubmit is true, shows loading and opens OrderSubmitActivity after a successful load.
     * A non-1 code just hides loading, with no message and no navigation.
     */
    private void getCartData(boolean isSubmit) {
        if (isSubmit) {
            showLoading(true);
        }
        OkGo.<HttpResponse<Cart>>post("https://noodle-api.example/xsx/apiApp/v1.0/cart/cartList")
                .tag(this)
                .params("cartType", 1)
                .execute(new JsonCallback<HttpResponse<Cart>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Cart>> response) {
                        if (isSubmit) {
                            showLoading(false);
                        }
                        if (response.body().code == 1) {
                            // Replaces the local cart and discards any optimistic edits held in
                            // the old one. syncCartGoods then pushes the server quantities into
                            // the product variants and the cart rows.
                            mCart = response.body().data;

                            syncCartGoods();

                            updateCart();

                            if (isSubmit) {
                                Intent intent = new Intent(AddOrderActivity.this, OrderSubmitActivity.class);
                                // Ids are read after updateCart, so they describe the cart that
                                // was just loaded.
                                intent.putExtra("ID", mShopCarView.getCurrentCartIds());
                                intent.putExtra("TYPE", 1);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Cart>> response) {
                        super.onError(response);
                        if (isSubmit) {
                            showLoading(false);
                        }
                    }
                });
    }

    /***
     * 同步商品是否加入购物车、商品数量
     */
    private void syncCartGoods() {
        // With no products yet, returns before touching the cart adapter; a cart that arrives
        // first is merged when the product response calls this again.
        if (mProductAdapter.getData() == null || mProductAdapter.getData().size() <= 0) {
            return;
        }
        if (mCart != null) {
            // For each cart item, finds the group with the same main id, then the variant with the
            // same product id, and copies the item's quantity into it. For example, cart row {main
            // A, product A2, num 3} sets variant A2 of group A to 3. Variants not in the cart keep
            // whatever count they already had.
            for (int i = 0; i < mCart.getItems().size(); i++) {

                for (int j = 0; j < mProductAdapter.getData().size(); j++) {
                    if (mProductAdapter.getItem(j).getProductMainId().equals(mCart.getItems().get(i).getProductInfo().getProductMainId())) {

                        for (int k = 0; k < mProductAdapter.getItem(j).getProductList().size(); k++) {
                            if (mProductAdapter.getItem(j).getProductList().get(k).getProductId().equals(mCart.getItems().get(i).getProductInfo().getProductId())) {

                                mProductAdapter.getItem(j).getProductList().get(k).setSelectCount(mCart.getItems().get(i).getProductNum());
                                break;
                            }
                        }
                    }
                }
            }
            mCartAdapter.replaceAll(mCart.getItems());

        }
        // Runs even when mCart is null, so a freshly replaced product list is still redrawn.
        mProductAdapter.notifyDataSetChanged();
    }


    /**
     * Treats bean's selectCount as the new quantity and count as the change just made: +1, -1 or
     * an edit delta. It mirrors bean into the product list when needed, then updates, inserts or
     * removes the matching cart row and recomputes the total. needRequest is false only on
     * rollback, so no request is sent then.
     */
    private void dealCar(ProductSub bean, boolean add, boolean isEdit, int count, boolean needRequest) {
        if (mCart == null) {
            ToastUtils.INSTANCE.showLongToast(AddOrderActivity.this, "请稍后...");
            // Before the cart has loaded, the change is undone by subtracting count. For example,
            // a plus that raised selectCount to 1 brings it back to 0.
            bean.setSelectCount(bean.getSelectCount() - count);
            mProductAdapter.notifyDataSetChanged();
            return;
        }
        double totalPrice = 0;
        // Variants are resynced from bean by product id when the sheet is expanded, on a dialog
        // edit, or on a rollback. A plain tap in the collapsed list skips this step.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED || isEdit || !needRequest) {
            for (int i = 0; i < mProductAdapter.getData().size(); i++) {
                for (int j = 0; j < mProductAdapter.getData().get(i).getProductList().size(); j++) {
                    if (mProductAdapter.getData().get(i).getProductList().get(j).getProductId().equals(bean.getProductId())) {
                        mProductAdapter.getData().get(i).getProductList().get(j).setSelectCount(bean.getSelectCount());

                        // Redraws only group row i. The break ends the variant loop, but the outer
                        // loop keeps scanning the other groups.
                        mProductAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        List<CartList> list = mCartAdapter.getData();

        int delPos = -1;
        boolean isChange = false;
        // One pass updates the row whose product id matches bean and sums price times quantity
        // over every row. The sum uses that row's new quantity; a row set to 0 adds nothing. For
        // example, rows 2 × "3.5" and 1 × "10" give 17.0.
        for (int i = 0; i < list.size(); i++) {
            CartList cartList = list.get(i);
            if (Objects.equals(cartList.getProductInfo().getProductId(), bean.getProductId())) {
                cartList.setProductNum(bean.getSelectCount());
                // Pointing the row at bean makes the cart row show the same data as the tapped
                // variant.
                cartList.setProductInfo(bean);
                // A zero quantity only records the index; removal waits until after the loop so
                // the list is not modified while it is being iterated.
                if (bean.getSelectCount() == 0) {
                    delPos = i;
                } else {
                    mCartAdapter.setData(i, cartList);
                }
                isChange = true;
            }
            int count1 = cartList.getProductNum();
            totalPrice = MathUtils.add(totalPrice, MathUtils.mul(Utils.parseDouble(cartList.getProductInfo().getProductPrice()), cartList.getProductNum()));
        }
        if (delPos >= 0) {
            mCartAdapter.remove(delPos);
        } else if (!isChange && bean.getSelectCount() > 0) {
            CartList cartList1 = new CartList();
            cartList1.setProductNum(bean.getSelectCount());
            cartList1.setProductInfo(bean);
            mCartAdapter.addData(cartList1);
            totalPrice = MathUtils.add(totalPrice, MathUtils.mul(Utils.parseDouble(cartList1.getProductInfo().getProductPrice()), cartList1.getProductNum()));
            int count1 = bean.getSelectCount();
        }

        // An emptied cart collapses the sheet.
        if (mCartAdapter.getItemCount() == 0) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Stored via string concatenation of the double, so 17.0 becomes "17.0".
        mCart.setTotalPrice("" + totalPrice);
        mShopCarView.updateCart(mCart);

        if (needRequest) {
            // An edit or a minus tap sends changeCartNum with the signed difference; a plus tap
            // sends addCart, which always adds one unit.
            if (isEdit) {
                changeCount(bean, count);
            } else if (add) {
                addCar(bean);
            } else {
                changeCount(bean, count);
            }
        }
    }

    /**
     * 加入购物车，失败或受限时回退选中数量
     */
    private void addCar(ProductSub addBean) {
        // A code-1 reply still carries a CartError that delError inspects. Any other code shows
        // the server message and rolls back one unit, and a network error also rolls back one
        // unit.
        OkGo.<HttpResponse<CartError>>post("https://noodle-api.example/xsx/apiApp/v1.0/cart/addCart")
                .tag(this)
                .params("productId", addBean.getProductId())
                .params("num", 1)
                .params("cartType", 1)
                .execute(new JsonCallback<HttpResponse<CartError>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CartError>> response) {
                        if (response.body().code == 1) {
                            delError(response, addBean, true);
                        } else {
                            ToastUtils.INSTANCE.showLongToast(AddOrderActivity.this, response.body().msg);
                            backCartOption(addBean, true, 1);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<CartError>> response) {
                        super.onError(response);
                        backCartOption(addBean, true, 1);
                    }
                });
    }

    /**
     * 修改商品数量
     */
    private void changeCount(ProductSub changeBean, int changeCount) {
        // num is a signed difference, not an absolute quantity. On code 1 nothing else happens,
        // because local state already matches. A non-1 code or a network error rolls back the same
        // difference; the add flag has no effect there, since dealCar ignores it when no request
        // is made.
        OkGo.<HttpResponse<Integer>>post("https://noodle-api.example/xsx/apiApp/v1.0/cart/changeCartNum")
                .tag(this)
                .params("productId", changeBean.getProductId())
                .params("num", changeCount)
                .params("cartType", 1)
                .execute(new JsonCallback<HttpResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Integer>> response) {
                        if (response.body().code != 1) {
                            ToastUtils.INSTANCE.showLongToast(AddOrderActivity.this, response.body().msg);
                            backCartOption(changeBean, false, changeCount);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Integer>> response) {
                        super.onError(response);
                        backCartOption(changeBean, true, changeCount);
                    }
                });
    }

    /**
     * Maps exceptionType to a NotEmptyDialog mode: 1 → mode 1 with the server message, 2 → mode 3
     * with appendTime, 3 → mode 4 with maxAppendNum, 4 → mode 5 with the message. When needBack is
     * set, each of these undoes the one added unit. Any other type leaves the local +1 in place.
     * The dialog's buttons call back into onLeftClick and onRightClick.
     */
    private void delError(Response<HttpResponse<CartError>> response, ProductSub delBean, boolean needBack) {
        if (response.body().data.getExceptionType() == 1) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", response.body().msg, 1);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "EMPTY");
            if (needBack) {
                backCartOption(delBean, true, 1);
            }
        } else if (response.body().data.getExceptionType() == 2) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", response.body().data.getAppendTime(), 3);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "EMPTY");
            if (needBack) {
                backCartOption(delBean, true, 1);
            }
        } else if (response.body().data.getExceptionType() == 3) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", String.valueOf(response.body().data.getMaxAppendNum()), 4);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "EMPTY");
            if (needBack) {
                backCartOption(delBean, true, 1);
            }
        } else if (response.body().data.getExceptionType() == 4) {
            NotEmptyDialog dialog = NotEmptyDialog.newInstance("", response.body().msg, 5);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "EMPTY");
            if (needBack) {
                backCartOption(delBean, true, 1);
            }
        }
    }

    /**
     * Subtracts the same count that was applied, then reruns dealCar without a request so the
     * lists and total are recomputed. For example, a failed add that moved a variant from 2 to 3
     * uses count 1 to return it to 2; a failed minus with count -1 adds the unit back.
     */
    private void backCartOption(ProductSub bean, boolean add, int count) {
        bean.setSelectCount(bean.getSelectCount() - count);
        dealCar(bean, add, false, count, false);
    }

    private void updateCart() {
        mShopCarView.updateCart(mCart);
    }

    /**
     * Clearing asks for confirmation first; clearCar runs only from the positive button.
     */
    @OnClick({R.id.car_delete, R.id.car_select})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.car_delete) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定清空该购物车？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearCar();
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.car_select) {

        }
    }

    /**
     * Expects mCart to be loaded. On success it empties the cart's items in place, resets the
     * total to "0", collapses the sheet and zeroes every variant count. A non-1 code shows the
     * server message and changes nothing.
     */
    private void clearCar() {
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://noodle-api.example/xsx/apiApp/v1.0/cart/clearCart")
                .tag(this)
                .params("cartType", 1)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            mCart.getItems().clear();
                            mCart.setTotalPrice("0");
                            mCartAdapter.notifyDataSetChanged();
                            mShopCarView.updateCart(mCart);
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                            for (int i = 0; i < mProductAdapter.getData().size(); i++) {
                                for (int j = 0; j < mProductAdapter.getData().get(i).getProductList().size(); j++) {
                                    mProductAdapter.getData().get(i).getProductList().get(j).setSelectCount(0);
                                }
                            }
                            mProductAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(AddOrderActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    public void onEdit(ProductSub bean, int count) {
        if (bean.getSelectCount() != count) {
            int changeCount = count - bean.getSelectCount();
            bean.setSelectCount(count);
            dealCar(bean, false, true, changeCount, true);
        }
    }

    @Override
    public void onDismiss() {
        // Expands the sheet whenever it is collapsed at that moment, whether or not it was
        // expanded before the dialog opened.
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /***
     * 加数量回调
     */
    @Override
    public void onAddClick(View view, ProductSub bean) {
        // Passes +1 as the change, treating bean's selectCount as already raised, then runs
        // ViewUtils.addTvAnim from the tapped view toward mShopCarView.carLoc.
        dealCar(bean, true, false, 1, true);
        ViewUtils.addTvAnim(view, mShopCarView.carLoc, this, rootview);
    }

    /***
     * 编辑数量回调
     */
    @Override
    public void onCountClick(View view, ProductSub bean) {
        EditCountDialog editCountDialog = EditCountDialog.newInstance(bean);
        editCountDialog.setEditCallback(this);
        editCountDialog.show(getSupportFragmentManager(), "COUNT");
        // An expanded sheet is collapsed while the count dialog is shown.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /***
     * 减数量回调
     */
    @Override
    public void onSubClick(ProductSub bean) {
        // Passes -1 as the change, so a rollback adds the unit back.
        dealCar(bean, false, false, -1, true);
    }

    @Override
    public void onLeftClick(int type) {
        // The left button opens MainActivity on tab 1 for every dialog type.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("TAB", 1);
        startActivity(intent);
    }

    @Override
    public void onRightClick(int type) {
        // Only type 1, the mode used for exceptionType 1, dials the current server phone.
        if (type == 1) {
            startActivity(IntentUtils.getDialIntent(AppDataUtils.getInstance().getCurrentServerPhone()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so their callbacks no longer run
        // against destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}
