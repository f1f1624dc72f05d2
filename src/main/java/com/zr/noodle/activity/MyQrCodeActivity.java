/*
 * Fetches a text from the server, encodes it as a QR code with the launcher icon laid over it as a
 * logo, and shows it in an image view. The fetch runs from onStart, so each return to the
 * foreground fetches and redraws again. The success path with code 1 and the error path both call
 * createQrCode, which reads mDataStr, so a failed fetch redraws whatever text was stored last. The
 * current bitmap is kept in a field and recycled in onDestroy.
 */
package com.zr.noodle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.qrcode.QrCodeManager;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;

public class MyQrCodeActivity extends CompatBaseActivity {

    @BindView(R.id.iv_bg_qr_code)
    ImageView mBgQrCode;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    /**
     * The text that gets encoded; only a successful response with code 1 replaces it.
     */
    public String mDataStr = "";

    /**
     * The last QR bitmap drawn; each redraw replaces it, and onDestroy recycles it.
     */
    public Bitmap bitmap;

    volatile int count =0;

    /**
     * Launch helper that needs only a context, since no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyQrCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qr_code);
    }

    @Override
    protected void initView() {

        // 状态栏白底深色字体
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Uses the activity's own title as the header text.
        titleName.setText(getTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than once in initView refreshes the code every time the screen
        // becomes visible.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // NO_CACHE makes every call go to the network, with no cached response served.
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/account/getTdc")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        HttpResponse<String> responseData = response.body();
                        TLogManager.INSTANCE.d("getData JsonCallback#onError:" + JsonUtils.toJson(responseData));
                        // Other codes leave the image as it was, because nothing is redrawn.
                        if (responseData.code == 1) {
                            mDataStr = responseData.data;
                            createQrCode();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        TLogManager.INSTANCE.d("getData JsonCallback#onError:" + JsonUtils.toJson(response));
                        // On failure the code is still drawn, from whatever text mDataStr already
                        // holds.
                        createQrCode();
                    }
                });
    }

    // 创建二维码
    private void createQrCode() {
        // Posting to the image view runs the drawing on its UI thread, which setImageBitmap needs,
        // and qrcode() is given the view itself.
        mBgQrCode.post(() -> {
            String uri = "";
            if (!TextUtils.isEmpty(mDataStr)) {
                uri = mDataStr;
            }
            // The logo is decoded again for each draw and then placed on the QR bitmap by addLogo.
            Bitmap logo_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            bitmap = QrCodeManager.addLogo(QrCodeManager.qrcode(uri, mBgQrCode), logo_bitmap);
            mBgQrCode.setImageBitmap(bitmap);
        });
    }


    private void saveBitmap() {
        Bitmap bitmap = QrCodeManager.saveScreenShotFromView(mRlBg);
        if (bitmap != null && QrCodeManager.saveBmp2Gallery(this, bitmap)) {
            ToastUtils.INSTANCE.showLongToast(this, "图片已成功保存到系统相册！");
        } else {
            ToastUtils.INSTANCE.showLongToast(this, "图片保存失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last bitmap is recycled; the field is still null if no draw has happened.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
