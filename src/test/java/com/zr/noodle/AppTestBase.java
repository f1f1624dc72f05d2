package com.zr.noodle;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.agility.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.zr.noodle.activity.LoginActivity;
import com.zr.noodle.activity.MyApplication;
import com.zr.noodle.activity.SplashActivity;
import com.zr.noodle.db.MemberDbManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import noodle.server.NoodleServer;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the app under Robolectric against the server stand-in on loopback, with the server setting
 * pointing at it. Each test class gets the stand-in fresh from its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String FACTORY = "13800000001";
    protected static final String DEPOT = "13800000002";
    protected static final String DELIVERYMAN = "13800000003";
    protected static final String MERCHANT = "13800000004";
    protected static final String PASSWORD = "123456";

    protected static NoodleServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = NoodleServer.start(0);
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Every test starts from the seed data, on the port the app was pointed at. */
    @Before
    public void freshServer() throws Exception {
        int port = server.port();
        server.stop();
        server = NoodleServer.start(port);
    }

    /** Singletons outlive a test in Robolectric's sandbox: start each test with fresh ones. */
    @Before
    public void freshSingletons() throws Exception {
        clearStatic(MemberDbManager.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        Field cache = com.lzy.okgo.request.base.Request.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Calls and image loads still under way when a test ends would otherwise answer into the next test's app. */
    @After
    public void dropPendingWork() {
        synchronized (OkGo.getInstance().pendingCalls) {
            for (Call call : OkGo.getInstance().pendingCalls) call.cancel();
        }
        Glide.tearDown();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * The privacy terms were agreed on an earlier launch, and the intro was seen: as on that launch,
     * the SDKs that wait for consent are started.
     */
    protected static void agreedBefore() {
        SPUtils.getInstance("basic").put("ISAGREE", true);
        SPUtils.getInstance("basic").put("ISFIRST", false);
        MyApplication.getInstance().onInit();
    }

    /** Lets the main thread run, as a device would, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the next start the app asks for; returns its intent. */
    protected static Intent started() {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the next screen the app starts, and opens it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() {
        Intent intent = started();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in on the login screen with phone and password; returns the screen it leads to. */
    protected static <T extends Activity> T signIn(String phone) {
        agreedBefore();
        login(phone, PASSWORD);
        return next();
    }

    /** Signs in on the login screen, terms ticked; the caller follows the result. */
    protected static LoginActivity login(String phone, String psw) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_psw, psw);
        ((CheckBox) login.findViewById(R.id.login_chk)).setChecked(true);
        click(login, R.id.login_confirm);
        return login;
    }

    /** Starts the app from its launcher screen and follows it past the splash's two seconds. */
    protected static <T extends Activity> T launch() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next();
    }

    /** Taps a tab of the main screen; returns the screen. */
    protected static <T extends Activity> T tab(T main, int index) {
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(index));
        return main;
    }

    /** Signs in, opens the 我的 tab and taps the given entry there. */
    protected static <T extends Activity> T fromMine(String phone, int entry) {
        click(tab(signIn(phone), 2), entry);
        return next();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the toast shows the given text. */
    protected static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A button of either kind of AlertDialog. */
    protected static View button(Dialog d, int which) {
        return d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which);
    }

    /** Checks the shown dialog asks the question, and accepts it. */
    protected static void confirm(String question) {
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(question));
        click(d.getButton(Dialog.BUTTON_POSITIVE));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Taps a row (or a view inside it) of a RecyclerView, as a finger would. */
    protected static void tap(RecyclerView list, View target) {
        int[] a = new int[2], b = new int[2];
        target.getLocationOnScreen(a);
        list.getLocationOnScreen(b);
        float x = a[0] - b[0] + target.getWidth() / 2f, y = a[1] - b[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view in the list that holds it. */
    protected static void tap(View target) {
        View list = (View) target.getParent();
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        tap((RecyclerView) list, target);
    }

    /** The first view under root that is of the given class or reads exactly the given text. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), what);
                if (v != null) return (T) v;
            }
        return null;
    }

    /** The list row holding the text. */
    protected static View row(RecyclerView list, String text) {
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The shown text views under root reading exactly the text. */
    protected static List<TextView> views(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** The whole window of a screen. */
    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Every text the screen shows. */
    protected static String page(Activity a) {
        return texts(root(a));
    }

    /** Waits until the screen shows the text. */
    protected static void see(Activity a, String text) {
        waitUntil(() -> page(a).contains(text));
    }

    /** Every text shown under a view, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Posts a form to the server stand-in, as the given user when not null (signed in through its login); returns the reply. */
    protected static String post(String phone, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url(server.baseUrl() + "/xsx/apiApp/v1.0/" + path).post(form.build());
        if (phone != null) req.header("accessToken", call(null, "account/free/login", "phone", phone,
                "pwd", "e10adc3949ba59abbe56e057f20f883e").getAsJsonObject("data").get("accessToken").getAsString());
        try (okhttp3.Response res = new OkHttpClient().newCall(req.build()).execute()) {
            return res.body().string();
        }
    }

    /** The same, its reply read as JSON. */
    protected static JsonObject call(String phone, String path, String... kv) throws Exception {
        return JsonParser.parseString(post(phone, path, kv)).getAsJsonObject();
    }

    /** How many of the product the user's cart of this type holds, as the server says. */
    protected static int cartNum(String phone, String type, String productId) {
        try {
            for (JsonElement e : call(phone, "cart/cartList", "cartType", type).getAsJsonObject("data").getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.getAsJsonObject("productInfo").get("productId").getAsString().equals(productId)) return item.get("productNum").getAsInt();
            }
            return 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Products and cart load side by side: the cart has arrived. */
    protected static boolean cartLoaded(Object screen) {
        try {
            Field f = screen.getClass().getDeclaredField("mCart");
            f.setAccessible(true);
            return f.get(screen) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** An unpaid purchase order made through the server's own calls. */
    protected static String unpaidOrder(String phone) throws Exception {
        call(phone, "cart/addCart", "productId", "201", "num", "1", "cartType", "0");
        return createOrder(phone, "0");
    }

    /** Orders everything in the user's cart of this type through the server; returns the order id. */
    protected static String createOrder(String phone, String type) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : call(phone, "cart/cartList", "cartType", type).getAsJsonObject("data").getAsJsonArray("items"))
            ids.append(ids.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("cartId").getAsString());
        JsonObject res = call(phone, "order/createOrder", "cartIds", ids.toString(), "productType", type, "deliveryType", "0", "addressId", "0");
        return res.getAsJsonObject("data").get("orderId").getAsString();
    }
}
