/*
 * Robolectric tests that drive the merchant account through its order screens while checking
 * results against the backend through `call`. Most tests start from `signedIn()`, which logs in
 * and builds `MainActivity`. Each then walks the order tab, a detail screen or the submit screen.
 * Tests that change shared data undo it or set it up first: they clear the cart, cancel the orders
 * they create, or have the delivery account move a batch before the merchant acts. `detail`,
 * `page` and `list` find an order list by the `STATUS` argument of its page fragment, so these
 * tests depend on the status codes 10, 30, 40 and 50.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.MyApplication;
import com.zr.noodle.activity.OrderDetailActivity;
import com.zr.noodle.activity.OrderSubmitActivity;
import com.zr.noodle.activity.OrdersActivity;
import com.zr.noodle.activity.SelectAddressActivity;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.view.AddWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Merchant order jobs: ordering again, submitting, statistics, lists, detail, pay, cancel, delete, receipt, copy. */
@Config(qualifiers = "h2000dp")
public class MerchantOrderJobsTest extends AppTestBase {

    @Test
    public void orderAgain() throws Exception {
        // The cart is emptied first so the counts asserted below come only from reordering order
        // 61.
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        ActivityController<MainActivity> main = signedIn();
        OrderDetailActivity detail = detail(main.get(), 2, "61");
        // The main screen is paused before the detail screen finishes, so that the later
        // `newIntent(...).resume()` brings it back the way a real return would.
        main.pause();
        click(detail, R.id.order_again);
        assertTrue(detail.isFinishing());
        // Reordering starts `MainActivity` again, and that intent is delivered to the existing
        // controller rather than building a new screen.
        main.newIntent(started(MainActivity.class)).resume();
        View sheet = main.get().findViewById(R.id.car_container);
        waitUntil(() -> BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals("6", text(main.get(), R.id.car_badge));
        String cart = texts(main.get().findViewById(R.id.car_recyclerview));
        assertTrue(cart.contains("鲜切米粉") && cart.contains("碱水面"));
        // The badge shows the count for the whole cart (6), while the server count for "101" alone
        // is 4.
        assertEquals(4, cartNum(MERCHANT, "0", "101"));
    }

    @Test
    public void submitTheCart() throws Exception {
        OrderSubmitActivity submit = submitScreen();
        click(submit, R.id.order_commit);
        // Committing before a delivery time is chosen must be refused with this toast.
        toast("请选择配送时间");
        click(submit, R.id.order_time);
        // The time choices open in a popup window, not a dialog, so the latest popup's content is
        // searched for the "下午" entry.
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "下午"));
        assertEquals("下午", text(submit, R.id.order_time_sel));
        click(submit, R.id.order_commit);
        // A successful commit returns to `MainActivity` with `TAB` = 1, which is the order tab.
        assertEquals(1, started(MainActivity.class).getIntExtra("TAB", -1));
        JsonObject order = call(MERCHANT, "order/findOrders", "orderState", "10").getAsJsonArray("data").get(0).getAsJsonObject();
        // The new order is cancelled before the assertions, so it is cancelled even when one of
        // them fails.
        call(MERCHANT, "order/cancelOrder", "orderId", order.get("orderId").getAsString());
        assertEquals(1, order.get("deliveryType").getAsInt());
        assertEquals(12.5, order.get("orderPrice").getAsDouble(), 0.001);
        assertEquals(0, cartNum(MERCHANT, "0", "101"));
    }

    @Test
    public void pickTheOrderAddress() throws Exception {
        OrderSubmitActivity submit = submitScreen();
        click(submit, R.id.order_address_ll);
        SelectAddressActivity select = next();
        RecyclerView rows = select.findViewById(R.id.address_display);
        waitUntil(() -> find(rows, "王小明") != null);
        tap(rows, find(rows, "王小明"));
        assertTrue(select.isFinishing());
        // Robolectric does not route the picker's `setResult` back on its own, so the result is
        // handed to the submit screen by hand.
        shadowOf(submit).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("广西壮族自治区南宁市青秀区民族大道100号老友粉店后门", text(submit, R.id.order_address));
        assertEquals("王小明  13800000004", text(submit, R.id.order_name));
    }

    @Test
    public void statisticsByDate() {
        MainActivity main = signedIn().get();
        tab(main, 1);
        // Before any date is picked, the statistics cover the default range: total 173, with 40
        // and 20 in the two counts.
        waitUntil(() -> "173".equals(text(main, R.id.order_total)));
        assertEquals("40", text(main, R.id.order_fen));
        assertEquals("20", text(main, R.id.order_mian));
        click(main, R.id.order_start_time);
        // The first `NumberPicker` in the dialog is used to reach the parent that holds all the
        // wheels. Its first three children are taken as year, month and day, in that order.
        ViewGroup wheels = (ViewGroup) find(dialog().getWindow().getDecorView(), NumberPicker.class).getParent();
        java.util.Calendar today = java.util.Calendar.getInstance();
        // `Calendar.MONTH` is zero-based, so 1 is added to match a month wheel that counts from 1.
        int[] values = {today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            wheel.setValue(values[i]);
            // `NumberPicker.setValue` does not notify the listener, so the dialog's change
            // listener is called directly.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, values[i]);
        }
        click(((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
        // With today as the start date, only today's orders count, which brings the total down to
        // 12.5.
        waitUntil(() -> "12.5".equals(text(main, R.id.order_total)));
        assertEquals("5", text(main, R.id.order_fen));
        assertEquals("0", text(main, R.id.order_mian));
        assertEquals(String.format("%1$tY-%1$tm-%1$td", today), text(main, R.id.order_start));
    }

    @Test
    public void ordersByStatus() throws Exception {
        MainActivity main = signedIn().get();
        tab(main, 2);
        // Tab 2 is the "mine" page. Its receive-orders entry opens `OrdersActivity`, which shows
        // the list for status 30.
        click(main.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_2").getView().findViewById(R.id.mine_order_receive));
        OrdersActivity orders = next();
        RecyclerView list = list(orders, 30);
        waitUntil(() -> find(list, "订单号：" + orderNo("66")) != null);
        assertTrue(texts(row(list, "订单号：" + orderNo("66"))).contains("待配送"));
        // The first child of the tab strip is the status-10 tab, and that page has no orders for
        // this merchant.
        click(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.order_tab)).getChildAt(0)).getChildAt(0));
        waitUntil(() -> texts(page(orders, 10).getView()).contains("暂没有订单喔～"));
    }

    @Test
    public void orderDetail() throws Exception {
        // Page 1 of the order tab maps to status 30, which is where order 66 is listed.
        OrderDetailActivity detail = detail(signedIn().get(), 1, "66");
        assertEquals("补单配送中", text(detail, R.id.title_name));
        assertEquals("正在安排配送...", text(detail, R.id.order_tips));
        assertEquals("米粉：5.0斤", text(detail, R.id.order_fen_total));
        assertEquals(" |  李师傅", text(detail, R.id.order_sender));
        assertEquals("1小时内", text(detail, R.id.order_express_time));
        assertEquals(orderNo("66"), text(detail, R.id.order_num));
    }

    @Test
    public void payLeavesTheOrderUnpaid() throws Exception {
        // A fresh unpaid order is made for each run, so paying or cancelling never touches the
        // seeded orders.
        String id = unpaidOrder();
        try {
            MainActivity main = signedIn().get();
            tab(main, 1);
            RecyclerView list = list(main, 10);
            waitUntil(() -> find(list, "订单号：" + orderNo(id)) != null);
            tap(list, row(list, "订单号：" + orderNo(id)).findViewById(R.id.order_pay));
            // The pay tap must leave the backend order in state 10 and the row still marked
            // unpaid.
            assertEquals(10, call(MERCHANT, "order/findOrderDetail", "orderId", id).getAsJsonObject("data").get("orderState").getAsInt());
            assertTrue(texts(row(list, "订单号：" + orderNo(id))).contains("待付款"));
        } finally {
            // The order is cancelled here whether or not the assertions passed.
            call(MERCHANT, "order/cancelOrder", "orderId", id);
        }
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        String id = unpaidOrder();
        MainActivity main = signedIn().get();
        tab(main, 1);
        RecyclerView list = list(main, 10);
        waitUntil(() -> find(list, "订单号：" + orderNo(id)) != null);
        tap(list, row(list, "订单号：" + orderNo(id)).findViewById(R.id.order_cancle));
        confirm("确认取消该订单？");
        toast("取消成功");
        // After cancelling, the row leaves the status-10 list, and the backend reports state 50.
        waitUntil(() -> find(list, "订单号：" + orderNo(id)) == null);
        assertEquals(50, call(MERCHANT, "order/findOrderDetail", "orderId", id).getAsJsonObject("data").get("orderState").getAsInt());
    }

    @Test
    public void deleteACancelledOrder() throws Exception {
        MainActivity main = signedIn().get();
        tab(main, 1);
        // Tab child 3 is the status-50 page, which holds cancelled orders such as 68.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.order_tab)).getChildAt(0)).getChildAt(3));
        RecyclerView list = list(main, 50);
        String no = "订单号：" + orderNo("68");
        waitUntil(() -> find(list, no) != null);
        tap(list, row(list, no).findViewById(R.id.order_delete));
        confirm("确认删除该订单？");
        toast("删除成功");
        waitUntil(() -> find(list, no) == null);
    }

    @Test
    public void confirmReceipt() throws Exception {
        // The delivery account works batch 52 first, which puts order 63 into delivery so that the
        // merchant can confirm receipt.
        call(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
        call(DELIVERYMAN, "order/deliveryTakeOrder", "batchId", "52");
        OrderDetailActivity detail = detail(signedIn().get(), 1, "63");
        assertEquals("订单配送中", text(detail, R.id.title_name));
        click(detail, R.id.order_confirm);
        confirm("确认已收到货？");
        toast("确认收货成功");
        waitUntil(() -> "订单已送达".equals(text(detail, R.id.title_name)));
        // The detail screen reports `RESULT_OK`, so whichever screen opened it can tell the order
        // changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void copyTheOrderNumber() throws Exception {
        // Page 2 maps to status 40, where order 61 is listed.
        OrderDetailActivity detail = detail(signedIn().get(), 2, "61");
        click(detail, R.id.order_num_copy);
        toast("成功复制到剪贴板");
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo("61"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers ----

    /** Signs the merchant in from the login screen, keeping hold of the main screen's lifecycle. */
    private static ActivityController<MainActivity> signedIn() {
        // The privacy flag, the prior agreement and `onInit` are all set before `login`, so that
        // the login flow starts `MainActivity` directly.
        AppDataUtils.getInstance().setPrivacy(true);
        agreedBefore();
        MyApplication.getInstance().onInit();
        login(MERCHANT, PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        // A non-empty home name is the sign that the signed-in home data has loaded.
        waitUntil(() -> !text(main.get(), R.id.home_name).isEmpty());
        return main;
    }

    /** The order detail as reached from an order tab row. */
    private static OrderDetailActivity detail(MainActivity main, int page, String orderId) throws Exception {
        tab(main, 1);
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.order_tab)).getChildAt(0)).getChildAt(page));
        // The tab index picks the status from {10, 30, 40, 50}. For example, page 2 gives the
        // status-40 list. Only pages 0 to 3 are valid, and 4 would throw
        // `ArrayIndexOutOfBoundsException`.
        RecyclerView list = list(main, new int[]{10, 30, 40, 50}[page]);
        String no = "订单号：" + orderNo(orderId);
        waitUntil(() -> find(list, no) != null);
        tap(list, find(list, no));
        OrderDetailActivity detail = next();
        // The detail screen loads asynchronously, so the caller is handed the screen only once it
        // shows the requested order's number.
        waitUntil(() -> orderNo(orderId).equals(text(detail, R.id.order_num)));
        return detail;
    }

    private static OrderSubmitActivity submitScreen() throws Exception {
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        MainActivity main = signedIn().get();
        // Adding to the cart only works after both the product widget is shown and the home
        // fragment's cart has loaded. Clicking earlier could be lost.
        waitUntil(() -> find(main.findViewById(R.id.home_display), AddWidget.class) != null
                && cartLoaded(main.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_0")));
        AddWidget widget = (AddWidget) find(main.findViewById(R.id.home_display), AddWidget.class);
        // Child 2 of `AddWidget` is the control that adds one unit; the server count is then
        // expected to go from 0 to 1.
        click(widget.getChildAt(2));
        waitUntil(() -> cartNum(MERCHANT, "0", "101") == 1);
        click(main, R.id.car_commit);
        OrderSubmitActivity submit = next();
        waitUntil(() -> texts(submit.getWindow().getDecorView()).contains("米粉：5.0斤"));
        return submit;
    }

    private static Fragment page(Activity activity, int status) {
        // `OrdersActivity` holds the pages under `orders_list`, while `MainActivity` holds them in
        // the fragment tagged `MAIN_TAB_1`. The lookup tries the first and falls back to the
        // second.
        Fragment orders = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.orders_list);
        if (orders == null) orders = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("MAIN_TAB_1");
        for (Fragment f : orders.getChildFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("STATUS") == status) return f;
        // No child page with the requested `STATUS` means the screen has not built it yet, and the
        // test fails here.
        throw new AssertionError("no page " + status);
    }

    private static RecyclerView list(Activity activity, int status) {
        return page(activity, status).getView().findViewById(android.R.id.list);
    }

    private static Intent started(Class<?> type) {
        Intent intent = started();
        // Checks that the intent last started targets the expected screen, so a wrong navigation
        // fails here rather than in a later cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String orderNo(String orderId) {
        try {
            // Checked exceptions are wrapped in `AssertionError` so that this lookup can run
            // inside the lambdas given to `waitUntil`.
            return call(MERCHANT, "order/findOrderDetail", "orderId", orderId).getAsJsonObject("data").get("orderNo").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** An unpaid purchase order made through the server's own calls, from an emptied cart. */
    private static String unpaidOrder() throws Exception {
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        return unpaidOrder(MERCHANT);
    }
}
