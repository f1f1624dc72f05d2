/*
 * Changes the login password. onViewClicked checks the three inputs in order, stops at the first
 * problem with a toast and focus on that field, then posts the old and new passwords as MD5
 * hashes. While the request runs, a non-cancelable loading dialog covers the screen. A reply with
 * code 1 closes the screen, and any other code shows the server's message. Requests are tagged
 * with the activity so onDestroy can cancel one still running.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;

/**
 * 修改登录密码
 */
public class ChangePswActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.change_old)
    EditText changeOld;
    @BindView(R.id.change_new)
    EditText changeNew;
    @BindView(R.id.change_confirm)
    EditText changeConfirm;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_psw);
    }

    @Override
    protected void initView() {
        titleName.setText("修改密码");
    }

    @OnClick(R.id.change_commit)
    public void onViewClicked(View view) {
        String oldPsw = changeOld.getText().toString();
        String newPsw = changeNew.getText().toString();
        String confirm = changeConfirm.getText().toString();

        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入原密码");
            changeOld.requestFocus();
            return;
        }

        // Only the length is checked: abc12 (5 characters) is refused and abc123 passes.
        if (TextUtils.isEmpty(newPsw) || newPsw.length() < 6) {
            ToastUtils.INSTANCE.showLongToast(this, "密码长度不能小于6位");
            changeNew.requestFocus();
            return;
        }

        // The confirmation must match exactly, so abc123 against abc124 fails; an empty
        // confirmation fails too.
        if (TextUtils.isEmpty(confirm) || !TextUtils.equals(newPsw, confirm)) {
            ToastUtils.INSTANCE.showLongToast(this, "两次密码输入不一致");
            changeConfirm.requestFocus();
            return;
        }

        showLoading(true);
        // Only the MD5 hash of each password is sent, never the typed text.
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/updatePassword")
                .tag(this)
                .params("oldPassword", MD5.ToMD5(oldPsw))
                .params("newPassword", MD5.ToMD5(newPsw))
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // Any code other than 1 leaves the screen open and shows body().msg as the
                        // toast.
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(ChangePswActivity.this, "密码修改成功！");
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(ChangePswActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        // The dialog is also closed on failure, since it cannot be cancelled by
                        // the user.
                        super.onError(response);
                        showLoading(false);
                        ToastUtils.INSTANCE.showShortToast(ChangePswActivity.this, "密码修改异常");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops a pending update request so it does not keep running after the
        // screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
