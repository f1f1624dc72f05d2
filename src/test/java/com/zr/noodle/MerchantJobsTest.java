/*
 * Robolectric UI tests for the merchant account: home banner and notices, the product list and
 * cart sheet, the append-order screen and its daily limit, order submission, addresses with the
 * map place picker, the QR code and the Mine tab. Tests set server state through call before the
 * UI steps and check both the widgets and the server's cart and order data afterwards, cancelling
 * orders they create. home signs in and waits until the six product widgets and the cart have
 * loaded, and fill replaces one cart's contents on the server and runs the pull-to-refresh
 * listener so the screen reads them again. Each AddWidget is read by child index: 0 removes a
 * unit, 1 shows the count and opens the count dialog, 2 adds a unit.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zr.noodle.activity.AddOrderActivity;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.MyApplication;
import com.zr.noodle.activity.MyQrCodeActivity;
import com.zr.noodle.activity.NewAddressActivity;
import com.zr.noodle.activity.OrderSubmitActivity;
import com.zr.noodle.activity.PoiSelectActivity;
import com.zr.noodle.activity.SelectAddressActivity;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.view.AddWidget;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Merchant jobs: home, cart, append order, addresses, map, QR code, Mine tab. */
@Config(qualifiers = "h2000dp")
public class MerchantJobsTest extends AppTestBase {
    /**
     * A second merchant, used where a test spends the daily append allowance, so the main
     * merchant's count is left alone.
     */
    private static final String OTHER = "13800000006";

    @Test
    public void homeShowsBannerAndNotices() {
        Activity main = home(MERCHANT);
        assertEquals("南宁市青秀区民族大道100号", text(main, R.id.home_address));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_msg_dot).getVisibility());
        // The banner's first child is its ViewPager; the wait ends once both banner entries are in
        // its adapter.
        waitUntil(() -> ((ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount() == 2);
        ViewFlipper notices = main.findViewById(R.id.home_notice);
        List<String> titles = new ArrayList<>();
        // Each flipper child is one notice TextView; order does not matter, only that both titles
        // are there.
        for (int i = 0; i < notices.getChildCount(); i++) titles.add(((TextView) notices.getChildAt(i)).getText().toString());
        assertTrue(titles.contains("关于端午节期间配送时间调整的通知") && titles.contains("平台新增小包装米粉"));
    }

    @Test
    public void productsAndCartSheet() throws Exception {
        Activity main = home(MERCHANT);
        // Two units of product 301 in cart type 0 show on the fourth widget; the summary gives
        // 10.0 for noodles, five per unit, and 0.0 for rice noodles.
        fill(main, R.id.home_refresh, "0", "301", "2");
        waitUntil(() -> "2".equals(text(main, R.id.car_badge)));
        assertEquals("2", count(main, R.id.home_display, 3));
        assertEquals("已选 (米粉0.0斤；米面10.0斤)", text(main, R.id.car_select));
        click(main, R.id.car_rl);
        // Clicking the cart bar must expand the bottom sheet that lists the cart.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.car_container)).getState());
        assertTrue(texts(main.findViewById(R.id.car_recyclerview)).contains("碱水面\n5斤x1袋"));
    }

    @Test
    public void addOneUnit() throws Exception {
        // Starts from an empty cart so one click leads to exactly one unit on the server and in
        // the badge.
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        Activity main = home(MERCHANT);
        click(plus(main, R.id.home_display, 0));
        waitUntil(() -> "1".equals(text(main, R.id.car_badge)));
        waitUntil(() -> cartNum(MERCHANT, "0", "101") == 1);
        // One unit of product 101 adds 5.0 to the rice-noodle total.
        assertEquals("已选 (米粉5.0斤；米面0.0斤)", text(main, R.id.car_select));
    }

    @Test
    public void refusedAddRollsBackAndOffersOrders() throws Exception {
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        // The unpaid order makes the server refuse additions; the finally block cancels it so
        // other tests can add again.
        String orderId = unpaidOrder(MERCHANT);
        try {
            FragmentActivity main = (FragmentActivity) home(MERCHANT);
            AddWidget widget = widgets(main.findViewById(R.id.home_display)).get(0);
            click(widget.getChildAt(2));
            View dialog = waitDialog(main, "EMPTY");
            assertTrue(texts(dialog).contains("您有一笔待支付的采购单"));
            // The refused add must roll the shown count back to 0, and the server cart stays empty
            // for that product.
            waitUntil(() -> "0".equals(count(main, R.id.home_display, 0)));
            assertEquals(0, cartNum(MERCHANT, "0", "101"));
            click(dialog.findViewById(R.id.dialog_left));
            // The dialog's left button restarts MainActivity; newIntent delivers that to the
            // running screen, which must then show tab 1.
            newIntent(main);
            waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_1") != null
                    && main.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_1").isVisible());
        } finally {
            call(MERCHANT, "order/cancelOrder", "orderId", orderId);
        }
    }

    @Test
    public void beforeCartLoadsAsksToWait() throws Exception {
        call(MERCHANT, "cart/clearCart", "cartType", "0");
        call(MERCHANT, "cart/clearCart", "cartType", "1");
        Activity main = home(MERCHANT);
        Object home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MAIN_TAB_0");
        set(home, "mCart", null);
        AddWidget widget = widgets(main.findViewById(R.id.home_display)).get(1);
        click(widget.getChildAt(2));
        toast("请稍后...");
        waitUntil(() -> "0".equals(count(main, R.id.home_display, 1)));

        AddOrderActivity add = appendScreen(main);
        set(add, "mCart", null);
        widget = widgets(add.findViewById(R.id.add_display)).get(0);
        // Clears the earlier toast so the check below can only pass on a new one from the append
        // screen.
        ShadowToast.reset();
        click(widget.getChildAt(2));
        toast("请稍后...");
        waitUntil(() -> "0".equals(count(add, R.id.add_display, 0)));
    }

    @Test
    public void removeOneUnit() throws Exception {
        Activity main = home(MERCHANT);
        // Product 102 is the second widget; two units are put in before one is removed.
        fill(main, R.id.home_refresh, "0", "102", "2");
        waitUntil(() -> "2".equals(text(main, R.id.car_badge)));
        AddWidget widget = widgets(main.findViewById(R.id.home_display)).get(1);
        click(widget.getChildAt(0));
        waitUntil(() -> cartNum(MERCHANT, "0", "102") == 1);
        assertEquals("1", text(main, R.id.car_badge));
        // One remaining unit of product 102 counts 10.0 toward rice noodles.
        assertEquals("已选 (米粉10.0斤；米面0.0斤)", text(main, R.id.car_select));
    }

    @Test
    public void typeAQuantity() throws Exception {
        FragmentActivity main = (FragmentActivity) home(MERCHANT);
        fill(main, R.id.home_refresh, "0", "101", "2");
        // Both the badge and the widget count are awaited, since the count dialog starts from the
        // widget's value.
        waitUntil(() -> "2".equals(text(main, R.id.car_badge)) && "2".equals(count(main, R.id.home_display, 0)));
        click(widgets(main.findViewById(R.id.home_display)).get(0).getChildAt(1));
        View dialog = waitDialog(main, "COUNT");
        // For 2 units the dialog totals 10.0; typing 6 updates it live to 30.0, that is 6 × 5.
        assertEquals("10.0斤", ((TextView) dialog.findViewById(R.id.count_total)).getText().toString());
        TextView amount = dialog.findViewById(R.id.etAmount);
        amount.setText("0");
        click(dialog.findViewById(R.id.count_commit));
        // Zero is refused, and the cart keeps its old amount.
        toast("数量不能小于0");
        amount.setText("6");
        assertEquals("30.0斤", ((TextView) dialog.findViewById(R.id.count_total)).getText().toString());
        click(dialog.findViewById(R.id.count_commit));
        waitUntil(() -> cartNum(MERCHANT, "0", "101") == 6);
        assertEquals("6", text(main, R.id.car_badge));
    }

    @Test
    public void emptyTheCart() throws Exception {
        Activity main = home(MERCHANT);
        fill(main, R.id.home_refresh, "0", "201", "3");
        waitUntil(() -> "3".equals(text(main, R.id.car_badge)));
        click(main, R.id.car_rl);
        click(main, R.id.car_delete);
        AlertDialog dialog = (AlertDialog) dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定清空该购物车？"));
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // After clearing, the badge is hidden, the totals drop to 0.0, the sheet collapses and the
        // server cart holds no items.
        waitUntil(() -> main.findViewById(R.id.car_badge).getVisibility() != View.VISIBLE);
        assertEquals("已选 (米粉0.0斤；米面0.0斤)", text(main, R.id.car_select));
        assertEquals("0", count(main, R.id.home_display, 2));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(main.findViewById(R.id.car_container)).getState());
        assertEquals(0, call(MERCHANT, "cart/cartList", "cartType", "0").getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void appendOrderScreen() throws Exception {
        AddOrderActivity add = appendScreen(home(MERCHANT));
        // Puts one unit of product 401 in cart type 1, which is the append cart.
        fill(add, R.id.add_refresh, "1", "401", "1");
        waitUntil(() -> "1".equals(text(add, R.id.car_badge)));
        String shown = texts(add.findViewById(R.id.add_display));
        // The append screen lists only some products, so one home product must be absent.
        assertTrue(shown.contains("鲜切米粉") && shown.contains("碱水面") && !shown.contains("干切粉"));
        click(plus(add, R.id.add_display, 0));
        waitUntil(() -> cartNum(MERCHANT, "1", "101") == 1);
        // The badge counts both carts' worth here: the 401 unit plus the 101 unit just added,
        // giving 2.
        assertEquals("2", text(add, R.id.car_badge));
    }

    @Test
    public void appendLimitsShowTheirDialogs() throws Exception {
        // Three paid append orders in one day use up the allowance the dialog states, so the next
        // add is refused.
        for (int i = 0; i < 3; i++) {
            call(OTHER, "cart/addCart", "productId", "301", "num", "1", "cartType", "1");
            server.markPaid(createOrder(OTHER, "1"));
        }
        AddOrderActivity add = appendScreen(home(OTHER));
        click(plus(add, R.id.add_display, 0));
        View dialog = waitDialog(add, "EMPTY");
        assertTrue(texts(dialog).contains("今日补单次数已用完\n商户每日可享有3次补单次数"));
        // The refused add leaves the append cart empty for product 101.
        assertEquals(0, cartNum(OTHER, "1", "101"));
    }

    @Test
    public void submitTheAppendOrder() throws Exception {
        AddOrderActivity add = appendScreen(home(MERCHANT));
        fill(add, R.id.add_refresh, "1", "302", "2");
        waitUntil(() -> "2".equals(text(add, R.id.car_badge)));
        click(add, R.id.car_commit);
        OrderSubmitActivity submit = next();
        // Two units of 302 give 20.0 for noodles, ten per unit; the wait ensures the summary has
        // loaded before submitting.
        waitUntil(() -> texts(submit.getWindow().getDecorView()).contains("米面：20.0斤"));
        assertEquals("1小时内", text(submit, R.id.order_time_sel));
        click(submit, R.id.order_commit);
        // Submitting starts the orders screen on tab 1.
        Intent toOrders = started();
        assertEquals(1, toOrders.getIntExtra("TAB", -1));
        JsonObject order = call(MERCHANT, "order/findOrders", "orderState", "10").getAsJsonArray("data").get(0).getAsJsonObject();
        // The order is cancelled before the assertions, so a failing check still leaves no open
        // order behind.
        call(MERCHANT, "order/cancelOrder", "orderId", order.get("orderId").getAsString());
        assertEquals(1, order.get("orderType").getAsInt());
        // Two units of product 302 priced at 42.0 in all.
        assertEquals(42.0, order.get("orderPrice").getAsDouble(), 0.001);
    }

    @Test
    public void listAndSearchAddresses() {
        SelectAddressActivity list = addresses();
        waitUntil(() -> texts(list.findViewById(R.id.address_display)).contains("王小明"));
        search(list, "不存在的地址");
        // A keyword with no match shows the list's empty text.
        waitUntil(() -> texts(list.findViewById(R.id.emptyView)).contains("暂没有添加补单地址～"));
        search(list, "老友粉店");
        // Matching rows show the region and street joined into one line.
        waitUntil(() -> texts(list.findViewById(R.id.address_display)).contains("广西壮族自治区南宁市青秀区民族大道100号老友粉店后门"));
    }

    @Test
    public void addAnAddressWithMapPlace() {
        SelectAddressActivity list = addresses();
        click(list, R.id.address_new);
        NewAddressActivity form = next();
        click(form, R.id.address_commit);
        // Submitting an empty form is refused with the contact-name toast first.
        toast("请填写联系人姓名");
        type(form, R.id.address_name, "李四");
        type(form, R.id.address_phone, "13900000001");
        click(form, R.id.address_areall);
        // mapScreen grants the location and network permissions before the map screen is taken.
        PoiSelectActivity map = mapScreen();
        RecyclerView nearby = map.findViewById(R.id.address_list);
        // Waits for nearby places to load and the progress bar to hide, so the first row is a real
        // result.
        waitUntil(() -> nearby.getChildCount() > 0 && map.findViewById(R.id.address_progress).getVisibility() == View.GONE);
        String place = ((TextView) nearby.getChildAt(0).findViewById(R.id.add_des)).getText().toString();
        tap(nearby, nearby.getChildAt(0));
        // Returns the chosen place to the form; the area and detail fields then come from that
        // place.
        back(map, form);
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.address_area));
        assertEquals(place, text(form, R.id.address_detail));
        click(form, R.id.address_commit);
        toast("添加成功");
        // After the form reports success, its result goes back to the list, which then shows the
        // new contact.
        back(form, list);
        waitUntil(() -> texts(list.findViewById(R.id.address_display)).contains("李四"));
    }

    @Test
    public void editAnAddress() {
        SelectAddressActivity list = addresses();
        RecyclerView rows = list.findViewById(R.id.address_display);
        waitUntil(() -> find(rows, "王小明") != null);
        // Tapping the row's edit button opens the form filled with the address, titled for
        // editing.
        tap(rows, row(rows, "王小明").findViewById(R.id.address_edit));
        NewAddressActivity form = next();
        assertEquals("编辑补单地址", text(form, R.id.title_name));
        assertEquals("广西壮族自治区南宁市青秀区", text(form, R.id.address_area));
        type(form, R.id.address_detail, "");
        click(form, R.id.address_commit);
        // An empty detail field is refused with its own toast.
        toast("请填写详细地址");
        type(form, R.id.address_detail, "民族大道100号正门");
        click(form, R.id.address_commit);
        toast("修改成功");
        back(form, list);
        waitUntil(() -> texts(rows).contains("广西壮族自治区南宁市青秀区民族大道100号正门"));
    }

    @Test
    public void deleteAnAddress() throws Exception {
        // Adds a fresh address through the server, so deleting it leaves the seeded addresses in
        // place.
        call(MERCHANT, "userAddress/addAddress", "receiver", "赵六", "phone", "13900000009", "mergerName", "广西壮族自治区/南宁市/西乡塘区",
                "address", "大学路1号", "latitude", "22.8", "longitude", "108.3");
        SelectAddressActivity list = addresses();
        RecyclerView rows = list.findViewById(R.id.address_display);
        waitUntil(() -> find(rows, "赵六") != null);
        tap(rows, row(rows, "赵六").findViewById(R.id.address_delete));
        AlertDialog dialog = (AlertDialog) dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定删除该地址?"));
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        waitUntil(() -> find(rows, "赵六") == null);
        // After deletion, listing by that name must no longer answer with code 1.
        assertFalse(call(MERCHANT, "userAddress/listAddress", "keyword", "赵六").get("code").getAsInt() == 1);
    }

    @Test
    public void searchAPlaceOnTheMap() {
        SelectAddressActivity list = addresses();
        click(list, R.id.address_new);
        NewAddressActivity form = next();
        click(form, R.id.address_areall);
        PoiSelectActivity map = mapScreen();
        // The search only starts once the map screen has shown its city.
        waitUntil(() -> "杭州市".equals(text(map, R.id.address_city)));
        click(map, R.id.address_search_txt);
        type(map, R.id.address_search, "没有这个地方");
        // A keyword with no results gives a toast.
        toast("抱歉，未找到结果");
        type(map, R.id.address_search, "面馆");
        RecyclerView found = map.findViewById(R.id.address_result);
        waitUntil(() -> find(found, "奎元馆面馆") != null);
        // Picking a search result fills the form's area and detail fields from that place.
        tap(found, row(found, "奎元馆面馆"));
        back(map, form);
        assertEquals("浙江省 杭州市 上城区", text(form, R.id.address_area));
        assertEquals("浙江省杭州市上城区解放路154号", text(form, R.id.address_detail));
    }

    @Test
    public void myQrCode() throws Exception {
        Activity main = home(MERCHANT);
        click(mine(main).findViewById(R.id.mine_qr_record));
        MyQrCodeActivity qr = next();
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.iv_bg_qr_code)).getDrawable() != null);
        // mDataStr and bitmap are read directly from the screen's fields.
        assertEquals("noodle://merchant?userId=4&phone=13800000004", qr.mDataStr);
        Bitmap shown = qr.bitmap;
        // Copies the shown bitmap's ARGB pixels so ZXing can decode them.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)));
        // Decoding the image must give back the same string, proving the picture really encodes
        // it.
        assertEquals(qr.mDataStr, new QRCodeReader().decode(read).getText());
    }

    @Test
    public void mineTab() {
        Activity main = home(MERCHANT);
        View mine = mine(main);
        waitUntil(() -> "老友粉店(民族大道店)".equals(((TextView) mine.findViewById(R.id.home_name)).getText().toString()));
        assertEquals("南宁市青秀区民族大道100号", ((TextView) mine.findViewById(R.id.home_address)).getText().toString());
        // The unpaid count is hidden while the to-receive count shows 2.
        assertEquals(View.GONE, mine.findViewById(R.id.mine_order_pay_count).getVisibility());
        assertEquals("2", ((TextView) mine.findViewById(R.id.mine_order_receive_count)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.home_msg_dot).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_no_licence).getVisibility());
    }

    // ---- helpers ----

    private static Activity home(String phone) {
        // Sets the privacy flag and the earlier-agreement state, then runs the application's
        // onInit again before signing in.
        AppDataUtils.getInstance().setPrivacy(true);
        agreedBefore();
        MyApplication.getInstance().onInit();
        Activity main = signIn(phone);
        assertTrue(main instanceof MainActivity);
        // Waits for the store name, all six product widgets and a loaded cart on the home
        // fragment, since tests index widgets and depend on the cart being present.
        waitUntil(() -> !text(main, R.id.home_name).isEmpty() && widgets(main.findViewById(R.id.home_display)).size() == 6
                && cartLoaded(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MAIN_TAB_0")));
        return main;
    }

    private static AddOrderActivity appendScreen(Activity main) {
        click(main, R.id.home_new_order);
        AddOrderActivity add = next();
        // The append screen is ready once its five widgets show and its cart has loaded.
        waitUntil(() -> widgets(add.findViewById(R.id.add_display)).size() == 5 && cartLoaded(add));
        return add;
    }

    private static View mine(Activity main) {
        tab(main, 2);
        // The Mine fragment is found by tag after switching to tab 2.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MAIN_TAB_2").getView();
    }

    private static SelectAddressActivity addresses() {
        Activity main = home(MERCHANT);
        click(mine(main).findViewById(R.id.mine_address));
        return next();
    }

    private static PoiSelectActivity mapScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        return next();
    }

    private static void search(SelectAddressActivity list, String keyword) {
        TextView box = list.findViewById(R.id.title_search);
        box.setText(keyword);
        // Sends the keyboard's search action to the box, which runs the list's search as the key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View plus(Activity activity, int list, int index) {
        return widgets(activity.findViewById(list)).get(index).getChildAt(2);
    }

    private static String count(Activity activity, int list, int index) {
        return ((TextView) widgets(activity.findViewById(list)).get(index).getChildAt(1)).getText().toString();
    }

    private static List<AddWidget> widgets(View root) {
        List<AddWidget> out = new ArrayList<>();
        // An AddWidget is collected without looking inside it; the recursion keeps layout order,
        // so list indexes follow the display order.
        if (root instanceof AddWidget) out.add((AddWidget) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(widgets(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // returnTo takes the receiving screen first, so the arguments are swapped here.
        returnTo(to, from);
        waitUntil(() -> true);
    }

    private static View waitDialog(FragmentActivity activity, String tag) {
        // A dialog fragment's dialog only exists after it is created, so both the fragment and its
        // dialog are awaited.
        waitUntil(() -> findTag(activity, tag) != null && findTag(activity, tag).getDialog() != null);
        return findTag(activity, tag).getDialog().getWindow().getDecorView();
    }

    private static androidx.fragment.app.DialogFragment findTag(FragmentActivity activity, String tag) {
        // Dialog fragments may sit in a fragment's child manager, so each top fragment is searched
        // before the activity's own manager.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment d = f.getChildFragmentManager().findFragmentByTag(tag);
            if (d != null) return (androidx.fragment.app.DialogFragment) d;
        }
        return (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** MainActivity is singleTask: a start reaches the running one through onNewIntent. */
    private static void newIntent(Activity main) {
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the started intent to the running MainActivity as onNewIntent, after checking
        // it targets that class.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        waitUntil(() -> true);
    }

    /** Puts only this product in the cart (through the server), then the user pulls the screen down to reload. */
    private static void fill(Activity activity, int refresh, String type, String productId, String num) throws Exception {
        call(MERCHANT, "cart/clearCart", "cartType", type);
        call(MERCHANT, "cart/addCart", "productId", productId, "num", num, "cartType", type);
        SwipeRefreshLayout pull = activity.findViewById(refresh);
        // setRefreshing(true) does not call the refresh listener, so the private mListener is read
        // by reflection and called as a pull-down would.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(pull)).onRefresh();
        // The screen clears the refreshing flag once its reload finishes, which ends the wait.
        waitUntil(() -> !pull.isRefreshing());
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // getDeclaredField only sees fields declared on the object's own class, not on its
        // superclasses.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
