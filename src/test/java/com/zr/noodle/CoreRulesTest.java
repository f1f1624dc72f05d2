/*
 * Drives real app classes under Robolectric to check behaviour the screens depend on. One test
 * serves reply codes from a throwaway loopback HttpServer and checks which callback each code
 * reaches and with what message. Others page the staff list against the test server, sign in and
 * out to check the saved accounts, build cart widgets directly from a themed context, and call the
 * formatting utilities. The private reply helper turns an asynchronous OkGo call into a string by
 * polling the main looper. The field helpers read private state by reflection.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;
import com.zr.noodle.bean.Cart;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.RefreshViewCallBack;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.DateTimeUtils;
import com.zr.noodle.utils.Utils;
import com.zr.noodle.view.AmountView;
import com.zr.noodle.view.PriceTextView;
import com.zr.noodle.view.ShopCarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

/** Rules the jobs rest on: reply codes, list paging, saved accounts, cart bar views, formats. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void replyCodesReachSuccessOrErrorWithTheirMessage() throws Exception {
        // One-element array so the handler, which runs on the HttpServer's own thread, can hand
        // the received accessToken header back to the test.
        String[] token = new String[1];
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/", ex -> {
            token[0] = ex.getRequestHeaders().getFirst("accessToken");
            // substring(1) drops the leading slash, so path "/490" replies {"code":490,...}; msg
            // is always the same text, so only a code without a fixed message shows it.
            byte[] body = ("{\"code\":" + ex.getRequestURI().getPath().substring(1) + ",\"msg\":\"库存不足\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        local.start();
        try {
            // the app's own client sends every request to the stand-in; this one reaches the local server
            OkGo.getInstance().setOkHttpClient(new OkHttpClient());
            // Set before any call so the header check can see the key sent as accessToken, and
            // re-read at the end to show that error codes such as 430 and 490 left it in place.
            AppDataUtils.getInstance().setCurrentKey("k1");
            String base = "http://127.0.0.1:" + local.getAddress().getPort() + "/";
            // Codes 0, 1 and 500 reach onSuccess; 400, 430 and 490 reach onError with a fixed
            // text; 404 has none, so the server's msg is wrapped with its code.
            assertEquals("ok 1", reply(base + 1));
            assertEquals("k1", token[0]);
            assertEquals("ok 0", reply(base + 0));
            assertEquals("ok 500", reply(base + 500));
            assertEquals("请求参数错误", reply(base + 400));
            assertEquals("用户未注册", reply(base + 430));
            assertEquals("验证失败", reply(base + 490));
            assertEquals("错误代码：404，错误信息：库存不足", reply(base + 404));
            assertEquals("k1", AppDataUtils.getInstance().getCurrentKey());
        } finally {
            // In finally so a failed assertion still releases the port; 0 means stop without
            // waiting for open exchanges.
            local.stop(0);
        }
    }

    @Test
    public void staffListPagesReplaceAppendAndStopOnAShortPage() throws Exception {
        // Adds 11 staff; the counts of 12 checked below are these plus one from the seed data.
        // "139000000" + 10..20 keeps each phone eleven digits long.
        for (int i = 0; i < 11; i++) {
            post(FACTORY, "account/addUser", "phone", "139000000" + (10 + i), "nickName", "员工" + i, "pwd", "x");
        }
        AppDataUtils.getInstance().setPrivacy(true);
        Activity main = signIn(FACTORY);
        tab(main, 2);
        // The 我的 tab's views appear only after the switch, so the test waits for the staff entry
        // before clicking it.
        waitUntil(() -> main.findViewById(R.id.mine_staff) != null);
        click(main, R.id.mine_staff);
        Activity staff = next();
        RecyclerView list = staff.findViewById(android.R.id.list);
        BaseRefreshQuickAdapter<?, ?> adapter = (BaseRefreshQuickAdapter<?, ?>) list.getAdapter();
        // Read through getDeclaredField on the activity's own class, so the field must be declared
        // there and not in a superclass.
        RefreshViewCallBack<?> pager = field(staff, "mCallBack");
        waitUntil(() -> adapter.getData().size() == 10);
        // After a full first page of 10 rows the callback's page reads 2.
        assertEquals(2, pager.getPage());

        // Scrolling to the last row asks for the next page; it holds only 2 rows, so the list
        // grows to 12 and the page stays 2.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 12);
        assertEquals(2, pager.getPage());
        // A second scroll after the short page adds no rows: the footer shows its end text and the
        // count stays 12.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> texts(list).contains("没有更多数据了"));
        assertEquals(12, adapter.getData().size());

        list.scrollToPosition(0);
        // mListener is private to SwipeRefreshLayout, so that class is named as owner; calling
        // onRefresh directly skips the swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = field(staff.findViewById(R.id.display), "mListener", SwipeRefreshLayout.class);
        pull.onRefresh();
        // Refresh replaces rather than appends, giving 10 rows again; the test also waits for the
        // spinner to stop before checking the page.
        waitUntil(() -> adapter.getData().size() == 10 && !((SwipeRefreshLayout) staff.findViewById(R.id.display)).isRefreshing());
        assertEquals(2, pager.getPage());
    }

    @Test
    public void signInAgainUpdatesItsSavedAccountAndLogoutRemovesOnlyIt() {
        signIn(MERCHANT);
        // Advances the main looper five seconds so delayed work posted by this sign-in runs before
        // the next login screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        signIn(DEPOT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = signIn(MERCHANT);
        List<MemberInfo> saved = MemberDbManager.getInstance().findAll();
        // Two records, not three: signing in as the merchant again updates its record, which is
        // listed first with the current token.
        assertEquals(2, saved.size());
        assertEquals(MERCHANT, saved.get(0).getPhone());
        assertEquals(AppDataUtils.getInstance().getCurrentKey(), saved.get(0).getAccessToken());
        assertEquals(DEPOT, saved.get(1).getPhone());

        tab(main, 2);
        click(main, R.id.mine_exit);
        // Logging out asks first; accepting removes only the signed-in merchant and leaves the
        // depot account.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        saved = MemberDbManager.getInstance().findAll();
        assertEquals(1, saved.size());
        assertEquals(DEPOT, saved.get(0).getPhone());
    }

    @Test
    public void amountPriceAndCartBarShowTheirRules() {
        // Widgets are built in a context themed with AppTheme, so no activity is needed.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AmountView amount = new AmountView(context);
        List<Integer> told = new ArrayList<>();
        amount.setOnAmountChangeListener((v, n) -> told.add(n));
        // With storage 3: decreasing from the start stays at 1, three increases stop at 3, and
        // typing 12 is turned back to "3"; the listener's last value is 3 and it never hears 12.
        amount.setGoods_storage(3);
        amount.findViewById(R.id.btnDecrease).performClick();
        assertEquals(1, amount.getAmount());
        for (int i = 0; i < 3; i++) amount.findViewById(R.id.btnIncrease).performClick();
        assertEquals(3, amount.getAmount());
        ((TextView) amount.findViewById(R.id.etAmount)).setText("12");
        assertEquals("3", ((TextView) amount.findViewById(R.id.etAmount)).getText().toString());
        assertEquals(3, (int) told.get(told.size() - 1));
        assertFalse(told.contains(12));

        PriceTextView price = new PriceTextView(context);
        // Before any price the view shows "¥0.0"; a set price follows ¥ exactly as given, so
        // "12.50" keeps two decimals and "8" none.
        assertEquals("¥0.0", price.getText().toString());
        price.setPrice("12.50");
        assertEquals("¥12.50", price.getText().toString());
        price.setPrice("8");
        assertEquals("¥8", price.getText().toString());

        View screen = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        // Measured and laid out at 720 by 1280 pixels so the inflated tree has sizes, as it would
        // on screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        ShopCarView bar = find(screen, ShopCarView.class);
        bar.updateCart(new Gson().fromJson("{fenWeight:5,mianWeight:2.5,totalPrice:'12.50',items:[{cartId:'3',productNum:2},{cartId:'7',productNum:1}]}", Cart.class));
        // The badge sums productNum (2 + 1 = 3) rather than counting items; weights show one
        // decimal, and cart ids join in item order as "3,7".
        assertEquals("3", ((TextView) screen.findViewById(R.id.car_badge)).getText().toString());
        assertEquals("已选 (米粉5.0斤；米面2.5斤)", ((TextView) screen.findViewById(R.id.car_select)).getText().toString());
        assertEquals("¥12.50", ((TextView) screen.findViewById(R.id.car_price)).getText().toString());
        assertTrue(screen.findViewById(R.id.car_commit).isEnabled());
        assertEquals("3,7", bar.getCurrentCartIds());
        bar.updateCart(new Gson().fromJson("{totalPrice:'0',items:[]}", Cart.class));
        // An empty cart hides the badge while keeping its space (INVISIBLE) and disables the
        // commit button.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.car_badge).getVisibility());
        assertFalse(screen.findViewById(R.id.car_commit).isEnabled());
    }

    @Test
    public void distancesAndDatesFormatAsScreensShowThem() {
        assertEquals("850.0m", Utils.formatDistance(850));
        // 1000 itself still shows metres; 1820 becomes "1.8km", one decimal.
        assertEquals("1000.0m", Utils.formatDistance(1000));
        assertEquals("1.8km", Utils.formatDistance(1820));
        assertEquals("2018.03.12", DateTimeUtils.formatSeriveYMD("20180312"));
        // Text that is not an eight-digit date gives an empty string rather than failing.
        assertEquals("", DateTimeUtils.formatSeriveYMD("今天"));
        Calendar at = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds so dividing by 1000 gives whole seconds, the
        // unit formatTimeYMDHM takes.
        at.clear();
        at.set(2024, Calendar.MARCH, 5, 7, 8);
        assertEquals("2024.03.05 07:08", DateTimeUtils.formatTimeYMDHM(at.getTimeInMillis() / 1000));
    }

    // ---- helpers ----

    private static String reply(String url) {
        String[] out = new String[1];
        OkGo.<HttpResponse<Object>>post(url).execute(new JsonCallback<HttpResponse<Object>>() {
            @Override
            public void onSuccess(Response<HttpResponse<Object>> response) {
                // Success is recorded as "ok " plus the reply code, so tests compare codes as
                // text.
                out[0] = "ok " + response.body().code;
            }

            @Override
            public void onError(Response<HttpResponse<Object>> response) {
                // Error text is the message of the exception the callback was given, so tests see
                // exactly what a screen would show.
                out[0] = response.getException().getMessage();
            }
        });
        // waitUntil runs the main looper while polling so the callback can fire, and fails after
        // 15 seconds if neither callback sets out.
        waitUntil(() -> out[0] != null);
        return out[0];
    }

    private static <T> T field(Object target, String name) throws Exception {
        return field(target, name, target.getClass());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name, Class<?> owner) throws Exception {
        // Throws NoSuchFieldException when owner does not declare the name itself; inherited
        // fields need their declaring class passed.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }
}
