/*
 * Plays the deliveryman's jobs and the screens around them by signing seeded accounts into the app
 * against the test server. Many tests first change batch 52 through direct server posts (accepted
 * with updateBatchState, picked up with deliveryTakeOrder), so screens must show a state they did
 * not cause. Map tests place the device through the noodle.lat and noodle.lng system properties,
 * cleared after each test, read the Baidu map's markers and icons by reflection, and turn marker
 * taps into screen points through the map's toScreen method. Shared steps home, act and pick sign
 * in, confirm a button's question, or set a date wheel.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lzy.okgo.OkGo;
import com.zr.noodle.activity.DeliveryOrderDetailsActivity;
import com.zr.noodle.activity.DeliveryPathActivity;
import com.zr.noodle.activity.DeliveryProgressAcitvity;
import com.zr.noodle.activity.MyApplication;
import com.zr.noodle.activity.OrderDetailActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.zr.noodle.bean.PushMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * A screen 3000dp tall lets lists lay out more rows at once, so texts() can see rows a phone-sized
 * screen would leave offscreen.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class DeliverymanJobsTest extends AppTestBase {
    @After
    public void defaultLocation() {
        System.clearProperty("noodle.lat");
        System.clearProperty("noodle.lng");
    }

    @Test
    public void homeShowsHeadAndWork() throws Exception {
        Activity main = home();
        String home = texts(main.getWindow().getDecorView());
        // Seed data: the home screen lists batches 52 and 53 and append order 66, but not batch
        // 51, asserted absent below.
        for (String s : new String[]{"李师傅", "车牌号：桂A·D1234", "请各门店及时上传食品经营许可证", "补单订单", "补单编号：66",
                "配送订单", "配送单号：52", "配送单号：53", "没有更多订单了"}) {
            assertTrue(s, home.contains(s));
        }
        assertFalse(home.contains("配送单号：51"));
        post(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
        // After the server alone changes batch 52, posting a PushMsg on the EventBus is what the
        // test expects to bring 确认取货 onto the open screen.
        EventBus.getDefault().post(new PushMsg());
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("确认取货"));
    }

    @Test
    public void acceptsBatchAndAppendOrder() {
        Activity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.deliveryman_btn_fr).getVisibility());
        // Accepts the second 立即接单 on screen; only afterwards does the button bar become visible.
        act(main, "立即接单", 1, "确定接单？", "接单成功！");
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("确认取货"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.deliveryman_btn_fr).getVisibility());
        act(main, "立即接单", 0, "确定接单？", "接单成功！");
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("待取货"));
        // After accepting the first remaining one too, exactly one visible 立即接单 is left.
        assertEquals(1, views(root(main), "立即接单").size());
    }

    @Test
    public void confirmsPickup() {
        Activity main = home();
        act(main, "立即接单", 1, "确定接单？", "接单成功！");
        // Waits until exactly one 确认取货 shows, so index 0 is that batch's button.
        waitUntil(() -> views(root(main), "确认取货").size() == 1);
        act(main, "确认取货", 0, "确定已取货？", "确认成功！");
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("订单编号：64"));
        String home = texts(main.getWindow().getDecorView());
        // Confirming pickup puts orders 63 and 64 into delivery with progress 0/2 and one 确认送达
        // button per order.
        assertTrue(home.contains("配送中") && home.contains("订单编号：63") && home.contains("已完成进度(0/2)"));
        assertEquals(2, views(root(main), "确认送达").size());
    }

    @Test
    public void marksOrderDeliveredFromHome() throws Exception {
        post(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
        // Batch 52 is accepted then picked up on the server, so home opens in delivery; delivering
        // one order leaves one button and progress 1/2.
        post(DELIVERYMAN, "order/deliveryTakeOrder", "batchId", "52");
        Activity main = home();
        act(main, "确认送达", 0, "确定已送达？", "确认成功！");
        waitUntil(() -> views(root(main), "确认送达").size() == 1);
        assertTrue(texts(main.getWindow().getDecorView()).contains("已完成进度(1/2)"));
    }

    @Test
    public void marksOrderDeliveredOnMap() throws Exception {
        DeliveryPathActivity path = routeMap();
        click(path, R.id.confirm_btn);
        confirm("确认送达?");
        waitUntil(() -> "已送达".equals(text(path, R.id.confirm_btn)));
        // The delivered order's button reads 已送达 and is disabled, and its marker's bitmap is
        // compared pixel by pixel with the gray icon.
        assertFalse(path.findViewById(R.id.confirm_btn).isEnabled());
        assertTrue(icon(marker(path, 0).getIcon()).sameAs(icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_graysit))));
        assertTrue(post(DELIVERYMAN, "order/findOrderByBatchId", "batchId", "52").contains("\"deliveryIsEnd\":1"));
    }

    @Test
    public void navigatesToStock() {
        Activity main = home();
        // Drops queued starts so the next started intent read is the one the navigation icon asked
        // for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = views(root(main), "配送单号：52").get(0);
        // Climbs from the text view to the row, the child whose parent is the RecyclerView, so the
        // row's nav_img is found.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.nav_img));
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The geo URI carries the stock's coordinates both as map centre and as query point; the
        // label follows "(".
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("geo:22.8601,108.2742?q=22.8601,108.2742("));
    }

    @Test
    public void routeMapShowsOrdersAndSelectsByMarker() throws Exception {
        DeliveryPathActivity path = routeMap();
        assertEquals("老友粉店(民族大道店)", text(path, R.id.merchant_name));
        waitUntil(() -> marker(path, -1) != null);
        // The own-position marker (index -1) appears once located; its longitude matches the
        // 108.3400 set in routeMap.
        assertEquals(108.34, marker(path, -1).getPosition().longitude, 1e-9);
        // Three markers: own position plus one per order of the batch.
        assertEquals(3, markers(path).size());
        tap(path, marker(path, 1));
        assertEquals("桂林米粉王(朝阳店)", text(path, R.id.merchant_name));
        assertTrue(texts(path.findViewById(R.id.product_display)).contains("干切粉"));
        tap(path, marker(path, -1));
        // Tapping the own-position marker leaves the selected order unchanged.
        assertEquals("桂林米粉王(朝阳店)", text(path, R.id.merchant_name));
    }

    @Test
    public void merchantWatchesDeliveryman() throws Exception {
        DeliveryProgressAcitvity progress = liveView().get();
        String screen = texts(progress.getWindow().getDecorView());
        // The screen opens with the distance in km, the deliveryman's name and no orders delivered
        // yet.
        assertTrue(screen, screen.startsWith("距离约1.8km\n李师傅\n已送0单"));
        post(DELIVERYMAN, "order/deliveryOrderIsEnd", "orderId", "63");
        // Advancing five seconds lets the live view ask the server again and pick up order 63
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> "已送1单".equals(text(progress, R.id.progress_count)));
        click(progress, R.id.progress_btn);
        OrderDetailActivity detail = next();
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("订单配送中"));
        // The order number shows as eight digits followed by 63.
        assertTrue(texts(detail.getWindow().getDecorView()).matches("(?s).*订单编号：\n\\d{8}63\n.*"));
    }

    @Test
    public void leavingTheLiveViewWhileItPollsIsSafe() {
        ActivityController<DeliveryProgressAcitvity> live = liveView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Destroyed while requests may still be under way.
        live.pause().stop().destroy();
        // Waits until the app's OkHttp client has no running calls, then idles once more so any
        // late reply is handled against the destroyed screen; the test passes only if neither step
        // throws.
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A merchant opens the live view of the deliveryman bringing his order (batch 52, picked up). */
    private static ActivityController<DeliveryProgressAcitvity> liveView() {
        try {
            // Accepted and picked up on the server, so the merchant's order shows the 配送进度 entry.
            post(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
            post(DELIVERYMAN, "order/deliveryTakeOrder", "batchId", "52");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Activity main = tab(signIn(MERCHANT), 1);
        // Located after sign-in, before the live view opens, so it has a position to measure from.
        locatedAt("22.8170", "108.3660");
        waitUntil(() -> !views(root(main), "配送进度").isEmpty());
        tap(views(root(main), "配送进度").get(0));
        // Built from the requested intent instead of next() so the controller is kept and the test
        // can drive the lifecycle.
        ActivityController<DeliveryProgressAcitvity> live = Robolectric.buildActivity(DeliveryProgressAcitvity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waits for the delivered count to be filled in, so callers see a loaded screen.
        waitUntil(() -> text(live.get(), R.id.progress_count).length() > 0);
        return live;
    }

    @Test
    public void historyByDate() {
        Activity main = tab(home(), 1);
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("配送单号：51"));
        String list = texts(main.findViewById(R.id.order_display));
        // Newest batch first (52 above 51); batch 53 is not listed.
        assertTrue(list.indexOf("配送单号：52") < list.indexOf("配送单号：51") && !list.contains("配送单号：53"));
        // Completion times show a real date, not one at the 1970 epoch.
        assertTrue(list.contains("完成时间：") && !list.contains("1970"));
        pick(main, R.id.end_date_li, 0, 2020);
        // Setting the end year before the start gives this toast and leaves the list as it was.
        toast("开始时间不能大于下班时间");
        assertTrue(texts(main.findViewById(R.id.order_display)).contains("配送单号：51"));
        pick(main, R.id.start_date_li, 0, 2020);
        pick(main, R.id.start_date_li, 1, 1);
        pick(main, R.id.end_date_li, 0, 2020);
        // With both years set to 2020 and the start month set to 1, no orders match.
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("暂无订单"));
    }

    @Test
    public void pastBatchDetail() {
        Activity main = tab(home(), 1);
        waitUntil(() -> !views(root(main), "查看详情").isEmpty());
        tap(views(root(main), "查看详情").get(0));
        DeliveryOrderDetailsActivity detail = next();
        // Waits for a merchant name so the whole batch detail has loaded before its text is read.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("桂林米粉王(朝阳店)"));
        String screen = texts(detail.getWindow().getDecorView());
        for (String s : new String[]{"订单编号：51", "已完成", "南宁鲜粉食品厂", "已完进度(2/2)", "鲜切米粉", "老友粉店(民族大道店)"}) {
            assertTrue(s, screen.contains(s));
        }
        click(detail, R.id.order_manufacturers);
        // The factory entry opens a geo URI at the same stock coordinates as on the home screen.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("geo:22.8601,108.2742?"));
    }

    @Test
    public void mineTabOfDeliveryman() {
        Activity main = tab(home(), 2);
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("车牌号：桂A·D1234 工号：PS001"));
        String mine = texts(main.getWindow().getDecorView());
        assertTrue(mine.contains("李师傅\n") && mine.contains("860.00\n已提现：\n500.00\n我的积分\n150.00\n已使用：\n30.00"));
        // Factory and depot entries are hidden for a deliveryman; the message dot shows.
        assertFalse(mine.contains("我的对账") || mine.contains("人员管理") || mine.contains("采购记录"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_msg_dot).getVisibility());
    }

    @Test
    public void mineTabOfFactoryAndDepot() {
        Activity factory = tab(signIn(FACTORY), 2);
        waitUntil(() -> texts(factory.getWindow().getDecorView()).contains("账号：13800000001"));
        String mine = texts(factory.getWindow().getDecorView());
        // The factory sees 我的对账 and 人员管理 but not 采购记录; the depot sees 采购记录 and 人员管理 but not 我的对账.
        assertTrue(mine.contains("南宁鲜粉食品厂\n") && mine.contains("3560.50") && mine.contains("我的对账\n人员管理"));
        assertFalse(mine.contains("采购记录"));
        Activity depot = tab(signIn(DEPOT), 2);
        waitUntil(() -> texts(depot.getWindow().getDecorView()).contains("账号：13800000002"));
        mine = texts(depot.getWindow().getDecorView());
        assertTrue(mine.contains("青秀区补货仓\n") && mine.contains("采购记录\n人员管理"));
        assertFalse(mine.contains("我的对账"));
    }

    @Test
    public void acceptingABatchTakenMeanwhileShowsServerMessage() throws Exception {
        Activity main = home();
        // The server marks batch 52 taken while the screen still offers it, so accepting shows the
        // server's message as a toast.
        post(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
        act(main, "立即接单", 1, "确定接单？", "该配送单已接单");
    }

    /** Opens a date picker, turns one wheel (0 year, 1 month, 2 day) to the value and confirms. */
    private static void pick(Activity main, int id, int wheel, int value) {
        click(main, id);
        // The date picker is a platform AlertDialog, not the appcompat one the confirm helper
        // casts to.
        android.app.AlertDialog d = (android.app.AlertDialog) dialog();
        // The array is a counter shared through the recursion, decremented at each NumberPicker
        // passed.
        EditText input = inputOf(d.getWindow().getDecorView(), new int[]{wheel});
        input.requestFocus();
        input.setText(String.valueOf(value));
        // The typed value is applied when the picker's text field loses focus, so focus is taken
        // and given up around setText.
        input.clearFocus();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText inputOf(View v, int[] n) {
        // NumberPickers are counted in depth-first order; the wheel-th one (from 0) yields its
        // text field.
        if (v instanceof NumberPicker && n[0]-- == 0) {
            return find(v, EditText.class);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = inputOf(((ViewGroup) v).getChildAt(i), n);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static Activity home() {
        Activity main = signIn(DELIVERYMAN);
        // Waits for the end-of-list footer so the lists have loaded before callers read them.
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("没有更多订单了"));
        return main;
    }

    private static DeliveryPathActivity routeMap() throws Exception {
        // Batch 52 must be accepted on the server before the route map can show its orders.
        post(DELIVERYMAN, "order/updateBatchState", "batchId", "52");
        Activity main = home();
        locatedAt("22.8300", "108.3400");
        click(main, R.id.deliveryman_path_programming);
        DeliveryPathActivity path = next();
        waitUntil(() -> text(path, R.id.merchant_name).length() > 0);
        return path;
    }

    /** Map and location are agreed to and allowed, and the device stands at this point. */
    private static void locatedAt(String lat, String lng) {
        // Starts the parts that wait for consent, then grants the location and network permissions
        // the map needs.
        MyApplication.getInstance().onInit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        System.setProperty("noodle.lat", lat);
        System.setProperty("noodle.lng", lng);
    }

    /** The map's markers: own position first (when fixed), then one per order. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(DeliveryPathActivity path) {
        try {
            Field f = BaiduMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            // overlays is private to BaiduMap; copied so later changes to the map do not alter the
            // returned list.
            return new ArrayList<>((List<Marker>) f.get(((MapView) path.findViewById(R.id.map)).getMap()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The marker of the order at this index, or the own position for -1. */
    private static Marker marker(DeliveryPathActivity path, int index) {
        for (Marker m : markers(path)) {
            // Markers without extra info are the own position and match index -1; order markers
            // carry their INDEX.
            if ((m.getExtraInfo() == null ? -1 : m.getExtraInfo().getInt("INDEX")) == index) {
                return m;
            }
        }
        return null;
    }

    private static Bitmap icon(BitmapDescriptor icon) {
        try {
            // Reads the descriptor's private bitmap so icons can be compared with Bitmap.sameAs.
            Field f = BitmapDescriptor.class.getDeclaredField("bitmap");
            f.setAccessible(true);
            return (Bitmap) f.get(icon);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(DeliveryPathActivity path, Marker marker) throws Exception {
        MapView map = path.findViewById(R.id.map);
        Method m = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
        m.setAccessible(true);
        // toScreen, a private map method, turns the marker's position into the point to touch.
        PointF p = (PointF) m.invoke(map.getMap(), marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // DOWN then UP 50 ms later at the same point reads as a tap; idling afterwards lets the
        // map's click handling run.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the index-th visible button with this text, accepts the question and waits for the toast. */
    private static void act(Activity activity, String button, int index, String question, String toast) {
        // index counts visible views with exactly this text, in depth-first order.
        click(views(root(activity), button).get(index));
        confirm(question);
        toast(toast);
    }
}
