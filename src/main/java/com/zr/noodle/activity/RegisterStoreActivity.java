/*
 * Shows and submits a store owner's identity and business verification form, either as first-time
 * registration (FORM_NEW) or as profile editing (FORM_USER), chosen by the "FROM" intent extra. On
 * start it shows a loading view, fetches the user's current verification record, fills the form,
 * and sets the confirm button and field locking from the verify state. Picking an ID or license
 * image opens the image picker, uploads the chosen file at once, and stores the returned server
 * path in the matching path field. Picking an address stores area, address and coordinates.
 * Confirm checks the fields in order and then posts them to a save endpoint, or, in
 * editable-request mode, reopens this screen in change mode.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityRatioImageView;
import com.agility.widget.AgilityStateButton;
import com.baidu.mapapi.search.core.PoiInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.bean.VerifyUserInfo;
import com.zr.noodle.fragment.NotEmptyDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.FileUtils;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.SoftHideKeyBoardUtil;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements NotEmptyDialog's callback so the dialog shown when the food license image is missing
 * can continue the submission from its right button.
 */
public class RegisterStoreActivity extends CompatBaseActivity implements NotEmptyDialog.OnClickBackListener {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.reg_name)
    ClearEditText regName;
    @BindView(R.id.reg_store_name)
    ClearEditText regStoreName;
    @BindView(R.id.reg_store_phone)
    ClearEditText regStorePhone;
    @BindView(R.id.reg_address)
    TextView regAddress;
    @BindView(R.id.reg_id_num)
    ClearEditText regIdNum;
    @BindView(R.id.reg_card_front)
    AgilityRatioImageView regCardFront;
    @BindView(R.id.reg_card_back)
    AgilityRatioImageView regCardBack;
    @BindView(R.id.reg_license)
    ImageView regLicense;
    @BindView(R.id.reg_confirm)
    AgilityStateButton regConfirm;

    @BindView(R.id.reg_store_deliveryType)
    Spinner deliveryType;

    @BindView(R.id.reg_flow)
    LinearLayout regFlow;

    @BindView(R.id.reg_reason_ll)
    LinearLayout regReasonll;
    @BindView(R.id.reg_reason)
    TextView regReason;

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    /**
     * Latest record from the verify lookup; stays null until that request succeeds, so later reads
     * check it for null.
     */
    private VerifyUserInfo mVerifyUserInfo;

    /**
     * Text of the selected spinner item, written by the listener set in fzOnCreate; commit refuses
     * to submit while it is empty.
     */
    private String delivery_Type="";



    /**
     * Filled from the server record or from the address picker, where it is built as
     * province/city/area; commit requires it to be non-empty.
     */
    String areaName = "";
    String address = "";
    /**
     * Coordinates sent with the form; they stay 0.0 until the server record or the address picker
     * supplies values.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;

    /**
     * Server-side image paths, not local files: they come from the verify record or from the
     * upload response in uploadImg, and are sent as is in commitStore.
     */
    private String mFrontPath;
    private String mBackPath;
    private String mFoodPath;

    /**
     * Values of the "FROM" extra, read as a short in fzOnCreate and passed on to AuditActivity
     * after a successful submit.
     */
    public final static short FORM_NEW = 0;
    public final static short FORM_USER = 1;

    private short mEditType = FORM_NEW;
    /**
     * Set only when an already verified profile is shown read-only; it turns the confirm button
     * into a request to reopen this screen in change mode instead of submitting.
     */
    private boolean mCanChangeInfo = false;
    /**
     * Read from the "ISCHANGING" extra; it selects the change endpoint in commitStore and, for a
     * verified profile, makes the form submittable.
     */
    private boolean mIsChanging = false;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reg_store);
        SoftHideKeyBoardUtil.assistActivity(this);
        // A missing extra falls back to FORM_NEW, so any caller that sends nothing gets the
        // registration flow.
        mEditType = getIntent().getShortExtra("FROM", FORM_NEW);
        mIsChanging = getIntent().getBooleanExtra("ISCHANGING", false);
        deliveryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the item's display text; commitStore later maps it back to the numeric
                // code "1" or "2".
                delivery_Type = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // Pads the status bar with the placeholder view and uses dark status bar icons.
        ImmersionBar.with(this).statusBarView(statusBarSub).statusBarDarkFont(true).init();

        // The registration flow keeps the activity's own title; the profile flow uses a fixed
        // settings title.
        if(mEditType == FORM_NEW) {
            titleName.setText(getTitle());
        } else {
            titleName.setText("资料设置");
        }

        // The two ID images share one row, so each takes half of the screen width after
        // subtracting dp2px(42) for spacing; for example, if dp2px(42) returns 126 on a 1080-pixel
        // screen, each image is (1080 - 126) / 2 = 477 pixels wide.
        regCardFront.getLayoutParams().width = (SizeUtils.getScreenWidth() - SizeUtils.dp2px(42))/2;
        regCardBack.getLayoutParams().width = (SizeUtils.getScreenWidth() - SizeUtils.dp2px(42))/2;

        // Sets up the shared ImagePicker for one image at a time, with a camera option and no
        // cropping, so onActivityResult only ever reads the first returned item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSelectLimit(1);

        // The form stays hidden behind the loading view until initData's request finishes and
        // switches it to content, empty or error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();

        // The request is tagged with this activity so onDestroy can cancel it; the error view's
        // retry button calls initData again and starts a new request.
        OkGo.<HttpResponse<VerifyUserInfo>>post("https://api.example/xsx/apiApp/v1.0/account/findUserVerify")//
                .tag(this)//
                .execute(new JsonCallback<HttpResponse<VerifyUserInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<VerifyUserInfo>> response) {
                        TLogManager.INSTANCE.i("RegisterStoreActivity initData success,string:" + JsonUtils.toJson(response.body()));
                        // Only code 1 fills the form; any other code leaves the form hidden and
                        // shows the empty view.
                        if(response.body().code == 1) {
                            mVerifyUserInfo = response.body().data;

                            data2View();

                            emptyView.showContent();
                        } else {
                            emptyView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<VerifyUserInfo>> response) {
                        super.onError(response);
                        TLogManager.INSTANCE.i("RegisterStoreActivity initData error,string:" + JsonUtils.toJson(response));
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initData();
                            }
                        });
                    }
                });

    }

    /**
     * Applies the fetched record: saves its verify state globally, sets the confirm button and
     * field locking for the current mode and state, then copies every field and image path into
     * the form so a later submit resends unchanged values.
     */
    private void data2View() {
        AppDataUtils.getInstance().setCurrentVerifyState(mVerifyUserInfo.getVerifyState());
        // The registration flow reads states 0, 1, 2 and 3; the profile flow reads 3, 10, 11 and
        // 1. A state that no branch lists leaves the button in its layout default.
        if(mEditType == FORM_NEW) {
            if (mVerifyUserInfo.getVerifyState() == 0) { //待认证
                regConfirm.setText("提交");
                regConfirm.setEnabled(true);
            } else if (mVerifyUserInfo.getVerifyState() == 1) { //认证中
                regConfirm.setEnabled(false);
                regConfirm.setText("资料正在审核中...");
                changeEnable(false);
            } else if (mVerifyUserInfo.getVerifyState() == 2) {//认证失败
                regConfirm.setText("重新提交");
                regConfirm.setEnabled(true);
            }

            // A verified user has nothing to do here, so the screen goes straight to MainActivity
            // and closes; the field copying below still runs on the finishing activity.
            if(mVerifyUserInfo.getVerifyState() == 3) {
                //已经认证
                ToastUtils.INSTANCE.showShortToast(this, "您的资料已经审核通过");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            // The profile flow hides the registration step layout.
            regFlow.setVisibility(View.GONE);
            if (mVerifyUserInfo.getVerifyState() == 3) {//已经认证
                // With purchase type 2 a verified user may submit at once to add documents; commit
                // then also requires the food license image.
                if(AppDataUtils.getInstance().getCurrentPurchaseType() == 2) {
                    regConfirm.setText("补全证件");
                    regConfirm.setEnabled(true);
                } else {
                    // On first open, a verified profile is locked and confirm only asks to edit;
                    // the reopened screen in change mode keeps fields editable and submits.
                    if(!mIsChanging) {
                        regConfirm.setText("申请资料变更");
                        changeEnable(false);
                        regConfirm.setEnabled(true);
                        mCanChangeInfo = true;
                    } else {
                        regConfirm.setText("提交申请资料");
                        regConfirm.setEnabled(true);
                    }
                }
            } else if (mVerifyUserInfo.getVerifyState() == 10) { //认证中
                // States 10 and 1 both lock the form while a review is pending.
                regConfirm.setEnabled(false);
                regConfirm.setText("资料正在审核中...");
                changeEnable(false);
            } else if (mVerifyUserInfo.getVerifyState() == 11) {//认证失败
                // A rejected profile shows the server's failure reason above the button.
                regReasonll.setVisibility(View.VISIBLE);
                regReason.setText(mVerifyUserInfo.getFailReason());
                regConfirm.setText("重新提交");
                regConfirm.setEnabled(true);
            }else if (mVerifyUserInfo.getVerifyState() == 1) { //认证中
                regConfirm.setEnabled(false);
                regConfirm.setText("资料正在审核中...");
                changeEnable(false);
            }
        }

        regName.setText(mVerifyUserInfo.getUserName());
        regStoreName.setText(mVerifyUserInfo.getLicenseName());
        regStorePhone.setText(mVerifyUserInfo.getContactPhone());
        regAddress.setText(mVerifyUserInfo.getAddress());
        regIdNum.setText(mVerifyUserInfo.getCertNo());
        // The server code is 1 or 2 and maps to spinner index 0 or 1; for example code 2 selects
        // index 1. Any other value keeps the spinner's current selection.
        if(mVerifyUserInfo.getDeliveryType() >= 1 && mVerifyUserInfo.getDeliveryType() <= 2) {
            deliveryType.setSelection(mVerifyUserInfo.getDeliveryType() - 1);
        }

        mFrontPath = mVerifyUserInfo.getCertFrontImg();
        mBackPath  = mVerifyUserInfo.getCertBackImg();
        mFoodPath  = mVerifyUserInfo.getFoodLicenseImg();
        // Only non-empty paths are loaded, so empty image slots keep their placeholder.
        if(!TextUtils.isEmpty(mFrontPath)) {
            ImageUtils.loadImage(regCardFront, mFrontPath);
        }
        if(!TextUtils.isEmpty(mBackPath)) {
            ImageUtils.loadImage(regCardBack, mBackPath);
        }
        if(!TextUtils.isEmpty(mFoodPath)) {
            ImageUtils.loadImage(regLicense, mFoodPath);
        }

        // Address fields are copied so the address check in commit passes without the user
        // choosing again.
        areaName = mVerifyUserInfo.getAreaName();
        address = mVerifyUserInfo.getAddress();
        latitude = mVerifyUserInfo.getLatitude();
        longitude = mVerifyUserInfo.getLongitude();
    }

    /**
     * Locks or unlocks every editable field and image picker. The address view's compound
     * drawables are cleared whatever the flag is, and passing true does not put them back.
     */
    public void changeEnable(boolean enable) {
        regName.setEnabled(enable);
        regStorePhone.setEnabled(enable);
        regStoreName.setEnabled(enable);
        regAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        regIdNum.setEnabled(enable);
        regAddress.setEnabled(enable);
        regCardBack.setEnabled(enable);
        regCardFront.setEnabled(enable);
        regLicense.setEnabled(enable);
    }

    /**
     * One handler for the confirm button, the three image slots and the address row; each image
     * slot starts the picker with its own request code (103 front, 104 back, 105 license), which
     * onActivityResult passes on to uploadImg.
     */
    @OnClick({R.id.reg_confirm, R.id.reg_card_front, R.id.reg_card_back, R.id.reg_license, R.id.reg_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_confirm:{
                // Reopens this screen as FORM_USER with ISCHANGING true and closes the current
                // one, so the new instance loads the record again and enters change mode.
                if(mCanChangeInfo) {
                    Intent intent = new Intent(this, RegisterStoreActivity.class);
                    intent.putExtra("ISCHANGING", true);
                    intent.putExtra("FROM", RegisterStoreActivity.FORM_USER);
                    startActivity(intent);
                    finish();
                } else {
                    commit();
                }
                break;
            }
            case R.id.reg_card_front: //身份证正面
                startActivityForResult(new Intent(this, ImageGridActivity.class), 103);
                break;
            case R.id.reg_card_back: //身份证反面
                startActivityForResult(new Intent(this, ImageGridActivity.class), 104);
                break;
            case R.id.reg_license: //证件照: 食品经营许可
                startActivityForResult(new Intent(this, ImageGridActivity.class), 105);
                break;
            // Request code 102 is matched in onActivityResult to read the chosen address.
            case R.id.reg_address: //地址
                Intent privacyIntent = new Intent(this, PoiSelectActivity.class);
                startActivityForResult(privacyIntent, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a toast: delivery
     * type, name, store name, phone, address, ID number, front image, back image. Passing all of
     * them leads to either a direct submit or a confirmation dialog.
     */
    private void commit() {
        if(TextUtils.isEmpty(delivery_Type)) {
            ToastUtils.INSTANCE.showShortToast(this, "请选择配送方式");
            return;
        }
        if(TextUtils.isEmpty(regName.getText().toString())) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入您的真实姓名");
            return;
        }
        if(TextUtils.isEmpty(regStoreName.getText().toString())) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入您的店铺名称");
            return;
        }
        if(TextUtils.isEmpty(regStorePhone.getText().toString())) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入紧急联系人手机号码");
            return;
        }
        if(TextUtils.isEmpty(areaName)) {
            ToastUtils.INSTANCE.showShortToast(this, "请选择门店地址");
            return;
        }
        if(TextUtils.isEmpty(regIdNum.getText().toString())) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入正确的身份证号码");
            return;
        }
        if(TextUtils.isEmpty(mFrontPath)) {
            ToastUtils.INSTANCE.showShortToast(this, "请上传身份证正面");
            return;
        }
        if(TextUtils.isEmpty(mBackPath)) {
            ToastUtils.INSTANCE.showShortToast(this, "请上传身份证反面");
            return;
        }
        // The food license image is required only when purchase type is 2 and the record is
        // already verified (state 3), the same case where data2View offers document completion.
        if(AppDataUtils.getInstance().getCurrentPurchaseType() == 2) {
            if (mVerifyUserInfo != null && mVerifyUserInfo.getVerifyState() == 3 && TextUtils.isEmpty(mFoodPath)) {
                ToastUtils.INSTANCE.showShortToast(this, "请上传食品经营许可证");
                return;
            }
        }
        // Without a license image the user must confirm in a dialog; its right button calls
        // onRightClick, which runs commitStore, and its left button does nothing.
        if(TextUtils.isEmpty(mFoodPath)) {
            NotEmptyDialog privacyDialog = NotEmptyDialog.newInstance("", "", 0);
            privacyDialog.setCallback(this);
            privacyDialog.show(getSupportFragmentManager(), "DIALOG");
        } else {
            commitStore();
        }

    }

    /**
     * A first-time registrant in state 0 gets an exit dialog instead of a plain back: the left
     * button closes this screen and the right button logs out and opens the login screen.
     */
    @Override
    public void onBackPressed() {
        if(mEditType == FORM_NEW) {
            if(mVerifyUserInfo != null && mVerifyUserInfo.getVerifyState() == 0) {
                NotEmptyDialog exitDialog = NotEmptyDialog.newInstance("", "确定退出认证?", 2);
                exitDialog.setCallback(new NotEmptyDialog.OnClickBackListener() {
                    @Override
                    public void onLeftClick(int position) {
                        finish();
                    }

                    @Override
                    public void onRightClick(int position) {
                        AppDataUtils.getInstance().logout();
                        startActivity(LoginActivity.class, true);
                    }
                });
                exitDialog.show(getSupportFragmentManager(), "EMPTY");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the whole form in one post. Images are not uploaded here; only the server paths stored
     * earlier by uploadImg or data2View are sent.
     */
    private  void commitStore() {
        String name = regName.getText().toString();
        String storeName = regStoreName.getText().toString();
        String tel = regStorePhone.getText().toString();
        String idNum = regIdNum.getText().toString();
        HttpParams params = new HttpParams();
        // Exactly one spinner label maps to "2"; every other label maps to "1", the reverse of the
        // index mapping in data2View.
        params.put("deliveryType", !TextUtils.isEmpty(delivery_Type) && Objects.equals(delivery_Type, "统一配送")?"2":"1");
        params.put("userName", name);
        params.put("contactPhone", tel);
        params.put("certNo", idNum);
        params.put("certFrontImg", mFrontPath);
        params.put("certBackImg", mBackPath);
        params.put("licenseName", storeName);
        params.put("foodLicenseImg", mFoodPath);

        params.put("areaName", areaName);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);


        TLogManager.INSTANCE.i("params:" + JsonUtils.toJson(params));
        showLoading(true);
        // Change mode posts to the change-verify path and every other case posts to the first-time
        // save path.
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0" + (mIsChanging ? "/account/saveChangeUserVerify" : "/account/saveUserVerify"))//
                .tag(this)//
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        // On success the form is locked and the local verify state is set to 1 for
                        // registration or 10 for profile changes, the in-review values that
                        // data2View checks for each mode.
                        if(response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(RegisterStoreActivity.this, "您的资料已经提交成功，请耐心等待平台审核");
                            regConfirm.setText("资料正在审核中...");
                            regConfirm.setEnabled(false);
                            regReasonll.setVisibility(View.GONE);
                            changeEnable(false);
                            if(mEditType == FORM_NEW) {
                                AppDataUtils.getInstance().setCurrentVerifyState(1);
                                if(mVerifyUserInfo != null) {
                                    mVerifyUserInfo.setVerifyState(1);
                                }
                            } else {
                                AppDataUtils.getInstance().setCurrentVerifyState(10);
                            }
                            // Passes the mode on so the audit screen knows which flow it came
                            // from, then closes this form.
                            Intent intent = new Intent(RegisterStoreActivity.this, AuditActivity.class);
                            intent.putExtra("FROM", mEditType);
                            startActivity(intent);
                            finish();
                        } else {
                            // Falls back to a generic service-error toast when the server sends no
                            // message.
                            if(response == null || response.body() == null || TextUtils.isEmpty(response.body().msg)) {
                                ToastUtils.INSTANCE.showShortToast(RegisterStoreActivity.this, "服务异常");
                                return;
                            }
                            ToastUtils.INSTANCE.showShortToast(RegisterStoreActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    /**
     * Handles two kinds of result: image picker results, recognised by the picker's own result
     * code whatever the request code, and address picker results under request code 102.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // The picker is limited to one image, so only the first item is read.
            String path = images.get(0).path;
            File file = new File(path);
            // A missing file or one over the 20000000 limit checked by FileUtils is rejected
            // before any upload starts, and the stored path for that slot stays as it was.
            if(!file.exists()) {
                ToastUtils.INSTANCE.showShortToast(this, "文件不存在请您重新选择");
                return;
            }
            if(FileUtils.fileBigger(file, 20000000)) {
                //图片超过20m
                ToastUtils.INSTANCE.showShortToast(this, "图片超过20m系统不支持 请重新上传");
                return;
            }

            // The request code is forwarded so uploadImg knows which image slot the returned path
            // belongs to.
            HttpParams params=new HttpParams();
            params.put("files", new File(path));
            showLoading(true);
            uploadImg(requestCode, params);
        }
        if (resultCode == RESULT_OK && requestCode == 102) {
            PoiInfo poiInfo = data.getParcelableExtra("ADDRESS");
            // Stores area as province/city/area, while the address row shows only the street
            // address.
            areaName = poiInfo.getProvince()+"/"+ poiInfo.getCity()+"/"+poiInfo.getArea();
            address = poiInfo.getAddress();

            latitude = poiInfo.getLocation().latitude;
            longitude = poiInfo.getLocation().longitude;

            regAddress.setText(address);
        }
    }

    /**
     * Uploads one image and, on success, puts the returned full server path into the field chosen
     * by the request code (103 front, 104 back, 105 license) and shows it; an unknown request code
     * discards the path.
     */
    private void uploadImg(int requestCode, HttpParams params) {
        OkGo.<HttpResponse<UploadFile>>post("https://api.example/xsx/apiApp/v1.0/common/addImgs")//
                .tag(this)//
                .params(params)
                .execute(new JsonCallback<HttpResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                        showLoading(false);
                        // A failed upload leaves the previous path and image in place, so an
                        // earlier image is still what gets submitted.
                        if(response.body().code == 1) {
                            if(response.body().data != null) {
                                if (requestCode == 103) {
                                    mFrontPath = response.body().data.getFullName();
                                    ImageUtils.loadImage(regCardFront, mFrontPath);
                                } else if (requestCode == 104) {
                                    mBackPath = response.body().data.getFullName();
                                    ImageUtils.loadImage(regCardBack, mBackPath);
                                } else if (requestCode == 105) {
                                    mFoodPath = response.body().data.getFullName();
                                    ImageUtils.loadImage(regLicense, mFoodPath);
                                }
                            } else {
                                showLoading(false);
                                ToastUtils.INSTANCE.showShortToast(RegisterStoreActivity.this, R.string.agility_error_net);
                            }
                        } else {
                            ToastUtils.INSTANCE.showShortToast(RegisterStoreActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<UploadFile>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    /**
     * Left button of the missing-license dialog: returns to the form without submitting.
     */
    @Override
    public void onLeftClick(int position) {

    }

    /**
     * Right button of the missing-license dialog: submits without the food license image.
     */
    @Override
    public void onRightClick(int position) {
        commitStore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches the views after
        // the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
