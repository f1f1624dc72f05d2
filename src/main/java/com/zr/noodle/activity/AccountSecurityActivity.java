/*
 * Shows the account security screen with a white status bar and dark icons, and opens
 * PswManageActivity or LogoutActivity from its two entries. Both screens start with finishSelf
 * false, so this screen stays on the back stack and the user returns to it.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;

/**
 * 账号安全：密码管理与注销账号
 */
public class AccountSecurityActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_sub)
    View statusSub;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleName.setText("账号安全");
    }

    @OnClick({R.id.security_psw, R.id.security_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security_psw:
                startActivity(PswManageActivity.class, false);
                break;
            case R.id.security_logout:
                startActivity(LogoutActivity.class, false);
                break;
        }
    }
}
