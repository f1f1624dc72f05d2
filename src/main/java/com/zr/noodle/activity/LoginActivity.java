/*
 * Drives the login screen: the user enters a phone number and either a password or an SMS code,
 * and the screen posts them to the account login endpoint. A text watcher on the three inputs and
 * the two tab clicks both call changeEnableType, which keeps the confirm button's enabled state in
 * step with the mode held in mLoginType. getCode requests an SMS code and starts a resend
 * countdown. commit validates the input, sends the request, stores the returned member and token
 * through AppDataUtils, and opens the next screen according to the verify state. An update check
 * runs at creation, and every login and code request is tagged with the activity so onDestroy can
 * cancel them.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MD5;
import com.agility.utils.NetworkUtils;
import com.agility.utils.RegexUtils;
import com.agility.widget.AgilityStateButton;
import com.agility.widget.SimpleTextWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.bugly.crashreport.CrashReport;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zr.noodle.R;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.fragment.DocumentDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.OkGoUpdateHttpUtil;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.TimerViewUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.enums.SMSSendEnum;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CompatBaseActivity {
    /**
     * Every view field below is assigned by LoginActivity_ViewBinding, which also routes the
     * clickable ones to onViewClicked; its unbind sets them back to null.
     */
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_psw)
    EditText loginPsw;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_getcode)
    TextView loginGetcode;
    @BindView(R.id.login_forgetpsw)
    TextView loginForgetPsw;
    @BindView(R.id.login_confirm)
    AgilityStateButton loginCommit;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.register_doc)
    TextView registerDoc;
    @BindView(R.id.register_secret)
    TextView registerSecret;
    @BindView(R.id.login_type_psw)
    TextView loginTypePsw;
    @BindView(R.id.login_type_code)
    TextView loginTypeCode;
    @BindView(R.id.login_pswll)
    LinearLayout loginPswLL;
    @BindView(R.id.login_codell)
    LinearLayout loginCodeLL;
    @BindView(R.id.login_phonell)
    LinearLayout loginPhoneLL;
    @BindView(R.id.login_chk)
    CheckBox loginChk;
    @BindView(R.id.login_label)
    TextView loginLabel;
    @BindView(R.id.login_psw_code)
    TextView loginPswLabel;

    /**
     * Member returned by the most recent successful login; commit reads its verify state to choose
     * the next screen.
     */
    private MemberInfo mInfo;
    /**登录类型:0-密码登录 1-验证码登录*/
    private short mLoginType = 0;
    /**是否邮箱格式*/
    private boolean mIsEmail = false;

    /**
     * Shared by the phone, password and code fields, so an edit in any of them re-evaluates the
     * confirm button.
     */
    SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            changeEnableType();
        }
    };



    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        // Immersive status-bar styling is applied before the layout is set, and the update check
        // starts once per creation, whatever the login input.
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_login);
        checkUpdate();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void checkUpdate() {
        // The update check is sent as a POST through OkGoUpdateHttpUtil, and parseJson below turns
        // the response text into an UpdateAppBean.
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl("https://api.noodle.example/xsx/apiApp/v1.0/common/free/androidUpdate")
                .setPost(true)
                .setHttpManager(new OkGoUpdateHttpUtil());
        //开始调用
        UpdateAppManager manager = builder.build();
        manager.checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                TLogManager.INSTANCE.i("update json:"+json);
                UpdateAppBean bean = new UpdateAppBean();
                try {
                    // Reads the nested data object. Invalid JSON, a missing data object or a
                    // missing versionCode throws before any setter runs, so the catch path returns
                    // an empty bean.
                    JSONObject obj = new JSONObject(json).getJSONObject("data");
                    // An update is flagged only when the server versionCode is above 16: 17 gives
                    // Yes and 16 gives No. A forced value of 1 makes the update mandatory, while a
                    // missing forced field reads as 0 and leaves it optional.
                    bean.setUpdate(16 < obj.getInt("versionCode") ? "Yes" : "No")
                            .setNewVersion(obj.optString("versionName"))
                            .setApkFileUrl(obj.optString("updateUrl"))
                            .setUpdateLog(obj.optString("updateContent"))
                            .setConstraint(obj.optInt("forced") == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return bean;
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The watcher is registered here and checked once right away, so the button starts in the
        // state that matches the current field contents.
        loginPhone.addTextChangedListener(watcher);
        loginPsw.addTextChangedListener(watcher);
        loginCode.addTextChangedListener(watcher);
        changeEnableType();
    }

    /**
     * In code mode, confirm is enabled when the phone and code fields are both non-empty. In
     * password mode it needs a non-empty phone and a password of at least six characters, so a
     * five-character password such as 12345 leaves the button disabled.
     */
    private void changeEnableType(){
        if(mLoginType == 1){
            if(loginPhone.getText().toString().length()>0
                    && loginCode.getText().toString().length()>0){
                loginCommit.setEnabled(true);
            }else{
                loginCommit.setEnabled(false);
            }
        }else {
            if (loginPhone.getText().toString().length()>0
                    && loginPsw.getText().toString().length() >= 6) {
                loginCommit.setEnabled(true);
            } else {
                loginCommit.setEnabled(false);
            }
        }
    }

    /**
     * Single dispatcher for the eight clickable views. The two tab cases restyle the tabs, swap
     * which input row is shown and set mLoginType.
     */
    @OnClick({R.id.login_type_psw, R.id.login_type_code, R.id.login_forgetpsw, R.id.login_getcode, R.id.login_confirm, R.id.login_register, R.id.register_doc, R.id.register_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_forgetpsw:
                startActivity(FindPswActivity.class, false);
                break;
            case R.id.login_getcode:
                getCode();
                break;
            case R.id.login_confirm:
                commit();
                break;
            case R.id.login_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Registration opens with ROLE set to 3, and this screen stays on the back stack.
                intent.putExtra("ROLE", 3);
                startActivity(intent);
                break;
            case R.id.register_doc: // 用户协议

                DocumentDialog.newInstance(1, "用户协议").show(getSupportFragmentManager(), "INT");
                break;
            case R.id.register_secret: // 隐私政策
                DocumentDialog.newInstance(6, "隐私政策").show(getSupportFragmentManager(), "INT");
                break;
            case R.id.login_type_code:
                // The active tab gets 16sp black text and the underline drawable, and the inactive
                // one gets 14sp grey text and no drawable; the password case below mirrors this.
                loginTypeCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                loginTypeCode.setTextColor(getResources().getColor(R.color.txt_black));
                loginTypePsw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                loginTypePsw.setTextColor(getResources().getColor(R.color.txt_grey));
                loginTypeCode.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.shape_bottom_line);
                loginTypePsw.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                loginCodeLL.setVisibility(View.VISIBLE);
                loginPswLL.setVisibility(View.GONE);

                loginPswLabel.setText("验证码");
                mLoginType = 1;
                // Code login goes by phone number, so an email left in the phone field is cleared;
                // setText also fires the watcher.
                if(RegexUtils.isEmail(loginPhone.getText().toString())){
                    loginPhone.setText("");
                }
                loginPhone.setHint("请输入您的手机号");
                // Rechecks the button because the enabling rule depends on the mode just set.
                changeEnableType();
                break;
            case R.id.login_type_psw:

                loginTypePsw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                loginTypePsw.setTextColor(getResources().getColor(R.color.txt_black));
                loginTypeCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                loginTypeCode.setTextColor(getResources().getColor(R.color.txt_grey));
                loginTypePsw.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.shape_bottom_line);
                loginTypeCode.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                loginPswLL.setVisibility(View.VISIBLE);
                loginCodeLL.setVisibility(View.GONE);
                mLoginType = 0;
                loginPhone.setHint("请输入您的手机号");
                loginPswLabel.setText("登录密码");
                changeEnableType();
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS login code after a simple mobile-format check on the trimmed number and a
     * network check. The get-code button is disabled before the request, re-enabled on any
     * failure, and on success handed to the countdown timer.
     */
    private void getCode(){

        //判断手机号
        if (!RegexUtils.isMobileSimple(loginPhone.getText().toString().trim())) {
            ToastUtils.INSTANCE.showLongToast(this, getString(R.string.error_phone));
            loginPhone.requestFocus();
            return;
        }
        if(!NetworkUtils.isAvailable(this)){
            ToastUtils.INSTANCE.showLongToast(this, R.string.agility_error_net);
            return;
        }
        loginGetcode.setEnabled(false);
        showLoading(true, getString(R.string.tips_verifycoding));
        HttpParams params = new HttpParams();
        params.put("phone", loginPhone.getText().toString());
        // codeType comes from SMSSendEnum and selects the login-confirmation kind of code.
        params.put("codeType", SMSSendEnum.LOGIN_CONFIRM_CODE.getIndex());
        ((PostRequest)OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/common/free/getVerifyCode").tag(this)
                .params(params))
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // The server signals success with code 1. Any other code shows the
                        // server's msg and re-enables the button for a retry.
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(LoginActivity.this, getString(R.string.tips_verfycode_success));
                            // The countdown runs on the get-code button with the label 重新获取 and
                            // the arguments 60 and 1. The view is passed through a WeakReference,
                            // so the timer holds no strong reference to it.
                            TimerViewUtils.startTimer(new WeakReference<TextView>(loginGetcode), "重新获取", 60, 1);
                            showLoading(false);
                        } else {
                            ToastUtils.INSTANCE.showShortToast(LoginActivity.this, response.body().msg);
                            loginGetcode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        // Transport or parse failures also restore the button, so the user can
                        // request again.
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(LoginActivity.this, "获取验证码失败");
                        loginGetcode.setEnabled(true);
                    }
                });
    }

    /**
     * Validation runs in a fixed order and stops at the first failure: agreement checkbox, empty
     * phone, phone format, then the field of the active mode.
     */
    private void commit(){
        TLogManager.INSTANCE.i("commit--+");
        if(!loginChk.isChecked()){
            Toast.makeText(this, "请先阅读并同意《平台用户协议》及《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }
        // These values are read when the button is tapped, and the success callback uses these
        // copies, not whatever the fields hold when the response arrives.
        String phone = loginPhone.getText().toString();
        String psw = loginPsw.getText().toString();
        String code = loginCode.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.INSTANCE.showLongToast(this, R.string.tips_nophone);
            return;
        }
        if(!RegexUtils.isMobileSimple(phone)){
            ToastUtils.INSTANCE.showLongToast(this, getString(R.string.error_phone));
            loginPhone.requestFocus();
            return;
        }
        if(mLoginType == 0){
            if(TextUtils.isEmpty(psw)){
                ToastUtils.INSTANCE.showLongToast(this, "请输入您的密码");
                return;
            }
        }else{
            if(TextUtils.isEmpty(code)){
                ToastUtils.INSTANCE.showLongToast(this, "请输入您收到的验证码");
                return;
            }
        }

        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // loginType sends the mode as 0 or 1. The password is sent as its MD5 digest, while the
        // SMS code is sent as typed.
        params.put("loginType", mLoginType);
        if(mLoginType == 0){
            params.put("pwd", MD5.ToMD5(psw));
        }else{
            params.put("smsCode", code);
        }
        showLoading(true, getString(R.string.tips_login));
        ((PostRequest)OkGo.<HttpResponse<MemberInfo>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/free/login").tag(this)
                .params(params))
        .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                showLoading(false);
                // the body carries the access token, so only the result code is logged
                TLogManager.INSTANCE.d("LoginActivity commit success:"+ response.body().code);
                if (response.body().code == 1) {
                    // The returned member gets the phone and, in password mode, the hashed
                    // password before it is bound as the current user; its access token becomes
                    // the current key.
                    response.body().data.setPhone(phone);
                    mInfo = response.body().data;
                    if(mLoginType == 0){
                        response.body().data.setPwd(MD5.ToMD5(psw));
                    }
                    AppDataUtils.getInstance().setCurrentKey(response.body().data.getAccessToken());
                    AppDataUtils.getInstance().setCurrentPhone(phone);
                    AppDataUtils.getInstance().bindUser(response.body().data);
                    // Crash reports are tagged with the member id and phone only once AppDataUtils
                    // reports a logged-in state.
                    if(AppDataUtils.getInstance().isLogin()){
                        //crash收集用户
                        CrashReport.setUserId(AppDataUtils.getInstance().getCurrentMemberId());
                        // 自定义的key-value
                        CrashReport.putUserData(LoginActivity.this, "userPhone", AppDataUtils.getInstance().getCurrentPhone());
                    }

                    // Routing by verify state: 3 or more opens MainActivity, and 0 opens
                    // RegisterStoreActivity. Any other value, such as 1, 2 or a negative one,
                    // opens AuditActivity. The last two pass FROM as short 0, and each branch
                    // finishes this screen so Back does not return to login.
                    if(mInfo.getVerifyState()>=3) {
                        Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent1);
                        LoginActivity.this.finish();
                    }else if(mInfo.getVerifyState() == 0){
                        Intent intent1 = new Intent(LoginActivity.this, RegisterStoreActivity.class);
                        intent1.putExtra("FROM", (short)0);
                        startActivity(intent1);
                        LoginActivity.this.finish();
                    }else{
                        Intent intent1 = new Intent(LoginActivity.this, AuditActivity.class);
                        intent1.putExtra("FROM", (short)0);
                        startActivity(intent1);
                        LoginActivity.this.finish();
                    }
                } else {

                    ToastUtils.INSTANCE.showLongToast(LoginActivity.this, response.body().msg);

                }
            }

            @Override
            public void onError(Response<HttpResponse<MemberInfo>> response) {
                super.onError(response);
                // A failed login only hides the loading indicator and logs the body.
                showLoading(false);
                TLogManager.INSTANCE.d("LoginActivity commit:" + JsonUtils.toJson(response.body()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with this activity in getCode and commit when the
        // screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
