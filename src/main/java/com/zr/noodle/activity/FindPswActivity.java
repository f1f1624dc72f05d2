/*
 * Screen that resets the login password, or, when started with a TYPE extra of 1, the payment
 * password. The type is read in fzOnCreate; initView uses it to pick the title and labels, and
 * commit uses it to pick the endpoint. The get-code button checks the phone, asks the server for
 * an SMS code and starts a countdown on success. The commit button checks all four inputs, sends
 * the MD5 of the new password, and finishes with RESULT_OK when the server answers with code 1.
 * Every request is tagged with the activity, so onDestroy can cancel any that are still running.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.MD5;
import com.agility.utils.NetworkUtils;
import com.agility.utils.RegexUtils;
import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.TimerViewUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.enums.SMSSendEnum;
import com.zr.noodle.view.ClearEditText;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 */
public class FindPswActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.find_phone)
    EditText findPhone;
    @BindView(R.id.find_get_code)
    TextView findGetCode;
    @BindView(R.id.find_code)
    EditText findCode;
    @BindView(R.id.find_new)
    EditText findNew;
    @BindView(R.id.find_psw_label)
    TextView findPswLabel;
    @BindView(R.id.find_confirm_label)
    TextView findConfirmLabel;
    @BindView(R.id.find_confirm_new)
    ClearEditText findConfirmNew;
    @BindView(R.id.find_commit)
    AgilityStateButton findCommit;

    private boolean mShowPsw = false;
    /**
     * 0 resets the login password and 1 the payment password; any other value takes the payment
     * endpoint in commit but keeps the default title and labels in initView.
     */
    private int mType = 0;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
        // A missing extra falls back to 0, the login-password flow.
        mType = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // The default title is the activity's label; the payment branch below overwrites it.
        titleName.setText(getTitle());
        if (mType == 1) {
            titleName.setText("重置支付密码");
            findPswLabel.setText("设置支付密码");
            findConfirmLabel.setText("确认支付密码");
            // The phone is prefilled from the current session and locked, so the code request and
            // the reset both use only the signed-in number.
            findPhone.setText(AppDataUtils.getInstance().getCurrentPhone());
            findPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.find_commit, R.id.find_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_commit:
                commit();
                break;
            case R.id.find_get_code:
                getCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The checks run in order (empty, then format, then connectivity); each failure shows a
        // toast and returns before the button is disabled.
        String phone = findPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "请输入正确的手机号");
            return;
        }

        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.INSTANCE.showLongToast(this, R.string.agility_error_net);
            return;
        }

        // The button is disabled before the request so repeated taps can't ask for several codes;
        // the failure paths below enable it again, while success hands it to the timer.
        findGetCode.setEnabled(false);
        showLoading(true, getString(R.string.tips_verifycoding));
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/common/free/getVerifyCode")
                .tag(this)
                .params("phone", phone)
                .params("codeType", SMSSendEnum.CHANGE_PWS_CODE.getIndex())
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, getString(R.string.tips_verfycode_success));
                            // The button goes in through a WeakReference, so the running timer
                            // does not keep the button reachable on its own.
                            TimerViewUtils.startTimer(new WeakReference<>(findGetCode), "重新获取", 60, 1);
                            showLoading(false);
                        } else {
                            ToastUtils.INSTANCE.showShortToast(FindPswActivity.this, response.body().msg);
                            findGetCode.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        // super runs first so the base callback's own error handling still
                        // happens, and then the loading state is cleared.
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(FindPswActivity.this, "获取验证码失败");
                        findGetCode.setEnabled(true);
                    }
                });
    }

    /**
     * 找回密码
     */
    private void commit() {
        // Fields are read in screen order, and each failed check focuses its field, so the user
        // lands on the first thing to fix.
        String phone = findPhone.getText().toString();
        String findNewPsw = findNew.getText().toString();
        String code = findCode.getText().toString();
        String confirmnew = findConfirmNew.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "请输入您的手机号码");
            findPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "请先获取并输入验证码");
            findCode.requestFocus();
            return;
        }

        // Example: "abc12" (5 characters) stops here, while "abc123" goes on to the match check.
        if (TextUtils.isEmpty(findNewPsw) || findNewPsw.length() < 6) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "密码长度不能小于6位");
            findNew.requestFocus();
            return;
        }

        // Example: a new password of "abc123" with a confirmation of "abc124" stops here and
        // focuses the confirmation field.
        if (TextUtils.isEmpty(confirmnew) ||
                !TextUtils.equals(findNewPsw, confirmnew)) {
            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "两次密码输入不一致");
            findConfirmNew.requestFocus();
            return;
        }

        showLoading(true);
        // mType 0 uses the free find-password path and any other value the payment-password path;
        // in both cases the password is sent as its MD5 digest.
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0" + (mType == 0 ? "/account/free/findPwd" : "/account/findPayPwd"))
                .tag(this)
                .params("phone", phone)
                .params("smsCode", code)
                .params("pwd", MD5.ToMD5(findNewPsw))
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        TLogManager.INSTANCE.d("findPwd JsonCallback onSuccess,pwd:"+ JsonUtils.toJson(response));
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, "密码重置成功！");
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the reset succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(FindPswActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(FindPswActivity.this, "密码重置异常");
                        TLogManager.INSTANCE.d("findPwd JsonCallback onError,pwd:"+ JsonUtils.toJson(response));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback reaches the views after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
