/*
 * Robolectric tests that drive account flows through the app's screens using helpers from
 * AppTestBase. These cover sign-up with store verification and audit, password change, logout,
 * account deletion and account switching. A fake server supplies verification codes and decides
 * audit outcomes. Tests chain screens by taking each newly started activity in turn, and wait on
 * asynchronous loads by polling. They assert labels, toasts, started intents and the login and
 * verify state kept in AppDataUtils.
 */
package com.zr.noodle;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zr.noodle.activity.AccountActivity;
import com.zr.noodle.activity.AccountSecurityActivity;
import com.zr.noodle.activity.AuditActivity;
import com.zr.noodle.activity.ChangePswActivity;
import com.zr.noodle.activity.LoginActivity;
import com.zr.noodle.activity.LogoutActivity;
import com.zr.noodle.activity.LogoutConfirmActivity;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.MyApplication;
import com.zr.noodle.activity.PswManageActivity;
import com.zr.noodle.activity.RegisterActivity;
import com.zr.noodle.activity.RegisterStoreActivity;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.fragment.DeliverymanHomeFragement;
import com.zr.noodle.fragment.FactoryHomeFragment;
import com.zr.noodle.fragment.HomeFragment;
import com.zr.noodle.utils.AppDataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

public class AccountJobsTest extends AppTestBase {
    private static MainActivity mine(String phone) {
        // Tab index 2 is "我的", the third label in the tab bar that mainScreenOfEachRole checks.
        return tab(signIn(phone), 2);
    }

    private static void login(String phone) {
        login(phone, PASSWORD);
    }

    /** A new merchant signs up (the terms agreed at an earlier launch, so the SDKs started); returns the store verification screen it leads to, loaded. */
    private static RegisterStoreActivity register(String phone) {
        agreedBefore();
        MyApplication.getInstance().onInit();
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.reg_phone, phone);
        click(reg, R.id.reg_getcode);
        // The code arrives asynchronously, so the test polls until the fake server has recorded
        // one for this phone, then types it.
        waitUntil(() -> server.lastCode(phone) != null);
        type(reg, R.id.reg_code, server.lastCode(phone));
        type(reg, R.id.reg_psw, PASSWORD);
        type(reg, R.id.reg_confirm_psw, PASSWORD);
        ((CheckBox) reg.findViewById(R.id.register_chk)).setChecked(true);
        click(reg, R.id.reg_commit);
        RegisterStoreActivity store = next();
        // The button label shows which mode the verification screen loaded in. "提交" is a new
        // sign-up; other tests wait for "申请资料变更", "提交申请资料" or "重新提交".
        waitUntil(() -> "提交".equals(text(store, R.id.reg_confirm)));
        return store;
    }

    /** Lets a started screen run, then hands what it returned back to the screen that asked. */
    private static void returned(Activity caller, Activity started) {
        // The started screen must finish before its result goes back. Idling the main looper then
        // runs the caller's handling of that result.
        waitUntil(started::isFinishing);
        returnTo(caller, started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts one image of the given size in the device's Pictures folder and picks it for a photo slot; waits for its upload. */
    private static void photo(Activity store, int slot, long size) throws Exception {
        // The storage permission is granted before the picker opens, so the picker can list the
        // Pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "photo.jpg"), "rw")) {
            // Only the file size matters. For example, dataChangeRequested passes 20000000 bytes
            // to trigger the "图片超过20m" rejection, while 100 bytes is accepted.
            f.setLength(size);
        }
        click(store, slot);
        Activity picker = next();
        // The grid is located by position: the second child of the first view under the content
        // root of the picker screen.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        waitUntil(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        returned(store, picker);
        // Upload is done once the latest dialog is no longer a ProgressDialog that is still
        // showing.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void tap(RecyclerView list, int position) {
        waitUntil(() -> {
            // Each poll advances the main looper by 20 ms so the list can lay out and scroll; it
            // stops once the row at that position has a view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        tap(list, list.getLayoutManager().findViewByPosition(position));
    }

    private static Dialog fragmentDialog(FragmentActivity a, String tag) {
        // Dialog fragments attach asynchronously. The tags used here are "DIALOG" for submit
        // confirmation and "EMPTY" for exit prompts.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Fills and submits the store verification of a new merchant; returns the audit screen. */
    private static AuditActivity submitStore(RegisterStoreActivity store) throws Exception {
        type(store, R.id.reg_name, "赵六");
        type(store, R.id.reg_store_name, "六哥粉店");
        type(store, R.id.reg_store_phone, "13911112222");
        type(store, R.id.reg_id_num, "450102199001010000");
        // The location permissions are granted before the address picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        click(store, R.id.reg_address);
        Activity poi = next();
        // Picks the first place the address list shows.
        tap(poi.findViewById(R.id.address_list), 0);
        returned(store, poi);
        photo(store, R.id.reg_card_front, 100);
        photo(store, R.id.reg_card_back, 100);
        click(store, R.id.reg_confirm);
        click(fragmentDialog(store, "DIALOG").findViewById(R.id.dialog_right));
        toast("您的资料已经提交成功，请耐心等待平台审核");
        return next();
    }

    @Test
    public void changeLoginPassword() {
        MainActivity main = mine("13800000005");
        click(main, R.id.mine_psw);
        ChangePswActivity change = next();
        type(change, R.id.change_old, PASSWORD);
        type(change, R.id.change_new, "654321");
        // The confirmation differs from the new password by one digit, so the mismatch toast is
        // checked before the matching retry.
        type(change, R.id.change_confirm, "65432");
        click(change, R.id.change_commit);
        toast("两次密码输入不一致");
        type(change, R.id.change_confirm, "654321");
        click(change, R.id.change_commit);
        toast("密码修改成功！");
        assertTrue(change.isFinishing());
        // Signing in with the new password proves the change reached the server.
        login("13800000005", "654321");
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void accountSecurityLeadsOn() {
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_psw);
        AccountSecurityActivity security = next();
        assertEquals("账号安全", text(security, R.id.title_name));
        click(security, R.id.security_psw);
        PswManageActivity manage = next();
        // On the password management screen, the same view id mine_psw leads to the
        // change-password screen.
        click(manage, R.id.mine_psw);
        assertTrue(next() instanceof ChangePswActivity);
        // The security screen stays usable under the screens it started.
        click(security, R.id.security_logout);
        assertTrue(next() instanceof LogoutActivity);
    }

    @Test
    public void storeVerificationSubmitted() throws Exception {
        RegisterStoreActivity store = register("13900000015");
        // Submitting an empty form first reports the missing real name.
        click(store, R.id.reg_confirm);
        toast("请输入您的真实姓名");
        AuditActivity audit = submitStore(store);
        waitUntil(() -> "提交成功,等待平台审核".equals(text(audit, R.id.audit_result)));
        assertEquals("联系客服", text(audit, R.id.audit_commit));
        // A new submission leaves verify state 1; the data change request in dataChangeRequested
        // leaves 10.
        assertEquals(1, AppDataUtils.getInstance().getCurrentVerifyState());
    }

    @Test
    public void merchantSeesStoreData() {
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_setting);
        RegisterStoreActivity store = next();
        waitUntil(() -> "申请资料变更".equals(text(store, R.id.reg_confirm)));
        assertEquals("资料设置", text(store, R.id.title_name));
        assertEquals("王小明", text(store, R.id.reg_name));
        assertEquals("老友粉店(民族大道店)", text(store, R.id.reg_store_name));
        assertEquals("南宁市青秀区民族大道100号", text(store, R.id.reg_address));
        // In this view-only mode, the stored name cannot be edited.
        assertFalse(store.findViewById(R.id.reg_name).isEnabled());
    }

    @Test
    public void dataChangeRequested() throws Exception {
        MainActivity main = mine("13800000006");
        click(main, R.id.mine_setting);
        RegisterStoreActivity store = next();
        waitUntil(() -> "申请资料变更".equals(text(store, R.id.reg_confirm)));
        click(store, R.id.reg_confirm);
        RegisterStoreActivity change = next();
        waitUntil(() -> "提交申请资料".equals(text(change, R.id.reg_confirm)));
        // A photo over the size limit is rejected with a toast, and a 100-byte retry is accepted
        // in the same slot.
        photo(change, R.id.reg_card_front, 20000000);
        toast("图片超过20m系统不支持 请重新上传");
        photo(change, R.id.reg_card_front, 100);
        photo(change, R.id.reg_card_back, 100);
        type(change, R.id.reg_store_name, "桂林米粉王(新店)");
        click(change, R.id.reg_confirm);
        click(fragmentDialog(change, "DIALOG").findViewById(R.id.dialog_right));
        toast("您的资料已经提交成功，请耐心等待平台审核");
        AuditActivity audit = next();
        waitUntil(() -> "提交成功,等待平台审核".equals(text(audit, R.id.audit_result)));
        assertEquals(10, AppDataUtils.getInstance().getCurrentVerifyState());
    }

    @Test
    public void leaveUnfinishedVerification() {
        RegisterStoreActivity store = register("13900000018");
        store.onBackPressed();
        Dialog d = fragmentDialog(store, "EMPTY");
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定退出认证?"));
        // The right button confirms exiting: it signs out and leads to the login screen.
        click(d.findViewById(R.id.dialog_right));
        assertTrue(next() instanceof LoginActivity);
        assertFalse(AppDataUtils.getInstance().isLogin());
        login("13900000018");
        // Signing back in before submitting reopens the verification screen in sign-up mode.
        RegisterStoreActivity again = next();
        waitUntil(() -> "提交".equals(text(again, R.id.reg_confirm)));
        again.onBackPressed();
        // The left button finishes the screen but keeps the user signed in.
        click(fragmentDialog(again, "EMPTY").findViewById(R.id.dialog_left));
        assertTrue(again.isFinishing());
        assertTrue(AppDataUtils.getInstance().isLogin());
    }

    @Test
    public void auditResultActedOn() throws Exception {
        String phone = "13900000019";
        AuditActivity audit = submitStore(register(phone));
        // The service phone must be loaded before the contact button can dial it; the tap starts a
        // tel: intent with that number.
        waitUntil(() -> "联系客服".equals(text(audit, R.id.audit_commit))
                && "4008001234".equals(AppDataUtils.getInstance().getCurrentServerPhone()));
        click(audit, R.id.audit_commit);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4008001234", dial.getData().toString());
        // The fake server rejects the audit with a reason, which the next sign-in shows as
        // "拒绝原因：…".
        server.audit(phone, false, "证件照片不清晰");
        audit.onBackPressed();
        click(fragmentDialog(audit, "EMPTY").findViewById(R.id.dialog_right));
        assertTrue(next() instanceof LoginActivity);
        login(phone);
        AuditActivity failed = next();
        waitUntil(() -> "抱歉,您的账号审核未通过".equals(text(failed, R.id.audit_result)));
        assertEquals("拒绝原因：证件照片不清晰", text(failed, R.id.audit_tips));
        // On a failed audit the button reopens store verification in "重新提交" mode.
        click(failed, R.id.audit_commit);
        RegisterStoreActivity store = next();
        waitUntil(() -> "重新提交".equals(text(store, R.id.reg_confirm)));
        click(store, R.id.reg_confirm);
        click(fragmentDialog(store, "DIALOG").findViewById(R.id.dialog_right));
        // Takes the audit screen that resubmission opens, so the relaunch below is the next screen
        // checked.
        next();
        server.audit(phone, true, "");
        // After approval, a fresh launch of the app shows the passed audit, and its button leads
        // to the main screen.
        AuditActivity passed = launch();
        waitUntil(() -> "恭喜！您的账号审核通过".equals(text(passed, R.id.audit_result)));
        click(passed, R.id.audit_commit);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void mainScreenOfEachRole() {
        MainActivity main = signIn(MERCHANT);
        // The merchant's tab labels, joined one per line.
        assertEquals("首页\n订单\n我的\n", texts(main.findViewById(R.id.main_tab)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        // The service phone is fetched after sign-in.
        waitUntil(() -> "4008001234".equals(AppDataUtils.getInstance().getCurrentServerPhone()));
        main = signIn(DELIVERYMAN);
        // Each role gets its own home fragment in the same container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof DeliverymanHomeFragement);
        main = signIn(FACTORY);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FactoryHomeFragment);
    }

    @Test
    public void doubleBackGoesToLauncher() {
        MainActivity main = signIn(MERCHANT);
        main.onBackPressed();
        toast("再按一次退出");
        // Clears earlier started intents, so the next one read is the one the second back press
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The second back press sends the app to the launcher instead of finishing the main
        // screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void logout() {
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_exit);
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定退出登录?"));
        click(button(d, BUTTON_POSITIVE));
        assertTrue(next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(AppDataUtils.getInstance().isLogin());
        // Logging out also empties the saved member list.
        assertTrue(MemberDbManager.getInstance().findAll().isEmpty());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        MainActivity main = signIn(MERCHANT);
        // A session key the server does not accept; the request made when switching tabs sends the
        // user back to login.
        AppDataUtils.getInstance().setCurrentKey("expired");
        tab(main, 2);
        assertTrue(next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(AppDataUtils.getInstance().isLogin());
    }

    @Test
    public void deletionReasonChosen() {
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_psw);
        AccountSecurityActivity security = next();
        click(security, R.id.security_logout);
        LogoutActivity logout = next();
        RecyclerView list = logout.findViewById(R.id.logout_reason);
        // Waits for the four deletion reasons to load; pressing next before choosing one shows a
        // toast.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        click(logout, R.id.logout_next);
        toast("请先选择注销原因");
        // Choosing the last reason, index 3, shows the free-text field, and its text is passed on
        // as the REASON extra.
        tap(list, 3);
        assertEquals(View.VISIBLE, logout.findViewById(R.id.logout_reason_other).getVisibility());
        type(logout, R.id.logout_reason_other, "不再经营");
        click(logout, R.id.logout_next);
        LogoutConfirmActivity confirm = next();
        assertEquals("不再经营", confirm.getIntent().getStringExtra("REASON"));
    }

    @Test
    public void accountDeleted() {
        register("13900000025");
        LogoutActivity logout = open(LogoutActivity.class);
        tap(logout.findViewById(R.id.logout_reason), 0);
        click(logout, R.id.logout_next);
        LogoutConfirmActivity confirm = next();
        WebView web = confirm.findViewById(R.id.webview);
        // The confirmation page arrives through loadDataWithBaseURL, so the test waits for that
        // call's data to contain the deletion warning.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注销后账号信息将被删除且无法恢复"));
        click(confirm, R.id.logout_confirm);
        assertTrue(next() instanceof MainActivity);
        assertFalse(AppDataUtils.getInstance().isLogin());
        login("13900000025");
        // After deletion, the same phone counts as unregistered.
        toast("该手机号未注册");
    }

    @Test
    public void switchSavedAccounts() {
        signIn(DEPOT);
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_switch_account);
        AccountActivity account = next();
        RecyclerView list = account.findViewById(R.id.account_display);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is the depot account, as the role, phone, depot flag and verify state checked
        // below show.
        tap(list, 1);
        assertTrue(account.isFinishing());
        MainActivity depot = next();
        assertTrue(depot.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FactoryHomeFragment);
        assertEquals(DEPOT, AppDataUtils.getInstance().getCurrentPhone());
        assertEquals(1, AppDataUtils.getInstance().getCurrentIsDepot());
        assertEquals(3, AppDataUtils.getInstance().getCurrentVerifyState());
    }

    @Test
    public void addAccountLeavesNoOldMainScreen() {
        MainActivity main = mine(MERCHANT);
        click(main, R.id.mine_switch_account);
        AccountActivity account = next();
        RecyclerView list = account.findViewById(R.id.account_display);
        // The last row of the account list leads to login; tapping it finishes both the main
        // screen and the account screen.
        tap(list, list.getAdapter().getItemCount() - 1);
        assertTrue(main.isFinishing());
        assertTrue(account.isFinishing());
        assertTrue(next() instanceof LoginActivity);
    }
}
