/*
 * Lets the user enter or edit a bank card record. initData loads the stored card and, when one
 * exists, fills the form and sets mHasData, which later makes commit call the update endpoint
 * instead of the add endpoint. The bank itself is picked in SelectBankActivity, whose result
 * supplies bankId and the displayed bank name. commit checks bank, card number, holder name and
 * opening branch in that order, then posts them; on code 1 it returns RESULT_OK and finishes,
 * otherwise it toasts the server's message.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Bank;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.BandCardEditText;

public class AddBankActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.bank_member)
    EditText bankMember;
    @BindView(R.id.bank_number)
    BandCardEditText bankNumber;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_area)
    EditText bankArea;
    @BindView(R.id.bank_commit)
    Button bankCommit;
    @BindView(R.id.bank_ll)
    LinearLayout bankLl;

    /**
     * Becomes true only after a load returns a card, and picks the update endpoint over the add
     * endpoint in commit.
     */
    private boolean mHasData = false;
    /**
     * Filled from the loaded card or from the bank picker; while it is empty, commit refuses to
     * send.
     */
    private String bankId;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addbank);
    }

    @Override
    protected void initView() {
        super.initView();

        // Uses the activity's own title as the heading.
        titleName.setText(getTitle());
    }

    @Override
    protected void initData() {
        super.initData();

        OkGo.<HttpResponse<Bank>>post("https://api.app.example/xsx/apiApp/v1.0/getCash/findUserBankDetail").tag(this)
                .execute(new JsonCallback<HttpResponse<Bank>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Bank>> response) {
                        // A non-1 code or missing data leaves the form empty and mHasData false,
                        // so a later commit adds a new card.
                        if (response.body().code == 1) {
                            if (response.body().data != null) {
                                bankId = response.body().data.getBankId();
                                bankName.setText(response.body().data.getBankName());
                                bankMember.setText(response.body().data.getName());
                                bankNumber.setText(response.body().data.getBankNo());
                                bankArea.setText(response.body().data.getOpenBank());

                                mHasData = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Bank>> response) {
                        super.onError(response);
                    }
                });
    }

    @OnClick({R.id.bank_commit, R.id.bank_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_commit:
                commit();
                break;
            case R.id.bank_ll:
                Intent intent = new Intent(this, SelectBankActivity.class);
                // Request code 103 is matched in onActivityResult to take the picked bank.
                startActivityForResult(intent, 103);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request leaves the current bank unchanged.
        if (resultCode == RESULT_OK && 103 == requestCode) {
            bankId = data.getStringExtra("ID");
            bankName.setText(data.getStringExtra("NAME"));
        }
    }

    private void commit() {
        String name = bankMember.getText().toString();

        // Checks stop at the first failure and focus that field, so only one toast shows per
        // attempt.
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.INSTANCE.showLongToast(this, "请选择银行卡所在银行");
            return;
        }

        String no = bankNumber.getBankCardText();
        if(TextUtils.isEmpty(no)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入银行卡号");
            bankNumber.requestFocus();

            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入持卡人姓名");
            bankMember.requestFocus();

            return;
        }

        String openBank = bankArea.getText().toString();
        if(TextUtils.isEmpty(openBank)) {
            ToastUtils.INSTANCE.showLongToast(this, "请输入您银行的开户行");
            bankArea.requestFocus();

            return;
        }

        // The loading indicator is hidden again in both onSuccess and onError.
        showLoading(true);

        // For example, after a load that returned a card mHasData is true and the post goes to
        // updateUserBank; with no stored card it goes to addUserBank. Both send the same four
        // parameters.
        OkGo.<HttpResponse<String>>post("https://api.app.example/xsx/apiApp/v1.0" + (mHasData ? "/getCash/updateUserBank" : "/getCash/addUserBank")).tag(this)
                .params("name", name)
                .params("bankNo", no)
                .params("openBank", openBank)
                .params("bankId", bankId)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);

                        if (response.body().code == 1) {
                            // RESULT_OK tells the caller that the card was saved.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On failure the form stays open with its input, so the user can
                            // retry.
                            ToastUtils.INSTANCE.showLongToast(AddBankActivity.this, response.body().msg);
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load or save request still in flight when the activity goes away.
        OkGo.getInstance().cancelTag(this);
    }
}
