/*
 * Routes a share by target. QQ shares go straight to the Tencent SDK on the calling thread. WeChat
 * shares are checked for an installed app and registered, then the request is built and sent on
 * the configured task executor, because building it may download a thumbnail. An error from that
 * background task is posted to the main thread before the listener hears of it. config must be
 * called on the global instance before any WeChat or QQ web-page share, since those paths read
 * mConfig.
 */
package com.zr.noodle.business.third.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zr.noodle.business.third.core.shareparam.BaseShareParam;
import com.zr.noodle.business.third.core.shareparam.GoMiniProgram;
import com.zr.noodle.business.third.core.shareparam.ShareImage;
import com.zr.noodle.business.third.core.shareparam.ShareParamMiniProgram;
import com.zr.noodle.business.third.core.shareparam.ShareParamWebPage;

import java.io.File;
import java.io.IOException;

/**
 * The share client: sends a web page, a mini-program card or a mini-program launch to WeChat, or a
 * web page to QQ. Without the target app installed the share fails at once through onError (so a
 * mini-program payment pays nothing); with it, the outcome comes from that app.
 */
public class BiliShare {
    /**
     * Codes passed to onError. This one is used when WeChat is missing. The next covers a failed
     * WeChat send and a non-web-page QQ share. Errors raised by QQ itself pass QQ's own code
     * instead.
     */
    private static final int CODE_NOT_INSTALLED = -234;
    private static final int CODE_SHARE_FAILED = -236;
    /**
     * Passed to onSuccess, which only the QQ path calls.
     */
    private static final int CODE_SUCCESS = 200;
    /**
     * Width and height in pixels of the WeChat thumbnail. Every source picture is scaled to this
     * square, so non-square pictures are stretched.
     */
    private static final int THUMB_SIZE = 150;

    private static final BiliShare sGlobal = new BiliShare();
    /**
     * Handler on the main looper, used to deliver background errors on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BiliShareConfiguration mConfig;

    public static BiliShare global() {
        return sGlobal;
    }

    public void config(BiliShareConfiguration configuration) {
        mConfig = configuration;
    }

    /**
     * onStart fires first, on the caller's thread, before any check. Every media other than QQ
     * takes the WeChat path.
     */
    public void share(FragmentActivity activity, SocializeMedia media, BaseShareParam param,
                      SocializeListeners.ShareListener listener) {
        listener.onStart(media);
        if (media == SocializeMedia.QQ) {
            shareToQQ(activity, param, listener);
            return;
        }
        String appId = mConfig.getPlatformConfig().getPlatformDevInfo(SocializeMedia.WEIXIN, "app_id");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            listener.onError(media, CODE_NOT_INSTALLED, new IllegalStateException("微信未安装"));
            return;
        }
        api.registerApp(appId);
        Context context = activity.getApplicationContext();
        // Building the request may download and decode an image, so it runs on the executor rather
        // than the calling thread.
        mConfig.getTaskExecutor().execute(() -> {
            Throwable error;
            try {
                // A false result from sendReq becomes an error; a true result reports nothing
                // here.
                error = api.sendReq(weixinRequest(context, media, param)) ? null : new IllegalStateException("发送到微信失败");
            } catch (IOException e) {
                error = e;
            }
            if (error != null) {
                // error is reassigned above, so it is copied to an effectively final local that
                // the lambda can capture.
                Throwable e = error;
                mMainHandler.post(() -> listener.onError(media, CODE_SHARE_FAILED, e));
            }
        });
    }

    /**
     * A GoMiniProgram becomes a launch request. Every other parameter is cast to
     * ShareParamWebPage, so it must be one, and becomes a send-message request.
     */
    private BaseReq weixinRequest(Context context, SocializeMedia media, BaseShareParam param) throws IOException {
        if (param instanceof GoMiniProgram) {
            GoMiniProgram go = (GoMiniProgram) param;
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = go.getUserName();
            req.path = go.getPath();
            req.miniprogramType = go.getMiniprogramType();
            return req;
        }
        ShareParamWebPage page = (ShareParamWebPage) param;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage message;
        if (page instanceof ShareParamMiniProgram) {
            ShareParamMiniProgram mini = (ShareParamMiniProgram) page;
            WXMiniProgramObject object = new WXMiniProgramObject();
            object.webpageUrl = mini.getTargetUrl();
            object.userName = mini.getUserName();
            object.path = mini.getPath();
            object.withShareTicket = mini.isWithShareTicket();
            object.miniprogramType = mini.getMiniprogramType();
            message = new WXMediaMessage(object);
            // Mini-program cards can only go to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = page.getTargetUrl();
            message = new WXMediaMessage(object);
            // WEIXIN_MONMENT posts to the timeline; every other media goes to a chat.
            req.scene = media == SocializeMedia.WEIXIN_MONMENT ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        }
        message.title = page.getTitle();
        message.description = page.getContent();
        // A 600x300 picture, for example, comes out as 150x150.
        message.setThumbImage(Bitmap.createScaledBitmap(thumb(context, page.getThumb()), THUMB_SIZE, THUMB_SIZE, true));
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        return req;
    }

    /** The picture itself, else the downloaded one, else the default share image. */
    private Bitmap thumb(Context context, ShareImage image) throws IOException {
        if (image != null && image.getBitmap() != null) {
            return image.getBitmap();
        }
        if (image != null && image.getNetImageUrl() != null) {
            // An IOException from the download leaves this method and becomes the share error. A
            // downloaded file that fails to decode falls through to the default image.
            File file = mConfig.getImageDownloader().download(image.getNetImageUrl(), mConfig.getImageCachePath(context));
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), mConfig.getDefaultShareImage());
    }

    /**
     * QQ receives the image only as a URL, so a ShareImage that holds just a bitmap is shared
     * without a picture.
     */
    private void shareToQQ(FragmentActivity activity, BaseShareParam param, SocializeListeners.ShareListener listener) {
        if (!(param instanceof ShareParamWebPage)) {
            listener.onError(SocializeMedia.QQ, CODE_SHARE_FAILED, new UnsupportedOperationException("QQ只支持分享网页"));
            return;
        }
        ShareParamWebPage page = (ShareParamWebPage) param;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", page.getTitle());
        bundle.putString("summary", page.getContent());
        bundle.putString("targetUrl", page.getTargetUrl());
        if (page.getThumb() != null && page.getThumb().getNetImageUrl() != null) {
            bundle.putString("imageUrl", page.getThumb().getNetImageUrl());
        }
        Tencent tencent = Tencent.createInstance(mConfig.getPlatformConfig().getPlatformDevInfo(SocializeMedia.QQ, "app_id"), activity);
        tencent.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // Any completion counts as success; the response object is not examined.
                listener.onSuccess(SocializeMedia.QQ, CODE_SUCCESS);
            }

            @Override
            public void onError(UiError error) {
                listener.onError(SocializeMedia.QQ, error.errorCode, new IllegalStateException(error.errorMessage));
            }

            @Override
            public void onCancel() {
                listener.onCancel(SocializeMedia.QQ);
            }
        });
    }
}
