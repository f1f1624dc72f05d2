/*
 * Registers a new account from a phone number, SMS code and password. getCode checks the phone and
 * the network before getVerfyCode requests a registration code and starts a countdown on the
 * get-code button. submit validates every field and the agreement checkbox, then posts the data
 * with the password MD5-hashed. On success it stores the returned token, user and phone in
 * AppDataUtils and replaces the task with RegisterStoreActivity. onViewClicked routes the four
 * clickable views, and onDestroy cancels requests tagged with the activity.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MD5;
import com.agility.utils.NetworkUtils;
import com.agility.utils.RegexUtils;
import com.agility.widget.AgilityStateButton;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.fragment.DocumentDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.SoftHideKeyBoardUtil;
import com.zr.noodle.utils.TimerViewUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.enums.SMSSendEnum;
import com.zr.noodle.view.ClearEditText;

import java.lang.ref.WeakReference;

/**
 * 注册页面
 */
public class RegisterActivity extends CompatBaseActivity {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.reg_phone)
    ClearEditText regPhone;
    @BindView(R.id.reg_code)
    ClearEditText regCode;
    @BindView(R.id.reg_getcode)
    TextView regGetcode;
    @BindView(R.id.reg_psw)
    ClearEditText regPsw;
    @BindView(R.id.register_chk)
    CheckBox registerChk;
    @BindView(R.id.reg_doc)
    TextView regDoc;
    @BindView(R.id.reg_secret)
    TextView regSecret;
    @BindView(R.id.reg_confirm_psw)
    ClearEditText regConfirmPsw;
    @BindView(R.id.reg_commit)
    AgilityStateButton regCommit;


    /**
     * Sent as memberType on registration; fzOnCreate replaces it with the ROLE extra, or with 3
     * when the intent has none.
     */
    private int mMemberType = 2;

    @Override
    protected void fzOnCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        SoftHideKeyBoardUtil.assistActivity(this);
        mMemberType = getIntent().getIntExtra("ROLE", 3);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());

    }

    /**
     * One handler serves all four views. The two document links open the same DocumentDialog with
     * different numeric arguments and titles, under the same fragment tag.
     */
    @OnClick({R.id.reg_commit, R.id.reg_doc, R.id.reg_getcode, R.id.reg_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_commit:
                submit();
                break;
            case R.id.reg_doc:
                DocumentDialog.newInstance(1, "用户协议")
                        .show(getSupportFragmentManager(), "INT");
                break;
            case R.id.reg_getcode:
                getCode();
                break;
            case R.id.reg_secret:
                DocumentDialog.newInstance(6, "隐私政策")
                        .show(getSupportFragmentManager(), "INT");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone
     * present and matching RegexUtils.isMobileSimple, code present, password present and at least
     * 6 characters after trimming, confirmation present and equal to the password, then the
     * agreement checkbox. For example "12345" is rejected for length, while "123456" passes.
     */
    private void submit() {
        String phone = regPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showLongToast(this, R.string.error_phone);
            return;
        } else {
            // An empty phone and a malformed one give the same error message.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.INSTANCE.showLongToast(this, R.string.error_phone);
                return;
            }
        }
        String code = regCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入验证码");
            return;
        }
        String password = regPsw.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入密码");
            return;
        } else if (password.length() < 6) {
            ToastUtils.INSTANCE.showLongToast(this, "密码长度不能小于6位");
            regPsw.requestFocus();
            return;
        }
        String confirmP = regConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(confirmP)) {
            ToastUtils.INSTANCE.showLongToast(this, "请再次输入密码");
            regConfirmPsw.requestFocus();
            return;
        }
        // Both values were trimmed, so passwords that differ only in surrounding spaces count as
        // equal.
        if (!TextUtils.equals(password, confirmP)) {
            ToastUtils.INSTANCE.showLongToast(this, "两次输入密码不一致");
            return;
        }
        if (!registerChk.isChecked()) {
            ToastUtils.INSTANCE.showShortToast(this, "请先同意用户协议");
            return;
        }
        showLoading(true, R.string.agility_loading);
        HttpParams params = new HttpParams();
        params.put("smsCode", code);
        params.put("phone", phone);
        // Only the MD5 hash of the password is sent, never the typed text.
        params.put("pwd", MD5.ToMD5(password));
        params.put("client", "安卓");
        params.put("memberType", mMemberType);
        OkGo.<HttpResponse<MemberInfo>>post("https://api.example/xsx/apiApp/v1.0/account/free/regist")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<MemberInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            // Token, user and phone are saved to AppDataUtils before leaving this
                            // screen. The phone is the local value captured from the form, not a
                            // field from the server.
                            AppDataUtils.getInstance().setCurrentKey(response.body().data.getAccessToken());
                            AppDataUtils.getInstance().bindUser(response.body().data);
                            AppDataUtils.getInstance().setCurrentPhone(phone);
                            Intent intent = new Intent(RegisterActivity.this, RegisterStoreActivity.class);
                            // CLEAR_TASK with NEW_TASK removes this activity and everything below
                            // it from the back stack, so pressing back from RegisterStoreActivity
                            // does not return here. The zero transitions suppress the animation.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("FROM", (short) 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(RegisterActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<MemberInfo>> response) {
                        super.onError(response);
                        // When the network is up, an error only hides the loading indicator; a
                        // toast appears only if the device is offline.
                        showLoading(false);
                        if (!NetworkUtils.isAvailable(RegisterActivity.this)) {
                            ToastUtils.INSTANCE.showLongToast(RegisterActivity.this, R.string.agility_error_net);
                        }
                    }
                });
    }

    /****************************************验证码*********************************************/
    private void getCode() {
        // Checks, in order, that a phone is entered, that it passes isMobileSimple and that a
        // network is available; only then is the button disabled and the code requested.
        String phone = regPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobileSimple(phone)) {
                if (NetworkUtils.isAvailable(this)) {
                    // Disabling the button before the request stops a second code request while
                    // one is in flight. getVerfyCode re-enables it on any failure.
                    regGetcode.setEnabled(false);
                    getVerfyCode(phone);
                } else {
                    ToastUtils.INSTANCE.showLongToast(this, R.string.agility_error_net);
                }
            } else {
                ToastUtils.INSTANCE.showLongToast(this, getString(R.string.error_phone));
                regPhone.requestFocus();
            }
        } else {
            ToastUtils.INSTANCE.showLongToast(this, getString(R.string.tips_nophone));
        }
    }

    public void getVerfyCode(final String phone) {
        showLoading(true, getString(R.string.tips_verifycoding));
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/common/free/getVerifyCode")
                .tag(this)
                .params("phone", phone)
                .params("codeType", SMSSendEnum.REGISTER_CODE.getIndex())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(RegisterActivity.this, getString(R.string.tips_verfycode_success));
                            // The button is passed through a WeakReference with 60, 1 and the 重新获取
                            // label, so the timer does not keep the view reachable. The button is
                            // not re-enabled here; its state is left to TimerViewUtils.
                            TimerViewUtils.startTimer(new WeakReference<>(regGetcode), "重新获取", 60, 1);
                            showLoading(false);
                        } else {
                            ToastUtils.INSTANCE.showLongToast(RegisterActivity.this, response.body().msg);
                            regGetcode.setEnabled(true);
                            showLoading(false);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        regGetcode.setEnabled(true);
                        // The whole failed response is logged as JSON before choosing between the
                        // offline toast and a generic failure toast.
                        TLogManager.INSTANCE.d("register code" + JsonUtils.toJson(response));
                        if (!NetworkUtils.isAvailable(RegisterActivity.this)) {
                            ToastUtils.INSTANCE.showLongToast(RegisterActivity.this, R.string.agility_error_net);
                        } else {
                            ToastUtils.INSTANCE.showShortToast(RegisterActivity.this, "获取验证码失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the registration and code requests still tagged with this activity so their
        // callbacks do not touch a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
