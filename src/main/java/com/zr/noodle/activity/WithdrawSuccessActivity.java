/*
 * Shows a completed withdrawal: the amount and bank name that WithdrawActivity passes as the MONEY
 * and BANK extras, plus a confirm button that closes the screen. fzOnCreate must read the extras
 * before initView displays them.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zr.noodle.R;

public class WithdrawSuccessActivity extends CompatBaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.width_money)
    TextView widthMoney;
    @BindView(R.id.width_bank)
    TextView widthBank;
    @BindView(R.id.width_confirm)
    TextView widthConfirm;
    private String mMoney;
    private String mBank;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_widthdrawsuccess);
        mMoney = getIntent().getStringExtra("MONEY");
        mBank = getIntent().getStringExtra("BANK");
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        // Prefixes the amount with the yuan sign, so "20.0" is shown as "¥20.0".
        widthMoney.setText("¥"+mMoney);
        widthBank.setText(mBank);
    }


    @OnClick(R.id.width_confirm)
    public void onViewClicked() {
        finish();
    }
}
