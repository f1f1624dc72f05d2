/*
 * Robolectric tests for startup and account flows: privacy consent, splash routing, intro pages,
 * document dialogs, update prompts, password and SMS login, role choice, registration and password
 * resets. Consent is stored as the boolean "ISAGREE" in SPUtils "basic", and it decides whether
 * the splash and main screens show their consent dialogs. Flows that need an SMS code first press
 * the get-code button and wait for the countdown label. Only then do they read the code from
 * server.lastCode for that phone. Signed-in state and verify state are read and set through
 * AppDataUtils, and launch() routing is checked against them.
 */
package com.zr.noodle;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.agility.utils.SPUtils;
import com.zr.noodle.activity.AccountSecurityActivity;
import com.zr.noodle.activity.AuditActivity;
import com.zr.noodle.activity.FindPswActivity;
import com.zr.noodle.activity.LoginActivity;
import com.zr.noodle.activity.MainActivity;
import com.zr.noodle.activity.PswManageActivity;
import com.zr.noodle.activity.RegisterActivity;
import com.zr.noodle.activity.RegisterStoreActivity;
import com.zr.noodle.activity.SelectRoleActivity;
import com.zr.noodle.activity.SplashActivity;
import com.zr.noodle.activity.WelcomeActivity;
import com.zr.noodle.utils.AppDataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartJobsTest extends AppTestBase {
    /**
     * Matches the countdown label, for example "(59s)重新获取". The label only appears once the code
     * request has been accepted, so callers wait for it before asking the server for the code.
     */
    static void waitCountdown(Activity a, int id) {
        waitUntil(() -> text(a, id).matches("\\(\\d+s\\)重新获取"));
    }

    @Test
    public void privacyTermsAgreed() {
        open(SplashActivity.class);
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("温馨提示"));
        click(button(d, BUTTON_POSITIVE));
        assertTrue(SPUtils.getInstance("basic").getBoolean("ISAGREE", false));
        // Moves the looper clock forward two seconds so that, after consent is saved, the splash
        // screen opens WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(next() instanceof WelcomeActivity);
    }

    @Test
    public void declinedTermsCloseTheAppAndAreAskedAgain() {
        SplashActivity splash = open(SplashActivity.class);
        click(button(dialog(), BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance("basic").getBoolean("ISAGREE", false));
        splash = open(SplashActivity.class);
        assertTrue(dialog().isShowing());
        click(splash, R.id.splash_commit);
        // Three dialogs in total: the one that was declined, the one shown on reopening, and
        // another one opened by splash_commit.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mainPrivacyDialogAsksUntilAgreed() {
        signIn(MERCHANT);
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("《隐私权政策》"));
        // Declining does not store consent, so the next MainActivity asks again. After agreeing,
        // reopening shows no new dialog, and the latest dialog is still d.
        click(button(d, BUTTON_NEGATIVE));
        open(MainActivity.class);
        d = dialog();
        click(button(d, BUTTON_POSITIVE));
        open(MainActivity.class);
        assertEquals(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashRoutesBySession() {
        agreedBefore();
        assertTrue(launch() instanceof LoginActivity);
        signIn(MERCHANT);
        assertTrue(launch() instanceof MainActivity);
        // Verify state 0 routes a signed-in user to store registration, and state 2 routes to the
        // audit screen.
        AppDataUtils.getInstance().setCurrentVerifyState(0);
        assertTrue(launch() instanceof RegisterStoreActivity);
        AppDataUtils.getInstance().setCurrentVerifyState(2);
        assertTrue(launch() instanceof AuditActivity);
    }

    @Test
    public void introPagesLeadToLogin() {
        SPUtils.getInstance("basic").put("ISAGREE", true);
        WelcomeActivity welcome = launch();
        ViewPager pager = welcome.findViewById(R.id.loading_pager);
        // The intro has three pages. The next button only appears on the last page, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, welcome.findViewById(R.id.loading_next).getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.loading_next).getVisibility());
        click(welcome, R.id.loading_next);
        assertTrue(next() instanceof LoginActivity);
        // Once the intro has been finished, a later launch goes straight to login.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void documentsShowTheirText() {
        agreedBefore();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register_secret);
        Dialog d = dialog();
        assertEquals("《隐私政策》", ((TextView) d.findViewById(R.id.doc_title)).getText().toString());
        WebView web = d.findViewById(R.id.doc_content);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们仅为提供采购与配送服务收集必要的信息"));
    }

    @Test
    public void updateOfferedWhenNewer() {
        agreedBefore();
        // Version 17 ("1.7.0") is published as forced, so the dialog cannot be cancelled and has
        // no negative button. The finally block restores version 16 ("1.6.3"), not forced, for the
        // other tests.
        server.release(17, "1.7.0", true);
        try {
            open(LoginActivity.class);
            Dialog d = dialog();
            assertTrue(texts(d.getWindow().getDecorView()).contains("发现新版本 1.7.0"));
            assertFalse(shadowOf(d).isCancelable());
            assertEquals(View.GONE, button(d, BUTTON_NEGATIVE).getVisibility());
        } finally {
            server.release(16, "1.6.3", false);
        }
    }

    @Test
    public void passwordLoginOpensMain() {
        agreedBefore();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, MERCHANT);
        type(login, R.id.login_psw, PASSWORD);
        click(login, R.id.login_confirm);
        // Without the agreement checkbox ticked, login is blocked by this toast and no request is
        // made.
        toast("请先阅读并同意《平台用户协议》及《隐私政策》");
        ((CheckBox) login.findViewById(R.id.login_chk)).setChecked(true);
        click(login, R.id.login_confirm);
        assertTrue(next() instanceof MainActivity);
        assertEquals(MERCHANT, AppDataUtils.getInstance().getCurrentPhone());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        agreedBefore();
        login(MERCHANT, "1234567");
        toast("账号或密码错误");
        // A rejected password leaves the app signed out.
        assertFalse(AppDataUtils.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogin() {
        agreedBefore();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_type_code);
        type(login, R.id.login_phone, MERCHANT);
        // In SMS mode the confirm button stays disabled until a code has been entered.
        assertFalse(login.findViewById(R.id.login_confirm).isEnabled());
        click(login, R.id.login_getcode);
        waitCountdown(login, R.id.login_getcode);
        type(login, R.id.login_code, server.lastCode(MERCHANT));
        ((CheckBox) login.findViewById(R.id.login_chk)).setChecked(true);
        click(login, R.id.login_confirm);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void roleChoiceOpensRegister() {
        SelectRoleActivity role = open(SelectRoleActivity.class);
        click(role, R.id.role_two);
        click(role, R.id.role_confirm);
        RegisterActivity reg = next();
        // role_two passes ROLE 2 to registration and closes the role screen.
        assertEquals(2, reg.getIntent().getIntExtra("ROLE", 0));
        assertTrue(role.isFinishing());
    }

    @Test
    public void registerOpensStoreVerification() {
        agreedBefore();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_register);
        RegisterActivity reg = next();
        type(reg, R.id.reg_phone, "13900000009");
        click(reg, R.id.reg_getcode);
        toast("验证码已发送，请注意查收");
        waitCountdown(reg, R.id.reg_getcode);
        type(reg, R.id.reg_code, server.lastCode("13900000009"));
        type(reg, R.id.reg_psw, PASSWORD);
        // A confirmation that does not match the password is rejected before the account is
        // created.
        type(reg, R.id.reg_confirm_psw, "654321");
        ((CheckBox) reg.findViewById(R.id.register_chk)).setChecked(true);
        click(reg, R.id.reg_commit);
        toast("两次输入密码不一致");
        type(reg, R.id.reg_confirm_psw, PASSWORD);
        click(reg, R.id.reg_commit);
        RegisterStoreActivity store = next();
        // Registration opens store verification with FROM set to the short value 0, and member
        // type 3 is stored.
        assertEquals(0, store.getIntent().getShortExtra("FROM", (short) -1));
        waitUntil(() -> "提交".equals(text(store, R.id.reg_confirm)));
        assertEquals(3, AppDataUtils.getInstance().getCurrentMemberType());
    }

    @Test
    public void forgottenPasswordReset() {
        agreedBefore();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_forgetpsw);
        FindPswActivity find = next();
        type(find, R.id.find_phone, "13800000006");
        click(find, R.id.find_get_code);
        waitCountdown(find, R.id.find_get_code);
        type(find, R.id.find_code, server.lastCode("13800000006"));
        // A five-character password fails the minimum length of six.
        type(find, R.id.find_new, "65432");
        type(find, R.id.find_confirm_new, "65432");
        click(find, R.id.find_commit);
        toast("密码长度不能小于6位");
        type(find, R.id.find_new, "654321");
        type(find, R.id.find_confirm_new, "654321");
        click(find, R.id.find_commit);
        toast("密码重置成功！");
        assertTrue(find.isFinishing());
        login("13800000006", "654321");
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void payPasswordReset() {
        MainActivity main = signIn(MERCHANT);
        tab(main, 2);
        click(main, R.id.mine_psw);
        AccountSecurityActivity security = next();
        click(security, R.id.security_psw);
        PswManageActivity manage = next();
        click(manage, R.id.mine_pay_psw);
        FindPswActivity find = next();
        assertEquals("重置支付密码", text(find, R.id.title_name));
        // For the pay password the phone number is filled in from the signed-in account and cannot
        // be edited.
        assertEquals(MERCHANT, text(find, R.id.find_phone));
        assertFalse(find.findViewById(R.id.find_phone).isEnabled());
        type(find, R.id.find_new, "888888");
        type(find, R.id.find_confirm_new, "888888");
        click(find, R.id.find_commit);
        // Submitting before requesting a code is rejected, even when both password fields match.
        toast("请先获取并输入验证码");
        click(find, R.id.find_get_code);
        waitCountdown(find, R.id.find_get_code);
        type(find, R.id.find_code, server.lastCode(MERCHANT));
        click(find, R.id.find_commit);
        toast("密码重置成功！");
        assertTrue(find.isFinishing());
    }
}
