/*
 * Shows a title and two entries under the status bar. The pay password entry opens FindPswActivity
 * with TYPE set to 1, and the other entry opens ChangePswActivity. Nothing is returned to the
 * caller.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;

public class PswManageActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.mine_pay_psw)
    TextView minePayPsw;
    @BindView(R.id.mine_psw)
    TextView minePsw;
    @BindView(R.id.status_sub)
    View statusSub;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_manage);
    }

    @Override
    protected void initView() {
        // Sizes the status bar spacer view and gives it a white background with dark icons.
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        titleName.setText(getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.mine_pay_psw, R.id.mine_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_pay_psw:
                Intent intent = new Intent(this, FindPswActivity.class);
                // FindPswActivity receives TYPE 1 in its intent extras; this is the only value
                // this screen sends.
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
            case R.id.mine_psw:
                startActivity(new Intent(this, ChangePswActivity.class));
                break;
            default:
                break;
        }
    }
}
