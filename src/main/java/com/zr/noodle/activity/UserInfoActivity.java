/*
 * Shows and edits the signed-in member's profile. initData posts a request for the member record,
 * stores it in mInfo, and data2View fills the rows, while EmptyView switches between loading,
 * content, empty and error states. Taps go through onViewClicked, which opens a picker, an editor
 * or a popup. onActivityResult and the sex popup callback then change mInfo, refresh the row and
 * send only the changed field through update. A new avatar takes two requests: uploadImg posts the
 * file, then update saves the returned name. Every request is tagged with this activity, so
 * onDestroy can cancel any that are still running.
 */
package com.zr.noodle.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.widget.AgilityPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe : 用户信息界面
 */
public class UserInfoActivity extends CompatBaseActivity implements AgilityPopupWindow.OnMenuClickListener {

    @BindView(R.id.status_bar_sub)
    View statusBarSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.user_headll)
    LinearLayout userHeadll;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_namell)
    LinearLayout userNamell;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_realname)
    TextView userRealName;
    @BindView(R.id.user_realnamelabel)
    TextView userRealNamelabel;
    @BindView(R.id.user_exit)
    TextView userExit;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Profile loaded by initData; it stays null until the first successful response. The click,
     * result and popup handlers read it or edit it in place, so the screen and later requests see
     * those edits.
     */
    private MemberInfo mInfo;
    private AgilityPopupWindow mSexPopupWindow;

    /**
     * Request codes that onActivityResult matches against; the authentication screen uses the
     * literal 103 instead of a constant.
     */
    private static final int REQUEST_HEAD = 100;
    private static final int REQUEST_NICK = 101;
    /**
     * A picker result that comes back under this code is uploaded with type 2 instead of 1.
     */
    private static final int REQUEST_WXCODE = 102;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarView(statusBarSub)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());
        // The entries are in order, so popup positions 0, 1 and 2 become sex codes 1, 2 and 3 in
        // onOtherButtonClick.
        mSexPopupWindow = new AgilityPopupWindow(this, new String[]{"男", "女", "保密"}, this);
        /*lzy-image选择*/
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The 500 by 500 crop frame and output give a square 500 pixel avatar file.
        imagePicker.setFocusWidth(500);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(500);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(500);      //保存文件的宽度。单位像素
        imagePicker.setOutPutY(500);      //保存文件的高度。单位像素

        // The loading state stays until the initData callback replaces it with content, empty or
        // error.
        emptyView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // A body code of 1 means success; any other code shows the empty state. A network or parse
        // failure shows the error state with a retry.
        OkGo.<HttpResponse<MemberInfo>>post("https://api.example/apiApp/v1.0/account/findUserInfo")
                .tag(this).execute(new JsonCallback<HttpResponse<MemberInfo>>() {
            @Override
            public void onSuccess(Response<HttpResponse<MemberInfo>> response) {
                if (response.body().code == 1) {
                    mInfo = response.body().data;
                    data2View();
                    emptyView.showContent();
                } else {
                    emptyView.showEmpty();
                }
            }

            @Override
            public void onError(Response<HttpResponse<MemberInfo>> response) {
                super.onError(response);
                emptyView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the whole fetch again and reuses the same callbacks.
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Must only run after mInfo is set, because every line reads from it.
     */
    private void data2View() {
        userName.setText(mInfo.getNickName());
        ImageUtils.loadHeadImage(userHead, mInfo.getHeader());
        // States 0, 1 and 2 show a status text and hide the label. Any other value, for example 3,
        // shows the real user name with the label visible.
        if (mInfo.getVerifyState() == 0) {
            userRealName.setText("未认证");
            userRealNamelabel.setVisibility(View.GONE);
        } else if (mInfo.getVerifyState() == 1) {
            userRealName.setText("认证中");
            userRealNamelabel.setVisibility(View.GONE);
        } else if (mInfo.getVerifyState() == 2) {
            userRealName.setText("认证失败");
            userRealNamelabel.setVisibility(View.GONE);
        } else {
            userRealName.setText(mInfo.getUserName());
            userRealNamelabel.setVisibility(View.VISIBLE);
        }
        // Code 1 shows 男 and 2 shows 女; any other value, including 0, shows 保密.
        String sex_s = mInfo.getSex() == 1 ? "男" : (mInfo.getSex() == 2 ? "女" : "保密");
        userSex.setText(sex_s);
        userPhone.setText(getSecretPhone(mInfo.getPhone()));
        Calendar calendar = Calendar.getInstance();
        // The birthday is held in seconds. The 1000L makes the multiplication happen in long, so
        // 946684800 becomes 946684800000 ms without int overflow.
        calendar.setTimeInMillis(mInfo.getBirthday() * 1000L);
    }

    @OnClick({R.id.user_headll, R.id.user_realnamell, R.id.user_namell, R.id.user_exit, R.id.user_sexll,
            R.id.user_feedback, R.id.user_about})
    public void onViewClicked(View view) {
        // Every branch is keyed by the tapped view's id. The nickname branch reads mInfo, so it
        // depends on the profile having loaded.
        switch (view.getId()) {
            case R.id.user_headll://修改头像
                Intent intent_i = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent_i, REQUEST_HEAD);
                break;
            case R.id.user_namell://修改昵称
                Intent intent_nick = new Intent(this, EditUserInfoActivity.class);
                intent_nick.putExtra("TITLE", "修改昵称");
                intent_nick.putExtra("HINT", "请输入昵称");
                // CONTENT pre-fills the editor with the current nickname; the edited text comes
                // back under the same key with REQUEST_NICK.
                intent_nick.putExtra("CONTENT", mInfo.getNickName());
                intent_nick.putExtra("LENGTH", 12);
                startActivityForResult(intent_nick, REQUEST_NICK);
                break;
            case R.id.user_realnamell://审核
                Intent streamIntent = new Intent(this, AuthenticationActivity.class);
                // When this screen returns RESULT_OK with 103, onActivityResult reloads the whole
                // profile instead of sending an update.
                startActivityForResult(streamIntent, 103);
                break;
            case R.id.user_sexll://性别
                mSexPopupWindow.show();
                break;
            case R.id.user_feedback://意见反馈
                startActivity(FeedbackActivity.class, false);
                break;
            case R.id.user_about://关于
                startActivity(AboutActivity.class, false);
                break;
            case R.id.user_exit://退出登录
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs before finish, so the session is ended before this
                                // screen closes.
                                AppDataUtils.getInstance().logout();
                                finish();
                            }
                        }).show();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked twice, independently. The picker answers with RESULT_CODE_ITEMS
        // rather than RESULT_OK, so image results go to the first block and editor or
        // authentication results go to the second.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (requestCode == REQUEST_HEAD) {
                // The select limit is 1, so only the first item exists; type 1 marks the head
                // image.
                uploadImg(1, images.get(0).path);
            } else if (requestCode == REQUEST_WXCODE) {
                uploadImg(2, images.get(0).path);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // A fresh params object is built for each result; only the nickname case adds a field
            // to it.
            HttpParams params = new HttpParams();
            switch (requestCode) {
                case REQUEST_NICK://修改昵称
                    String content = data.getStringExtra("CONTENT");
                    mInfo.setNickName(content);
                    userName.setText(content);
                    params.put("nickName", content);
                    break;
                case 103://刷新
                    // The return skips showLoading and update, because reloading fetches fresh
                    // data anyway.
                    initData();
                    return;
            }
            // Any other RESULT_OK request code reaches here with empty params and still posts an
            // update.
            showLoading(true);
            update(params);
        }
    }

    /**
     * Masks the middle four digits of each run of 3+4+4 digits, so "13812345678" becomes
     * "138****5678". Null, empty or non-matching input, such as a 7 digit number, is returned
     * unchanged.
     */
    private String getSecretPhone(String num) {
        if (!TextUtils.isEmpty(num)) {
            Pattern pattern = Pattern.compile("(\\d{3})\\d{4}(\\d{4})");
            Matcher matcher = pattern.matcher(num);
            if (matcher.find()) {
                return matcher.replaceAll("$1****$2");
            }
        }
        return num;
    }

    private void uploadImg(final int i, String path) {
        // Loading stays visible through both the upload and the following update; update hides it
        // when it finishes.
        showLoading(true);
        OkGo.<HttpResponse<UploadFile>>post("https://api.example/apiApp/v1.0/common/addImgs").tag(this)
                .params("files", new File(path))
                .execute(new JsonCallback<HttpResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                        // On code 1 the returned full name becomes the header. It is shown at once
                        // and then saved through update. On any other code, loading is hidden and
                        // the server message is shown.
                        if (response.body().code == 1) {
                            HttpParams params = new HttpParams();
                            mInfo.setHeader(response.body().data.getFullName());
                            ImageUtils.loadHeadImage(userHead, mInfo.getHeader());
                            params.put("header", mInfo.getHeader());
                            update(params);
                        } else {
                            showLoading(false);
                            ToastUtils.INSTANCE.showShortToast(UserInfoActivity.this, response.body().msg);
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
     * Posts only the given fields and hides loading on success, on server error and on network
     * error. Callers show loading first, or already have it showing.
     */
    private void update(HttpParams params) {
        OkGo.<HttpResponse<String>>post("https://api.example/apiApp/v1.0/account/updateUserInfo").tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showShortToast(UserInfoActivity.this, "更新成功");
                        } else {
                            ToastUtils.INSTANCE.showShortToast(UserInfoActivity.this, response.body().msg);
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
    public void onOtherButtonClick(AgilityPopupWindow popupWindow, int position) {
        // The row changes at once, ahead of the server response; for example, position 2 stores 3
        // and shows 保密.
        mInfo.setSex(position + 1);
        String sex_s = mInfo.getSex() == 1 ? "男" : (mInfo.getSex() == 2 ? "女" : "保密");
        userSex.setText(sex_s);
        HttpParams params = new HttpParams();
        params.put("sex", mInfo.getSex());
        showLoading(true);
        update(params);
    }

    @Override
    public void onDismiss(AgilityPopupWindow popupWindow, boolean fromButton) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request this screen started, since each one is tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

}
