/*
 * Robolectric tests that drive the shared screens: messages, notices, the banner advert, phone
 * calls, feedback, the profile, real-name verification, VR drafts, the web page, the no-network
 * page and About. Each test signs in or opens an activity with the inherited helpers, then clicks,
 * types and waits. It checks the result through started intents, toasts, view text and visibility,
 * or the state of the shadowed WebView. The private helpers cover steps Robolectric does not
 * perform itself: returning a picked image, finding a populated list in the view tree, clicking a
 * popup item, and letting queued work and progress dialogs finish.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.agility.widget.tab.CommonTabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zr.noodle.activity.AboutActivity;
import com.zr.noodle.activity.AdActivity;
import com.zr.noodle.activity.AuthenticationActivity;
import com.zr.noodle.activity.EditUserInfoActivity;
import com.zr.noodle.activity.ErrorWifiActivity;
import com.zr.noodle.activity.FeedbackActivity;
import com.zr.noodle.activity.FeedbackReplyActivity;
import com.zr.noodle.activity.MsgActivity;
import com.zr.noodle.activity.NewVrActivity;
import com.zr.noodle.activity.NoticeDetailActivity;
import com.zr.noodle.activity.NoticeListActivity;
import com.zr.noodle.activity.UserInfoActivity;
import com.zr.noodle.activity.WebViewActivity;
import com.zr.noodle.fragment.MsgListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

public class SharedScreensJobsTest extends AppTestBase {
    /**
     * Base64 payload that pickImage decodes and writes to a temporary file, so the returned
     * ImageItem path points at a real file on disk.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** The image picker was started: the user chooses one picture and it comes back to the caller. */
    private static void pickImage(Activity caller) throws Exception {
        // The latest started intent must target ImageGridActivity, so the caller has to trigger
        // the picker before calling this; otherwise the assertion fails here.
        Intent picker = started();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(PNG));
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        // The result carries exactly one ImageItem under EXTRA_RESULT_ITEMS, matching what the
        // caller reads back for a single picked picture.
        Intent result = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item)));
        // Delivers the result to the caller's onActivityResult as if the picker had returned
        // RESULT_CODE_ITEMS for that intent.
        shadowOf(caller).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, result);
    }

    /**
     * Asserts that the latest started intent is a dial intent for the given number; for example,
     * "4008001234" must appear as the data string "tel:4008001234".
     */
    private static void dialed(String phone) {
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** The first list on screen that shows rows. */
    private static RecyclerView shownList(View v) {
        // Depth-first, pre-order search. A RecyclerView that is hidden or has no child views is
        // not returned, but because it is a ViewGroup its children are still searched. Returns
        // null when nothing matches.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Waits for the given text and then for a populated list. shownList runs again after the wait
     * because the lambda does not keep the list it found.
     */
    private static RecyclerView rows(Activity a, String text) {
        see(a, text);
        waitUntil(() -> shownList(a.getWindow().getDecorView()) != null);
        return shownList(a.getWindow().getDecorView());
    }

    private static void choose(int index) {
        // Expects the content view of the newest popup to be a ViewGroup whose direct children are
        // the menu entries, so index 0 is the first entry.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(((ViewGroup) menu.getContentView()).getChildAt(index));
    }

    private static void later() {
        // Advances the paused main looper by 200 ms so delayed posts run, then waits until the
        // latest dialog is either not a ProgressDialog or no longer showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String webData(Activity a) {
        // Returns the HTML from the most recent loadDataWithBaseURL call on the activity's
        // R.id.webview.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void messagesOpenTheirTargets() {
        Activity main = signIn(MERCHANT);
        click(main, R.id.home_msg);
        MsgActivity msg = next();
        see(msg, "系统通知");
        see(msg, "欢迎入驻平台，祝您生意兴隆！");
        // Child 0 of msg_tab is the tab strip, and its child 1 is the second tab.
        click(((ViewGroup) ((ViewGroup) msg.findViewById(R.id.msg_tab)).getChildAt(0)).getChildAt(1));
        // skip(1) takes the second MsgListFragment, which relies on the fragment manager listing
        // the fragments in tab order.
        View orders = msg.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MsgListFragment).skip(1).findFirst().get().getView();
        waitUntil(() -> texts(orders).contains("订单已送达"));
        RecyclerView list = orders.findViewById(android.R.id.list);
        tap(list, list.getChildAt(0));
        // Tapping an order message starts an intent with TAB set to 1 and finishes MsgActivity.
        Intent back = started();
        assertEquals(1, back.getIntExtra("TAB", -1));
        assertTrue(msg.isFinishing());
        // Robolectric does not route that intent to the existing MainActivity, so onNewIntent is
        // called by hand to check that it switches to the orders tab.
        new Instrumentation().callActivityOnNewIntent(main, back);
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.main_tab)).getCurrentTab());
        waitUntil(() -> main.findViewById(R.id.order_pager) != null && main.findViewById(R.id.order_pager).isShown());
    }

    @Test
    public void j92_noticesAndANoticesText() {
        Activity main = signIn(MERCHANT);
        ViewGroup flipper = main.findViewById(R.id.home_notice);
        // The notice flipper fills in asynchronously, so the test waits for a child view before
        // clicking it.
        waitUntil(() -> flipper.getChildCount() > 0);
        click(flipper.getChildAt(0));
        NoticeListActivity list = next();
        RecyclerView rows = rows(list, "关于端午节期间配送时间调整的通知");
        assertTrue(page(list).contains("阅读12"));
        assertTrue(page(list).contains("平台新增小包装米粉"));
        tap(rows, rows.getChildAt(0));
        NoticeDetailActivity detail = next();
        assertEquals("公告详情", text(detail, R.id.title_name));
        // The notice body is loaded as HTML data, so the test waits for a loadDataWithBaseURL call
        // before reading it.
        waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(detail).contains("未上传许可证的门店请尽快在“资料设置”中补全证件。"));
    }

    @Test
    public void advertFromBanner() {
        Activity main = signIn(MERCHANT);
        // The first child of home_banner is the view that holds the banner pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        AdActivity ad = next();
        assertEquals("新鲜米粉 每日直达", text(ad, R.id.title_name));
        waitUntil(() -> ad.findViewById(R.id.webview).getVisibility() == View.VISIBLE);
        assertTrue(webData(ad).contains("工厂直供，冷链配送，每日清晨送达门店。"));
        // With ID "999" the test expects the empty-state layout to appear and the WebView to stay
        // gone.
        AdActivity gone = open(AdActivity.class, new Intent().putExtra("ID", "999").putExtra("TITLE", "旧广告"));
        waitUntil(() -> gone.findViewById(R.id.emptyStateRelativeLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gone.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void callCustomerService() {
        Activity main = signIn(MERCHANT);
        // The service number arrives from the server after sign-in; clicking before then would
        // dial an empty number.
        waitUntil(() -> !com.zr.noodle.utils.AppDataUtils.getInstance().getCurrentServerPhone().isEmpty());
        click(main, R.id.home_server);
        dialed("4008001234");
        // Tab 2 has its own service button, which must dial the same number as the one on the home
        // page.
        tab(main, 2);
        click(main, R.id.mine_server);
        dialed("4008001234");
    }

    @Test
    public void phoneTheOrdersDeliveryman() {
        Activity main = signIn(MERCHANT);
        tab(main, 1);
        // Selects the second tab of the order list before looking for a populated list inside
        // order_pager.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.order_tab)).getChildAt(0)).getChildAt(1));
        waitUntil(() -> shownList(main.findViewById(R.id.order_pager)) != null);
        RecyclerView orders = shownList(main.findViewById(R.id.order_pager));
        tap(orders, orders.getChildAt(0));
        Activity detail = next();
        waitUntil(() -> page(detail).contains("李师傅"));
        click(detail, R.id.order_sender_phone);
        dialed(DELIVERYMAN);
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        FeedbackActivity fb = fromMine(MERCHANT, R.id.mine_feedback);
        see(fb, "希望能增加下午的配送时段");
        click(fb, R.id.feedback_commit);
        // Submitting with empty content is rejected with a toast and sends nothing.
        toast("请填写反馈意见");
        RecyclerView imgs = fb.findViewById(R.id.feedback_imgs);
        // Tapping the first image cell opens a popup menu; choose(0) picks its first entry, which
        // must start the image picker that pickImage expects.
        tap(imgs, imgs.getChildAt(0));
        choose(0);
        pickImage(fb);
        // The adapter count goes from 1 to 2 once the picked image is added. After a successful
        // send it drops back to 1.
        waitUntil(() -> imgs.getAdapter().getItemCount() == 2);
        type(fb, R.id.feedback_content, "配送员很准时");
        click(fb, R.id.feedback_commit);
        toast("感谢您的反馈！");
        assertEquals("", text(fb, R.id.feedback_content));
        assertEquals(1, imgs.getAdapter().getItemCount());
        waitUntil(() -> texts(fb.findViewById(R.id.feedback_display)).contains("配送员很准时"));
        // After the send, the display list shows the new feedback and no longer contains the
        // earlier entry.
        assertFalse(texts(fb.findViewById(R.id.feedback_display)).contains("希望能增加下午的配送时段"));
    }

    @Test
    public void allFeedbackWithReplies() {
        FeedbackActivity fb = fromMine(MERCHANT, R.id.mine_feedback);
        click(fb, R.id.feedback_more);
        FeedbackReplyActivity all = next();
        see(all, "希望能增加下午的配送时段");
        assertTrue(page(all).contains("平台回复：已增加下午配送，感谢您的建议"));
    }

    @Test
    public void profile() {
        signIn(MERCHANT);
        UserInfoActivity info = open(UserInfoActivity.class);
        waitUntil(() -> text(info, R.id.user_name).equals("老友粉店"));
        // The phone number is shown masked, with the middle four digits replaced by asterisks.
        assertEquals("138****0004", text(info, R.id.user_phone));
        assertEquals("男", text(info, R.id.user_sex));
        assertEquals("王小明", text(info, R.id.user_realname));
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_realnamelabel).getVisibility());
    }

    @Test
    public void changeAvatarAndSex() throws Exception {
        signIn("13800000006");
        UserInfoActivity info = open(UserInfoActivity.class);
        // This account starts with the sex set to "保密". choose(1) then picks the second popup
        // entry, which must set it to "女".
        waitUntil(() -> text(info, R.id.user_sex).equals("保密"));
        click(info, R.id.user_sexll);
        choose(1);
        toast("更新成功");
        assertEquals("女", text(info, R.id.user_sex));
        // Clears earlier toasts so that the next toast check cannot pass on the "更新成功" from the
        // sex change.
        ShadowToast.reset();
        click(info, R.id.user_headll);
        pickImage(info);
        toast("更新成功");
        // A freshly opened screen must load "女" from the server, which shows the change was saved
        // and not only displayed.
        UserInfoActivity again = open(UserInfoActivity.class);
        waitUntil(() -> text(again, R.id.user_sex).equals("女"));
    }

    @Test
    public void changeNickname() {
        signIn(DELIVERYMAN);
        UserInfoActivity info = open(UserInfoActivity.class);
        waitUntil(() -> text(info, R.id.user_name).equals("李师傅"));
        click(info, R.id.user_namell);
        EditUserInfoActivity edit = next();
        assertEquals("修改昵称", text(edit, R.id.title_name));
        assertEquals("李师傅", text(edit, R.id.info_detail));
        // A nickname made only of spaces counts as empty and is rejected.
        type(edit, R.id.info_detail, "  ");
        click(edit, R.id.info_submit);
        toast("内容不能为空");
        type(edit, R.id.info_detail, "李师傅（南宁）");
        click(edit, R.id.info_submit);
        // Lets the update request and its progress dialog finish before the result goes back to
        // UserInfoActivity.
        later();
        returnTo(info, edit);
        toast("更新成功");
        assertEquals("李师傅（南宁）", text(info, R.id.user_name));
        UserInfoActivity again = open(UserInfoActivity.class);
        waitUntil(() -> text(again, R.id.user_name).equals("李师傅（南宁）"));
    }

    @Test
    public void realNameVerification() throws Exception {
        String phone = "13800000099";
        // Registers a new account directly through the API, using the code the test server
        // recorded for that phone, so the account starts unverified.
        post(null, "common/free/getVerifyCode", "codeType", "SMS_202385385", "phone", phone);
        post(null, "account/free/regist", "phone", phone, "smsCode", server.lastCode(phone), "pwd", "e10adc3949ba59abbe56e057f20f883e");
        signIn(phone);
        UserInfoActivity info = open(UserInfoActivity.class);
        waitUntil(() -> text(info, R.id.user_realname).equals("未认证"));
        click(info, R.id.user_realnamell);
        AuthenticationActivity auth = next();
        type(auth, R.id.auth_name, "赵六");
        // A 14-digit ID number is rejected. The 18-digit number typed below is accepted.
        type(auth, R.id.auth_id, "45010219900101");
        click(auth, R.id.auth_commit);
        toast("请输入正确的身份证号码");
        type(auth, R.id.auth_id, "450102199203031234");
        click(auth, R.id.auth_front);
        pickImage(auth);
        later();
        // auth_front and auth_bg each open the picker, and later() waits for each upload before
        // the next step.
        click(auth, R.id.auth_bg);
        pickImage(auth);
        later();
        click(auth, R.id.auth_commit);
        toast("提交成功,请耐心等待审核");
        assertTrue(auth.isFinishing());
        returnTo(info, auth);
        // After submission the state reads "认证中". Reopening the form then shows the saved name
        // with the fields disabled and the submit button gone.
        waitUntil(() -> text(info, R.id.user_realname).equals("认证中"));
        click(info, R.id.user_realnamell);
        AuthenticationActivity locked = next();
        waitUntil(() -> text(locked, R.id.auth_name).equals("赵六"));
        assertFalse(locked.findViewById(R.id.auth_name).isEnabled());
        assertFalse(locked.findViewById(R.id.auth_front).isEnabled());
        assertEquals(View.GONE, locked.findViewById(R.id.auth_commit).getVisibility());
    }

    /**
     * Opens the saved VR draft with ID "22" for the merchant and waits until its name has loaded.
     */
    private static NewVrActivity draft() {
        signIn(MERCHANT);
        NewVrActivity vr = open(NewVrActivity.class, new Intent().putExtra("ID", "22"));
        waitUntil(() -> text(vr, R.id.vr_name).equals("后厨"));
        return vr;
    }

    /**
     * Waits until the stage list has laid out at least row + 1 children, then returns the view
     * with the given id inside that row.
     */
    private static View stage(NewVrActivity vr, int row, int id) {
        RecyclerView list = vr.findViewById(R.id.vr_stage);
        waitUntil(() -> list.getChildCount() > row);
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void draftOpensForEditing() {
        NewVrActivity vr = draft();
        // The counter shows the description length over a limit of 100; for a 12-character
        // description it reads "12/100".
        assertEquals(text(vr, R.id.vr_des).length() + "/100", text(vr, R.id.vr_count));
        assertEquals("古筝曲", text(vr, R.id.vr_music));
        assertTrue(texts(vr.findViewById(R.id.vr_stage)).startsWith("灶台"));
    }

    @Test
    public void editCoverAndStages() throws Exception {
        NewVrActivity vr = draft();
        RecyclerView list = vr.findViewById(R.id.vr_stage);
        click(vr, R.id.vr_front);
        pickImage(vr);
        // A new stage gets the default name "场景2" as the second row.
        click(vr, R.id.vr_new_stage);
        waitUntil(() -> texts(list).contains("场景2"));
        tap(list, stage(vr, 1, R.id.stage_edit));
        // The stage edit box is a DialogFragment added under the tag "EDIT".
        androidx.fragment.app.DialogFragment edit = (androidx.fragment.app.DialogFragment) vr.getSupportFragmentManager().findFragmentByTag("EDIT");
        View box = edit.getView();
        ((android.widget.TextView) box.findViewById(R.id.stage_name)).setText("");
        click(box.findViewById(R.id.stage_commit));
        toast("请输入场景名称");
        ((android.widget.TextView) box.findViewById(R.id.stage_name)).setText("门头");
        click(box.findViewById(R.id.stage_commit));
        waitUntil(() -> texts(list).contains("门头"));
        tap(list, stage(vr, 1, R.id.stage_img));
        pickImage(vr);
        later();
        // Deleting row 0 asks for confirmation first. Only the positive button removes "灶台" and
        // leaves "门头".
        tap(list, stage(vr, 0, R.id.stage_del));
        android.app.Dialog ask = dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否删除该场景？"));
        click(((androidx.appcompat.app.AlertDialog) ask).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> !texts(list).contains("灶台") && texts(list).contains("门头"));
    }

    @Test
    public void saveDraftThenPublish() throws Exception {
        NewVrActivity vr = draft();
        type(vr, R.id.vr_des, "后厨干净整洁");
        // Saving the draft finishes the activity, and draft() reopens it to check that the
        // description was saved.
        click(vr, R.id.vr_save);
        toast("保存成功");
        assertTrue(vr.isFinishing());
        NewVrActivity again = draft();
        assertEquals("后厨干净整洁", text(again, R.id.vr_des));
        click(again, R.id.vr_front);
        pickImage(again);
        later();
        // Publishing is refused while stage "灶台" has no picture. After one is uploaded, publishing
        // succeeds and the activity finishes.
        click(again, R.id.vr_commit);
        toast("灶台请上传场景图片");
        tap(again.findViewById(R.id.vr_stage), stage(again, 0, R.id.stage_img));
        pickImage(again);
        later();
        click(again, R.id.vr_commit);
        toast("发布成功");
        assertTrue(again.isFinishing());
    }

    @Test
    public void webPage() {
        String url = server.baseUrl() + "/upload/page.html";
        // TYPE_URL makes the activity load the given URL directly, not HTML data.
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("webview_url", url).putExtra("webview_type", WebViewActivity.TYPE_URL));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressbar).getVisibility());
        // The shadow returns the WebChromeClient the activity installed. Progress 100 must hide
        // the bar, and a received title must replace the header text.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progressbar).getVisibility());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "支付");
        assertEquals("支付", text(web, R.id.title_name));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "cdmf://pay?action=paid"));
        toast("支付成功！");
        assertTrue(web.isFinishing());
    }

    @Test
    public void noNetworkPage() {
        ErrorWifiActivity page = open(ErrorWifiActivity.class);
        // The header shows the activity's own title.
        assertEquals(page.getTitle().toString(), text(page, R.id.title_name));
        assertTrue(page(page).contains("网络连接失败，请检查您的网络设置"));
    }

    @Test
    public void about() {
        AboutActivity about = fromMine(MERCHANT, R.id.mine_about);
        assertEquals("关于我们", text(about, R.id.title_name));
        assertEquals("面条配送", text(about, R.id.about_name));
        // The version label is read from the screen and must equal "版本号：V1.1.6".
        assertEquals("版本号：V1.1.6", text(about, R.id.about_version));
    }
}
