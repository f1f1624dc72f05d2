/*
 * Robolectric UI tests for the factory and depot accounts: each test signs in, waits for a screen
 * to show known text, then drives buttons, confirmation dialogs, date and image pickers, and
 * checks toasts and the reloaded lists. The helpers at the end build on each other: home signs in
 * and waits for a marker text, and mine, staff, staffController, purchaseLogs and historyDetails
 * each add one navigation step on top. row, find, accept, press and yearBack locate views or
 * answer dialogs. Screens started for a result, such as the image picker and the purchase form,
 * are built by hand from the started intent, and their result is fed back to the screen that
 * opened them.
 */
package com.zr.noodle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.agility.widget.imggrid.ImageInfo;
import com.agility.widget.imggrid.preview.ImagePreviewActivity;
import com.zr.noodle.activity.AddPurchaseLogActivity;
import com.zr.noodle.activity.CheckRecordActivity;
import com.zr.noodle.activity.EditStaffActivity;
import com.zr.noodle.activity.FactoryAppendOrderDetailsActivity;
import com.zr.noodle.activity.FactoryOrderDetailsActivity;
import com.zr.noodle.activity.StaffManagementActivity;
import com.zr.noodle.utils.AppDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;


public class FactoryJobsTest extends AppTestBase {
    /**
     * The same bytes are written as the file the picker lists and compared with what the preview
     * URL serves, so the upload must keep the file byte for byte.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    @Test
    public void factoryHomeShowsTodaysBatches() {
        Activity main = home(FACTORY, "配送安排");
        String s = texts(root(main));
        // Each expected text is also the assertion message, so a failure names the string that is
        // missing from the screen.
        for (String t : new String[]{"南宁鲜粉食品厂", "南宁市西乡塘区安吉大道18号", "请各门店及时上传食品经营许可证", "今日全厂单量",
                "鲜切米粉", "1斤x10包 x1", "李师傅", "订单号：52", "上传发货单", "确认发货", "立即接单"})
            assertTrue(t, s.contains(t));
        // The factory home's message dot must be shown for this account's data.
        assertEquals(View.VISIBLE, main.findViewById(R.id.factory_home_msg_dot).getVisibility());
    }

    @Test
    public void depotHomeShowsAppendOrders() {
        Activity main = home(DEPOT, "补单编号：66");
        // row narrows the checks to the one list row for this append order, so status and buttons
        // from other rows cannot satisfy them.
        View row = row(root(main), "补单编号：66");
        assertTrue(texts(root(main)).contains("补单安排"));
        assertTrue(texts(row).contains("待接单\n") && texts(row).contains("确认接单") && texts(row).contains("鲜切米粉"));
    }

    @Test
    public void factoryAcceptsBatch() {
        Activity main = home(FACTORY, "立即接单");
        click(find(root(main), "立即接单"));
        accept("确定接单?");
        toast("接单成功");
        // The list only shows the next order number once it has reloaded after accepting, and the
        // accept button must then be gone.
        waitUntil(() -> texts(root(main)).contains("订单号：53"));
        assertNull(find(root(main), "立即接单"));
    }

    @Test
    public void factoryConfirmsShipped() {
        Activity main = home(FACTORY, "订单号：52");
        // Searching inside the row for this order number makes sure the ship button of this order
        // is the one pressed.
        click(find(row(root(main), "订单号：52"), "确认发货"));
        accept("确定已发货?");
        toast("确认成功");
        waitUntil(() -> find(root(main), "确认发货") == null);
        // Once shipped, the row loses its ship button and shows the waiting-for-pickup status.
        assertTrue(texts(row(root(main), "订单号：52")).contains("待接货"));
    }

    @Test
    public void factoryUploadsDeliveryNote() throws Exception {
        Activity main = home(FACTORY, "订单号：52");
        click(find(row(root(main), "订单号：52"), "上传发货单"));
        // pick completes the picker the upload button opened; the row's button then switches to
        // the view-note label after the upload.
        pick(main);
        waitUntil(() -> find(row(root(main), "订单号：52"), "查看发货单") != null);
    }

    @Test
    public void factoryViewsUploadedNote() throws Exception {
        // The details screen is opened from the history tab, where its upload button still reads
        // as upload.
        FactoryOrderDetailsActivity details = historyDetails("订单号：52");
        assertEquals("上传发货单", text(details, R.id.order_upload));
        click(details, R.id.order_upload);
        pick(details);
        waitUntil(() -> "查看发货单".equals(text(details, R.id.order_upload)));
        click(details, R.id.order_upload);
        // With a note uploaded, the same button opens the image preview instead of the picker.
        ImagePreviewActivity preview = next();
        // The extra holds a list of ImageInfo; the first entry's large image URL is the uploaded
        // note.
        String url = ((List<ImageInfo>) preview.getIntent().getSerializableExtra("IMAGE_INFO")).get(0).getBigImageUrl();
        // The served file must equal the PNG bytes written for the picker, which proves the round
        // trip through the upload.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(PNG, readAll(in));
        }
    }

    @Test
    public void factoryViewsDeliveryBatch() {
        FactoryOrderDetailsActivity details = historyDetails("订单号：52");
        // The store name appears only after the batch's stops have loaded, so the snapshot below
        // is taken after that.
        waitUntil(() -> texts(root(details)).contains("桂林米粉王(朝阳店)"));
        String s = texts(root(details));
        for (String t : new String[]{"配送单号：52", "未完成", "李师傅", "车牌号：桂A·D1234", "工号：PS001", "订单时间：", "小包装米粉",
                "已完进度(0/2)", "老友粉店(民族大道店)"})
            assertTrue(t, s.contains(t));
    }

    @Test
    public void depotAcceptsAppendOrder() {
        Activity main = home(DEPOT, "确认接单");
        click(find(root(main), "确认接单"));
        accept("确定接单?");
        toast("接单成功");
        // The ship button appearing shows the accepted append order moved on to its next step.
        waitUntil(() -> find(root(main), "确认发货") != null);
        assertTrue(texts(row(root(main), "补单编号：66")).contains("待接货"));
    }

    @Test
    public void depotConfirmsAppendShipped() {
        Activity main = home(DEPOT, "确认接单");
        click(find(root(main), "确认接单"));
        accept("确定接单?");
        waitUntil(() -> find(root(main), "确认发货") != null);
        click(find(root(main), "确认发货"));
        accept("确定发货?");
        toast("确认成功");
        // After accepting and then shipping, the row's status must read as in delivery.
        waitUntil(() -> texts(row(root(main), "补单编号：66")).contains("配送中"));
    }

    @Test
    public void depotViewsAppendOrderAndActsThere() {
        Activity main = home(DEPOT, "补单编号：66");
        click(row(root(main), "补单编号：66"));
        FactoryAppendOrderDetailsActivity details = next();
        waitUntil(() -> texts(root(details)).contains("补单已安排，等待接单..."));
        String s = texts(root(details));
        for (String t : new String[]{"李师傅", "老友粉店(民族大道店)", "鲜切米粉", "小计  ¥12.5", "66"})
            assertTrue(t, s.contains(t));
        // The same right-hand button takes each next step: first accepting, then confirming
        // shipment, and the status banner text proves which step the order reached.
        click(details, R.id.order_right_btn);
        accept("确定接单?");
        toast("接单成功");
        waitUntil(() -> texts(root(details)).contains("配送员已接单，等待接货..."));
        click(details, R.id.order_right_btn);
        accept("确定已发货?");
        toast("确认成功");
        waitUntil(() -> texts(root(details)).contains("配送员已接货，正在配送..."));
    }

    @Test
    public void factoryBrowsesHistoryByDates() throws Exception {
        Activity main = home(FACTORY, "配送安排");
        // Tab 1 is the history list, which starts with a date range that includes this order.
        tab(main, 1);
        waitUntil(() -> texts(root(main)).contains("订单号：52"));
        // Moving the end date a year back puts it before the start date, which is refused with a
        // toast.
        click(main, R.id.end_date_li);
        yearBack();
        toast("开始时间不能大于下班时间");
        // Moving the start date a year back afterwards must leave a range in which the list shows
        // its no-orders text.
        click(main, R.id.start_date_li);
        yearBack();
        waitUntil(() -> texts(root(main)).contains("暂无订单"));
    }

    @Test
    public void depotBrowsesAppendHistory() {
        Activity main = home(DEPOT, "补单安排");
        tab(main, 1);
        waitUntil(() -> texts(root(main)).contains("补单编号：67"));
        // History lists finished append orders too, shown with their completed status.
        assertTrue(texts(row(root(main), "补单编号：67")).contains("已完成"));
    }

    @Test
    public void ownerListsStaff() {
        Activity staff = staff();
        waitUntil(() -> texts(root(staff)).contains("张三"));
        assertTrue(texts(root(staff)).contains("账号：13800000005"));
    }

    @Test
    public void ownerAddsStaff() {
        // A controller rather than a plain activity, so the test can pause and resume the list,
        // which makes it reload and show the newly saved entry.
        ActivityController<StaffManagementActivity> list = staffController();
        click(list.get(), R.id.add);
        EditStaffActivity edit = next();
        assertEquals("新增人员", text(edit, R.id.title_name));
        type(edit, R.id.staff_name, "李四");
        type(edit, R.id.staff_pwd, "654321");
        click(edit, R.id.save);
        // With name and password typed, an empty phone is the first thing refused.
        toast("手机号不能为空");
        type(edit, R.id.staff_phone, "13800000009");
        click(edit, R.id.save);
        toast("保存成功！");
        // A successful save closes the form.
        assertTrue(edit.isFinishing());
        list.pause().resume();
        waitUntil(() -> texts(root(list.get())).contains("账号：13800000009"));
    }

    @Test
    public void ownerEditsStaff() {
        ActivityController<StaffManagementActivity> list = staffController();
        waitUntil(() -> find(root(list.get()), "张三") != null);
        click(row(root(list.get()), "张三").findViewById(R.id.staff_edit));
        EditStaffActivity edit = next();
        assertEquals("编辑人员", text(edit, R.id.title_name));
        // When editing, the phone field is disabled, so the account number cannot change.
        assertFalse(edit.findViewById(R.id.staff_phone).isEnabled());
        type(edit, R.id.staff_name, "");
        click(edit, R.id.save);
        // Clearing the name makes saving fail with the empty-name toast before anything is sent.
        toast("员工名称不能为空 ");
        type(edit, R.id.staff_name, "张三丰");
        click(edit, R.id.save);
        toast("保存成功！");
        list.pause().resume();
        waitUntil(() -> find(root(list.get()), "张三丰") != null);
    }

    @Test
    public void ownerDeletesStaff() {
        Activity staff = staff();
        waitUntil(() -> find(root(staff), "张三") != null);
        click(row(root(staff), "张三").findViewById(R.id.staff_delete));
        accept("确定删除该员工?");
        toast("删除成功");
        // After the only staff member in this data is deleted, the list shows its empty text.
        waitUntil(() -> texts(root(staff)).contains("暂无人员"));
    }

    @Test
    public void factoryReviewsCheckRecords() {
        Activity main = mine(FACTORY);
        click(main, R.id.mine_check);
        CheckRecordActivity records = next();
        waitUntil(() -> texts(root(records)).contains("上传账号：张三"));
        assertEquals("我的对账", text(records, R.id.title_name));
        // Tapping a record row opens the image preview screen for that upload.
        tap(row(root(records), "上传账号：张三"));
        assertTrue(next() instanceof ImagePreviewActivity);
    }

    @Test
    public void depotListsPurchaseLogs() {
        Activity logs = purchaseLogs();
        waitUntil(() -> texts(root(logs)).contains("武鸣米业合作社"));
        String s = texts(root(logs));
        // The whole screen text is the assertion message, so a failure shows what was shown
        // instead; the weight is shown with one decimal.
        assertTrue(s, s.contains("采购时间：2024.06.01") && s.contains("鲜切米粉") && s.contains("500.0斤"));
    }

    @Test
    public void depotRecordsPurchase() {
        Activity logs = purchaseLogs();
        click(logs, R.id.add);
        // The add button starts the form for a result; the request keeps the intent so the result
        // can be routed back later.
        ShadowActivity.IntentForResult request = shadowOf(logs).getNextStartedActivityForResult();
        Activity add = Robolectric.buildActivity(AddPurchaseLogActivity.class, request.intent).setup().get();
        // The product rows load asynchronously, and product_input only exists once at least one
        // row is bound.
        waitUntil(() -> ((RecyclerView) add.findViewById(R.id.log_products)).getChildCount() > 0);
        click(add, R.id.add);
        toast("请选择采购厂家");
        click(add, R.id.log_supplier_li);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        click(add, R.id.log_date_li);
        // Confirms the date picker with the date it opens on.
        press(DialogInterface.BUTTON_POSITIVE);
        type(add, R.id.product_input, "120");
        // The list recycles the first row for the second product.
        RecyclerView list = add.findViewById(R.id.log_products);
        // Rebinding holder 0 to product 1 stands in for recycling; the input must come up empty so
        // the first product's weight is not copied to the second.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", text(add, R.id.product_input));
        type(add, R.id.product_input, "30");
        click(add, R.id.add);
        toast("保存成功！");
        // Hands the form's result code and intent back to the log list, which then shows the new
        // entry.
        shadowOf(logs).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> texts(root(logs)).contains("宾阳面粉厂"));
        String saved = texts(row(root(logs), "宾阳面粉厂"));
        // Both weights, 120 and 30, are saved and shown with one decimal as 120.0 and 30.0.
        assertTrue(saved, saved.contains("120.0斤") && saved.contains("30.0斤"));
    }

    @Test
    public void depotDeletesPurchaseLog() {
        Activity logs = purchaseLogs();
        waitUntil(() -> find(root(logs), "武鸣米业合作社") != null);
        click(row(root(logs), "武鸣米业合作社").findViewById(R.id.log_delete));
        accept("确定删除该条记录?");
        toast("删除成功");
        waitUntil(() -> find(root(logs), "武鸣米业合作社") == null);
    }

    @Test
    public void staffMemberWorksOnOwnersBatchesWithoutStaffEntry() {
        // A staff account signs in and sees its owner's factory and batches.
        Activity main = home("13800000005", "订单号：52");
        assertTrue(texts(root(main)).contains("南宁鲜粉食品厂"));
        tab(main, 2);
        // The Mine tab shows the reconciliation entry for staff but hides staff management and
        // purchase logs.
        waitUntil(() -> main.findViewById(R.id.mine_check) != null && main.findViewById(R.id.mine_check).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.mine_staff).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_purchase_logs).getVisibility());
    }

    @Test
    public void addingStaffNeedsPasswordAndAFreePhone() {
        click(staff(), R.id.add);
        EditStaffActivity edit = next();
        type(edit, R.id.staff_name, "王五");
        // The depot account's phone is already registered, which is only checked once a password
        // is given.
        type(edit, R.id.staff_phone, DEPOT);
        click(edit, R.id.save);
        toast("初始密码不能为空");
        type(edit, R.id.staff_pwd, "654321");
        click(edit, R.id.save);
        toast("该手机号已注册");
        // A refused save keeps the form open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void purchaseNeedsDateAndWeights() {
        Activity logs = purchaseLogs();
        click(logs, R.id.add);
        AddPurchaseLogActivity add = next();
        waitUntil(() -> ((RecyclerView) add.findViewById(R.id.log_products)).getChildCount() > 0);
        click(add, R.id.log_supplier_li);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("武鸣米业合作社", text(add, R.id.log_supplier));
        click(add, R.id.add);
        // A supplier alone is not enough; the date is checked next.
        toast("请选择采购日期");
        click(add, R.id.log_date_li);
        press(DialogInterface.BUTTON_POSITIVE);
        click(add, R.id.add);
        toast("请至少录入一项商品的采购数量");
        // A lone decimal point counts as no quantity and gets the same toast as a blank input.
        type(add, R.id.product_input, ".");
        click(add, R.id.add);
        toast("请至少录入一项商品的采购数量");
    }

    // --- helpers ---

    private static Activity home(String phone, String shown) {
        // Sets the privacy flag before signing in, then blocks until the screen's text contains
        // the marker so callers start from a loaded screen.
        AppDataUtils.getInstance().setPrivacy(true);
        Activity main = signIn(phone);
        waitUntil(() -> texts(root(main)).contains(shown));
        return main;
    }

    private static Activity mine(String phone) {
        // Tab 2 is Mine; the wait ends once its staff entry has been inflated.
        Activity main = home(phone, "首页");
        tab(main, 2);
        waitUntil(() -> main.findViewById(R.id.mine_staff) != null);
        return main;
    }

    private static Activity staff() {
        // next returns the staff screen the Mine entry started.
        click(mine(FACTORY), R.id.mine_staff);
        return next();
    }

    private static ActivityController<StaffManagementActivity> staffController() {
        click(mine(FACTORY), R.id.mine_staff);
        // Takes the intent the Mine entry started and builds the activity with a controller the
        // caller owns, so its lifecycle can be driven.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(StaffManagementActivity.class, intent).setup();
    }

    private static Activity purchaseLogs() {
        Activity main = mine(DEPOT);
        // Waits until the purchase-log entry is shown on Mine before clicking it.
        waitUntil(() -> main.findViewById(R.id.mine_purchase_logs).getVisibility() == View.VISIBLE);
        click(main, R.id.mine_purchase_logs);
        return next();
    }

    private static FactoryOrderDetailsActivity historyDetails(String batch) {
        Activity main = home(FACTORY, "配送安排");
        tab(main, 1);
        waitUntil(() -> texts(root(main)).contains(batch));
        // Opens the batch's details screen from the history row.
        tap(row(root(main), batch));
        return next();
    }

    /** Picks a photo in the image picker the screen opened, and hands the result back. */
    private static void pick(Activity screen) throws Exception {
        // The picker lists images from the public pictures folder, so the note is written there
        // first; mkdirs is needed when the folder does not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "note.png").toPath(), PNG);
        // Grants both the older storage permission and the newer media-images one, so the picker
        // can list files whichever permission it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Builds the picker from the intent the screen started for a result, so its request extras
        // reach it.
        Activity picker = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, request.intent).setup().get();
        GridView grid = find(root(picker), GridView.class);
        // The grid fills asynchronously; tapping before it has an item would select nothing.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        // Delivers the picker's result to the screen under the original request, as the system
        // would on return.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The innermost list row showing the text. */
    private static View row(View v, String text) {
        // Depth-first: a match inside a child wins before the child itself, so nested lists return
        // their own innermost row; only direct children of a RecyclerView count as rows, and
        // hidden or non-group views give null.
        if (!(v instanceof ViewGroup) || v.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i), inner = row(c, text);
            if (inner != null) return inner;
            if (v instanceof RecyclerView && texts(c).contains(text)) return c;
        }
        return null;
    }

    /** The shown text view reading exactly the text. */
    private static TextView find(View v, String text) {
        // Accepts null, so a missing row from row() gives null instead of throwing.
        return v == null ? null : views(v, text).stream().findFirst().orElse(null);
    }

    /** Waits until the dialog asks the message, and accepts it. */
    private static void accept(String message) {
        // Waits for the message first so the positive button is pressed on the intended dialog and
        // not on one still closing.
        waitUntil(() -> texts(dialog().getWindow().getDecorView()).contains(message));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void press(int which) {
        click(button(dialog(), which));
    }

    /** Turns the date picker's year wheel back one year, then confirms. */
    private static void yearBack() throws Exception {
        // setValue does not call the change listener, so the private setValueInternal is called
        // with notify true to act like a user turning the wheel, letting the dialog pick up the
        // new year.
        NumberPicker year = find(dialog().getWindow().getDecorView(), NumberPicker.class);
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(year, year.getValue() - 1, true);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; each chunk is appended in order.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
