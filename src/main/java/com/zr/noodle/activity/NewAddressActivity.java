/*
 * A form that creates a new delivery address or edits the one passed in through the "ADDRESS"
 * intent extra. The area and coordinates come from PoiSelectActivity's result, or from the passed
 * address in edit mode, and are kept in fields next to the typed inputs. commit checks four inputs
 * in order, then posts them to the add or edit endpoint, which is chosen by whether an address was
 * passed. On success it returns RESULT_OK and closes.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityStateButton;
import com.baidu.mapapi.search.core.PoiInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Address;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.ToastUtils;

/**
 * 添加补单地址
 */
public class NewAddressActivity extends CompatBaseActivity {
    /**
     * Null means create mode; non-null means edit mode, which changes the title, the endpoint, the
     * toast and adds addressId to the request.
     */
    private Address mAddress;

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.address_phone)
    EditText addressPhone;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_areall)
    LinearLayout addressAreall;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.address_commit)
    AgilityStateButton addressCommit;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void fzOnCreate(@Nullable final Bundle savedInstanceState) {
        setContentView(R.layout.activity_newaddress);
        mAddress = getIntent().getParcelableExtra("ADDRESS");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();
        if (mAddress == null) {
            // In create mode the title is the activity's own label.
            titleName.setText(getTitle());
        } else {
            titleName.setText("编辑补单地址");
            address2View(mAddress);
        }
    }

    private void address2View(Address address) {
        addressName.setText(address.getReceiver());
        addressPhone.setText(address.getPhone());
        // The stored name is slash-separated; slashes are stripped for display, so an "A/B/C"
        // value shows as "ABC", while the raw value is kept for submission.
        addressArea.setText(address.getMergerName().replaceAll("/", ""));
        mMergerName = address.getMergerName();
        addressDetail.setText(address.getAddress());
        mLatitude = address.getLatitude();
        mLongitude = address.getLongitude();

        // Puts focus and the cursor at the end of the detail text, ready for editing.
        addressDetail.requestFocus();
        addressDetail.setSelection(addressDetail.getText().length());
    }

    @OnClick({R.id.address_areall, R.id.address_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_areall:
                showSelectAddress();
                break;
            case R.id.address_commit:
                commit();
                break;
        }
    }

    /**
     * Each empty field stops the submission with its own toast, so only the first missing field is
     * reported.
     */
    private void commit() {
        String name = addressName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showLongToast(this, "请填写联系人姓名");
            return;
        }
        String phone = addressPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.INSTANCE.showLongToast(this, "请填写联系人手机号");
            return;
        }
        // The check reads the displayed area text, but the request sends mMergerName, which is set
        // along with that text in address2View and onActivityResult.
        String area = addressArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            ToastUtils.INSTANCE.showLongToast(this, "请选择地址");
            return;
        }
        String detail = addressDetail.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.INSTANCE.showLongToast(this, "请填写详细地址");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("receiver", name);
        httpParams.put("phone", phone);
        httpParams.put("mergerName", mMergerName);
        httpParams.put("address", detail);
        // The coordinates come from the same source as mMergerName: the passed address or the last
        // picker result.
        httpParams.put("latitude", mLatitude);
        httpParams.put("longitude", mLongitude);
        if (mAddress != null) {
            httpParams.put("addressId", mAddress.getAddressId());
        }
        // The loading indicator is cleared in both onSuccess and onError.
        showLoading(true);
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0" + (mAddress == null ? "/userAddress/addAddress" : "/userAddress/editAddress"))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // Code 1 means success; any other code shows the server's msg and keeps
                        // the form open for correction.
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(NewAddressActivity.this, mAddress == null ? "添加成功" : "修改成功");
                            // RESULT_OK tells the calling screen that the address list changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(NewAddressActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    private void showSelectAddress() {
        // Request code 102 is the only one that onActivityResult handles.
        startActivityForResult(new Intent(this, PoiSelectActivity.class), 102);
    }

    /**
     * Area and coordinates shared by address2View, onActivityResult and commit; the coordinates
     * stay 0.0 until one of those two setters runs.
     */
    private String mMergerName;
    private double mLatitude, mLongitude;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed; a cancelled pick leaves the previous area and coordinates
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 102) {
            PoiInfo address = data.getParcelableExtra("ADDRESS");
            // Joined with slashes for the server and with spaces for display; for province A, city
            // B and area C this stores "A/B/C" and shows "A B C".
            mMergerName = address.getProvince() + "/" + address.getCity() + "/" + address.getArea();
            addressArea.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
            mLatitude = address.getLocation().latitude;
            mLongitude = address.getLocation().longitude;
            // The detail field is overwritten with the picked place's address, replacing anything
            // already typed.
            addressDetail.setText(address.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so a late reply does not call finish or
        // touch views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
