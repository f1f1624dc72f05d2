/*
 * Adds a staff account or edits an existing one, chosen by whether a Staff was passed as DATA.
 * initView sets the title and, in edit mode, fills the name and phone and locks the phone; the
 * save button then routes to update for an existing account or save for a new one. Both validate
 * the form, send the password through MD5.ToMD5, show loading during the request and finish the
 * screen when the server answers code 1; other answers show the server's message.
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
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Staff;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;

/**
 * 描述: 编辑/新增员工账户
 */
public class EditStaffActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.staff_name)
    EditText staffName;
    @BindView(R.id.staff_phone)
    TextView staffPhone;
    @BindView(R.id.staff_pwd)
    EditText staffPwd;
    @BindView(R.id.status_bar_sub)
    View statusBarSub;

    /**
     * Staff being edited; null means a new account is being created.
     */
    private Staff mData;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_staff);
        mData = getIntent().getParcelableExtra("DATA");
    }

    @Override
    protected void initView() {
        // statusBarSub serves as the status bar spacer, with dark status bar text.
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();

        if (mData != null) {
            titleName.setText("编辑人员");
            staffName.setText(mData.getNickName());
            staffPhone.setText(mData.getPhone());
            // The phone cannot be changed for an existing account, and update never sends it.
            staffPhone.setEnabled(false);
        } else {
            titleName.setText("新增人员");
        }
    }

    /**
     * Chooses between adding and editing by mData, as read from the intent.
     */
    @OnClick(R.id.save)
    public void onViewClicked() {
        if (mData == null) {
            save();
        } else {
            update();
        }

    }

    /**
     * Requires a non-empty name, though a name of only spaces passes since isEmpty does not trim;
     * the password may be left blank. Sends userId and nickName, plus pwd when one was typed.
     */
    private void update() {
        String name = staffName.getText().toString();
        String pwd = staffPwd.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showShortToast(this, "员工名称不能为空 ");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("userId", mData.getUserId());
        params.put("nickName", name);

        // password is only changed when a new one was entered
        if (!TextUtils.isEmpty(pwd)) {
            // The typed password goes through MD5.ToMD5 before it is sent.
            params.put("pwd", MD5.ToMD5(pwd));
        }

        showLoading(true);

        OkGo.<HttpResponse<Object>>post("https://api.example/apiApp/v1.0/account/updUser")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        // Loading is turned off before the code is checked, so it ends whether or
                        // not the save worked.
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, "保存成功！");
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Object>> response) {
                        super.onError(response);
                        showLoading(false);
                        // The error response may carry no body, in which case no message is shown.
                        if (response.body() != null) {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, response.body().msg);
                        }
                    }
                });
    }

    /**
     * Requires name, phone and initial password, checked in that order with only the first empty
     * one reported, then posts all three with the password passed through MD5.ToMD5.
     */
    private void save() {
        String name = staffName.getText().toString();
        String phone = staffPhone.getText().toString();
        String pwd = staffPwd.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showShortToast(this, "员工名称不能为空 ");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showShortToast(this, "手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.INSTANCE.showShortToast(this, "初始密码不能为空");
            return;
        }

        showLoading(true);

        OkGo.<HttpResponse<Object>>post("https://api.example/apiApp/v1.0/account/addUser")
                .tag(this)
                .params("phone", phone)
                .params("nickName", name)
                .params("pwd", MD5.ToMD5(pwd))
                .execute(new JsonCallback<HttpResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, "保存成功！");
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Object>> response) {
                        super.onError(response);
                        // Loading ends on network failure too, so the form can be retried.
                        showLoading(false);
                        if (response.body() != null) {
                            ToastUtils.INSTANCE.showShortToast(EditStaffActivity.this, response.body().msg);
                        }
                    }
                });
    }
}
