/*
 * Collects a real name, an ID card number and photos of both card sides, and submits them for
 * verification. initData loads any existing record, and data2View fills the form and may lock it.
 * Picking a side's photo in onActivityResult previews it and uploads it at once. uploadImg stores
 * the server's file name in mFrontImg or mBackImg, and submit sends those names, not the files, to
 * commit. When the commit succeeds, the activity returns RESULT_OK and finishes.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.RegexUtils;
import com.agility.widget.AgilityStateButton;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.AuthInfo;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.util.ArrayList;

/**
 * 实名认证
 */
public class AuthenticationActivity extends CompatBaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.auth_name)
    ClearEditText authName;
    @BindView(R.id.auth_id)
    ClearEditText authId;
    @BindView(R.id.auth_front)
    ImageView authFront;
    @BindView(R.id.auth_bg)
    ImageView authBg;
    @BindView(R.id.auth_commit)
    AgilityStateButton authCommit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.status_sub)
    View statusSub;
    /**
     * Request codes tell onActivityResult which card side a picker result belongs to, so the two
     * must differ.
     */
    public static final int REQUEST_CARD = 0x65;
    public static final int REQUEST_PHOTO = 0x66;
    /**
     * Local paths of the last picked front and back images, used for preview and upload.
     */
    private String mCardPath;
    private String mPhotoPath;
    /**
     * Server file names of the front and back images, set either from the loaded record or by a
     * finished upload; submit refuses to send while either is empty.
     */
    private String mFrontImg;
    private String mBackImg;
    /**
     * Verification record from the last successful load; data2View reads it.
     */
    private AuthInfo mData;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
    }

    @Override
    protected void initView() {
        // Colours the status bar white with dark icons, using statusSub as the bar's spacer view.
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());


        // The picker is a shared singleton, so these settings apply to every later pick; single
        // mode with a limit of 1 is what lets onActivityResult read only the first item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        // Loading stays on until initData's first response replaces it with content or an error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<HttpResponse<AuthInfo>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/findUserVerify")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<AuthInfo>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<AuthInfo>> response) {
                        if (response.body().code == 1) {
                            mData = response.body().data;
                            data2View();
                            // Content is shown only if the view is not already in that state, for
                            // example after a retry from the error view.
                            if (!emptyView.isContent()) {
                                emptyView.showContent();
                            }
                        } else {
                            // A non-1 code is handled like a transport error: the error view
                            // offers a retry that reruns initData.
                            emptyView.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<AuthInfo>> response) {
                        super.onError(response);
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
        // Name, card number and both images are copied only when the record has a user name; the
        // card number is set without its own empty check.
        if (!TextUtils.isEmpty(mData.getUserName())) {
            authName.setText(mData.getUserName());
            // Puts the cursor at the end of the prefilled text.
            authName.setSelection(authName.getText().length());
            authId.setText(mData.getCardNo());
            authId.setSelection(authId.getText().length());

            if (!TextUtils.isEmpty(mData.getCardImg())) {
                ImageUtils.loadImage(authFront, mData.getCardImg());
                // Keeping the stored name lets submit pass without a new upload of this side.
                mFrontImg = mData.getCardImg();
            }

            if (!TextUtils.isEmpty(mData.getCardBackImg())) {
                ImageUtils.loadImage(authBg, mData.getCardBackImg());
                mBackImg = mData.getCardBackImg();
            }
        }


        // Audit states 3 and 1 make the form read-only: inputs and image views are disabled and
        // the submit button is hidden, so no click reaches submit.
        if (mData.getAuditState() == 3 || mData.getAuditState() == 1) {
            authName.setEnabled(false);
            authId.setEnabled(false);
            // Both enabled and clickable are cleared because the image views carry click listeners
            // from the OnClick binding.
            authFront.setEnabled(false);
            authFront.setClickable(false);
            authBg.setEnabled(false);
            authBg.setClickable(false);
            authCommit.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.auth_front, R.id.auth_bg, R.id.auth_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_front:
                // Both sides open the same picker and differ only in request code.
                Intent intentCard = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentCard, REQUEST_CARD);
                break;
            case R.id.auth_bg:
                Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentPhoto, REQUEST_PHOTO);
                break;
            case R.id.auth_commit:
                submit();
                break;
        }
    }

    private void submit() {
        // Input is trimmed, so a name made only of spaces counts as empty.
        String name = authName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入真实姓名");
            authName.requestFocus();
            return;
        }

        String id = authId.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入身份证号码");
            authId.requestFocus();
            return;
        }
        // The number passes if either isIDCard15 or isIDCard18 accepts it.
        if (!RegexUtils.isIDCard15(id) && !RegexUtils.isIDCard18(id)) {
            ToastUtils.INSTANCE.showShortToast(this, "请输入正确的身份证号码");
            authId.requestFocus();
            return;
        }
        // Each side needs its image name from the server; a picked file counts once its upload has
        // returned that name.
        if (TextUtils.isEmpty(mFrontImg)) {
            ToastUtils.INSTANCE.showShortToast(this, "请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(mBackImg)) {
            ToastUtils.INSTANCE.showShortToast(this, "请上传身份证背面照照");
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("userName", name);
        httpParams.put("cardNo", id);

        // The loading state started here is ended in commit's callbacks.
        showLoading(true);
        httpParams.put("cardImg", mFrontImg);
        httpParams.put("cardBackImg", mBackImg);
        commit(httpParams);
    }

    /**
     * Sends one picked file and, on success with data, stores the returned full name for the side
     * chosen by isFront; the loading state shown by onActivityResult ends at the top of either
     * callback.
     */
    private void uploadImg(boolean isFront, HttpParams httpParams) {
        OkGo.<HttpResponse<UploadFile>>post("https://api.noodle.example/xsx/apiApp/v1.0/common/addImgs")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<HttpResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            if (response.body().data != null) {
                                if (isFront) {
                                    mFrontImg = response.body().data.getFullName();
                                } else {
                                    mBackImg = response.body().data.getFullName();
                                }

                            } else {
                                showLoading(false);
                                ToastUtils.INSTANCE.showLongToast(AuthenticationActivity.this, R.string.agility_error_net);
                                showLoading(false);
                            }

                        } else {
                            // A non-1 code shows the server message and leaves the stored name
                            // unchanged.
                            ToastUtils.INSTANCE.showLongToast(AuthenticationActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<UploadFile>> response) {
                        super.onError(response);
                        // A failed upload only ends loading; for the front side the name stays
                        // empty after onActivityResult cleared it, so submit asks for that photo
                        // again.
                        showLoading(false);
                    }
                });
    }

    /**
     * Posts the text fields and both image names collected by submit.
     */
    private void commit(HttpParams httpParams) {
        OkGo.<HttpResponse<String>>post("https://api.noodle.example/xsx/apiApp/v1.0/account/saveUserVerify")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(AuthenticationActivity.this, "提交成功,请耐心等待审核");
                            // RESULT_OK tells the calling screen that a verification was
                            // submitted.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showShortToast(AuthenticationActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                        // The toast shows the transport exception's message.
                        ToastUtils.INSTANCE.showShortToast(AuthenticationActivity.this, response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: 图片选择器返回选中结果
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CARD) {
            // Reads the picked items from the picker's result extra; the picker is limited to one
            // image, so index 0 is the user's choice.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            mCardPath = images.get(0).path;
            // The preview shows the local file before its upload finishes.
            ImageUtils.loadLocalImage(authFront, mCardPath);
            // Clearing the front name makes submit refuse until this upload returns a new name.
            mFrontImg = "";

            HttpParams httpParams = new HttpParams();
            // The file is sent under the "files" parameter, and the result is stored as the front
            // image.
            httpParams.put("files", new File(mCardPath));
            showLoading(true);
            uploadImg(true, httpParams);
        }

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_PHOTO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            mPhotoPath = images.get(0).path;
            ImageUtils.loadLocalImage(authBg, mPhotoPath);

            HttpParams httpParams = new HttpParams();
            // Same upload for the back side, whose returned name goes into mBackImg.
            httpParams.put("files", new File(mPhotoPath));
            showLoading(true);
            uploadImg(false, httpParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the record load, uploads and commit still pending under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
