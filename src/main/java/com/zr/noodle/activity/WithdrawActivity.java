/*
 * Lets the user request a cash withdrawal. initData loads the withdrawal info into mWithdraw,
 * data2View renders it, and emptyView moves between loading, content, empty and error states. The
 * bank row opens AddBankActivity for a result, and a RESULT_OK return reloads the info. "All"
 * copies the balance into the amount field. commit validates the amount against mWithdraw, posts
 * it, then opens WithdrawSuccessActivity and finishes with RESULT_OK. Requests are tagged with the
 * activity so onDestroy can cancel them.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityStateButton;
import com.agility.widget.MoneyTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Withdraw;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

public class WithdrawActivity extends CompatBaseActivity {

    /**
     * Stays null until the first successful load; onViewClicked, data2View and commit all read it.
     */
    private Withdraw mWithdraw;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.withdraw_bankll)
    LinearLayout withdrawBankll;
    @BindView(R.id.withdraw_bank)
    TextView withdrawBank;
    @BindView(R.id.withdraw_total)
    TextView withdrawTotal;
    @BindView(R.id.withdraw_all)
    TextView withdrawAll;
    @BindView(R.id.withdraw_money)
    EditText widthdrawMoney;
    @BindView(R.id.withdraw_commit)
    AgilityStateButton withdrawCommit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private String cardId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_widthdraw);
    }


    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        widthdrawMoney.addTextChangedListener(new MoneyTextWatcher());
        // The loading state stays up until initData's callback swaps it for content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        widthdrawMoney.addTextChangedListener(new MoneyTextWatcher());
    }

    @OnClick({R.id.withdraw_bankll, R.id.withdraw_all, R.id.withdraw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_all:
                // Passing the balance through Double gives Java's double text, so a balance of 100
                // appears as "100.0". The cursor is then moved to the end of the field.
                widthdrawMoney.setText(String.valueOf(Double.valueOf(mWithdraw.getBalance())));
                widthdrawMoney.setSelection(widthdrawMoney.getText().length());
                break;
            case R.id.withdraw_commit:
                commit();
                break;
            case R.id.withdraw_bankll:
                // onActivityResult does not check this request code 103; any RESULT_OK reloads the
                // data.
                startActivityForResult(new Intent(this, AddBankActivity.class), 103);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<Withdraw>>post("https://api.example/apiApp/v1.0/getCash/findApplyCashInfo")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<Withdraw>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Withdraw>> response) {
                        // Only code 1 counts as success; any other code shows the empty state and
                        // leaves mWithdraw unchanged.
                        if (response.body().code == 1) {
                            mWithdraw = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Withdraw>> response) {
                        super.onError(response);
                        // The error state offers a retry that simply repeats this request.
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initData();
                            }
                        });
                    }
                });
    }

    private void data2View() {
        // Balance and minimum are inserted with %s, so they appear in their default string form,
        // as "available X yuan, minimum Y yuan".
        withdrawTotal.setText(String.format("当前可提现%s元，最低%s元", mWithdraw.getBalance(), mWithdraw.getMinAmount()));
        if (mWithdraw.getUserBank() != null) {
            // Shows the bank name plus the last four characters of the card number, e.g. a number
            // ending 6789 gives "Bank(6789)".
            withdrawBank.setText(mWithdraw.getUserBank().getBankName() + "(" + mWithdraw.getUserBank().getBankNo().substring(mWithdraw.getUserBank().getBankNo().length() - 4) + ")");
        } else {
            // With no card on file, the label invites the user to add one.
            withdrawBank.setText("添加银行卡");
        }

    }

    /**
     * Checks run in this order: card chosen, amount not empty, amount parses, at least the
     * minimum, at most the balance. The first failure shows a toast and returns with no request.
     * Example with minimum 10 and balance 50: "5" fails the minimum, "60" fails the balance, "abc"
     * fails parsing, and "20" is posted as totalAmount 20.0.
     */
    private void commit() {
        if (mWithdraw.getUserBank() == null) {
            ToastUtils.INSTANCE.showLongToast(this, "请选择到账银行卡");
            return;
        }
        final String money = widthdrawMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入提现金额");
            return;
        }
        //将输入的提现金额转为double类型，如果转换不成功，则提示提现金额输入有误
        //判断不通过的条件，放在try中，如果抛出异常，则进入catch语句
        double finalWithdraw;
        try {
            finalWithdraw = Double.parseDouble(money);
            if ((finalWithdraw < mWithdraw.getMinAmount())) {
                ToastUtils.INSTANCE.showLongToast(this, "提现金额不能小于" + mWithdraw.getMinAmount());
                return;
            }
            if (finalWithdraw > mWithdraw.getBalance()) {
                ToastUtils.INSTANCE.showLongToast(this, "提现金额不能大于可提现余额");
                return;
            }
        } catch (Exception e) {
            ToastUtils.INSTANCE.showLongToast(this, "提现金额输入有误");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("totalAmount", finalWithdraw);
        // The loading indicator is hidden again in both onSuccess and onError.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/apiApp/v1.0/account/addWithdraw")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(WithdrawActivity.this, "申请提现成功");
                            Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                            // The amount is passed as String.valueOf of the double, so an input of
                            // 20 arrives as "20.0".
                            intent.putExtra("MONEY", String.valueOf(finalWithdraw));
                            intent.putExtra("BANK", mWithdraw.getUserBank().getBankName());
                            startActivity(intent);
                            // The result is set before finish so the screen that opened this one
                            // learns the withdrawal was accepted.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // On a non-1 code the server's msg is shown and the screen stays open,
                            // so the user can retry.
                            ToastUtils.INSTANCE.showLongToast(WithdrawActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity in initData and commit, so no callback
        // runs against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
