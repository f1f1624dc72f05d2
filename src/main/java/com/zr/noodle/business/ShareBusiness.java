/*
 * Sends a prepared share message to QQ, Qzone, a WeChat chat or the WeChat timeline. The
 * constructor creates one WeChat API handle and one Tencent instance bound to the given Activity.
 * A ShareMessage, passed in or set later through setMessage, supplies the title, description, link
 * and image. Every share method returns without doing anything while no message is set. The WeChat
 * paths rebuild the shared req field through inimessage and then set only its scene, while the QQ
 * paths pack the same message into Bundles.
 */
package com.zr.noodle.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.agility.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zr.noodle.R;

import java.util.ArrayList;

/**
 * 分享业务
 */
public class ShareBusiness {
    private IWXAPI mIWXAPI;
    private SendMessageToWX.Req req;
    public Tencent mTencent;
    private Activity activity;
    private ShareMessage message;
    /**
     * Starts with no message, so setMessage must be called before any share method has an effect.
     */
    public ShareBusiness(Activity activity) {
        this(null,activity);
    }

    public ShareBusiness(ShareMessage message,Activity activity) {
        this.message = message;
        this.activity = activity;
        // The false argument turns off the WeChat SDK's signature check for this API handle.
        mIWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("", activity);
    }
    /**
     * Replaces the message used by later share calls; setting null makes them do nothing again.
     */
    public void setMessage(ShareMessage message) {
        this.message = message;
    }

    /**
     * Builds a WeChat webpage message from the current message into req. Callers must check
     * message for null first and set req.scene afterwards. The thumbnail comes from getThumbImage,
     * so a message without one gets the launcher icon. The transaction string is the current time
     * in milliseconds.
     */
    private void inimessage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.message.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = this.message.getDescription();
        msg.title = this.message.getTitle();
        msg.setThumbImage(message.getThumbImage());
        req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
    }

    /**
     * 分享到QQ
     */
    public void shareToQQ() {
        // The link sent is the bare url, so param is not added. The listener below only logs the
        // outcome.
        if (message == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("imageUrl", message.getImgUrl());
        bundle.putString("title", message.getTitle());
        bundle.putString("summary", message.getDescription());
        bundle.putString("targetUrl", message.getUrl());
        mTencent.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.i("testlog", "onComplete: " + o);
            }

            @Override
            public void onError(UiError uiError) {
                Log.i("testlog", "onComplete: " + uiError.errorCode + uiError.errorDetail);

            }

            @Override
            public void onCancel() {
                Log.i("testlog", "onCancel: ");
            }
        });
    }

    /**
     * Qzone takes images as a list, so the single image URL is wrapped in a one-element ArrayList.
     * No listener is passed for this call.
     */
    public void shareToQzone() {
        if (message == null) {
            return;
        }
        final Bundle params = new Bundle();
        ArrayList<String> imageUrl = new ArrayList<String>();
        imageUrl.add(message.getImgUrl());
        params.putInt("req_type", 0);
        params.putStringArrayList("imageUrl", imageUrl);
        params.putString("title", message.getTitle());
        params.putString("targetUrl", message.getUrl());
        params.putString("summary", message.getDescription());

        mTencent.shareToQzone(activity, params, null);
    }

    public void shareToWxSession() {
        if (message == null) {
            return;
        }
        inimessage();
        // The scene is set after inimessage because that method replaces req with a new request on
        // every call.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    public void shareToWxTimeline() {
        if (message == null) {
            return;
        }
        inimessage();
        // Same path as shareToWxSession; only the scene differs.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);
    }

    /**
     * 分享消息
     */
    public static class ShareMessage {

        /**
         * ShareBusiness reads only title, imgUrl, url, description and the thumbnail. The business
         * fields and param are just carried, and param is used only by getUrlAndParams.
         */
        private String title;
        private String imgUrl;
        private String url;
        private String description;
        private String bizId;
        private String bizName;
        private String shareKey;
        private int shareType;
        private String param;
        /**
         * Filled lazily by getThumbImage.
         */
        private Bitmap ThumbImage;

        public Bitmap getThumbImage() {
            // Decodes the launcher icon once through the app context from Utils and caches it, so
            // later calls reuse the same Bitmap. If decoding returns null, the field stays null
            // and the next call tries again.
            if (ThumbImage == null) {
                ThumbImage = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.mipmap.ic_launcher);
            }
            return ThumbImage;
        }

        public void setThumbImage(Bitmap thumbImage) {
            ThumbImage = thumbImage;
        }

        /**
         * @param title       分享标题
         * @param imgUrl      分享图片路径
         * @param description 分享描述
         * @param url         分享路径
         * @param param       分享路径上带的参数
         * @param bizId       业务id
         * @param bizName     业务名称
         * @param shareType   分享分类
         * @param shareKey    分享key
         */
        public ShareMessage(String title, String imgUrl, String description, String url, String param, String bizId, String bizName, int shareType, String shareKey) {
            this.title = title;
            this.imgUrl = imgUrl;
            this.param = param;
            this.description = description;
            this.url = url;
            this.bizId = bizId;
            this.bizName = bizName;
            this.shareType = shareType;
            this.shareKey = shareKey;
        }

        /**
         * @param title       分享标题
         * @param imgUrl      分享图片路径
         * @param description 分享描述
         * @param url         分享路径
         * @param param       分享路径上带的参数
         */
        public ShareMessage(String title, String imgUrl, String description, String url, String param) {
            // Leaves bizId, bizName and shareKey null and shareType at 0.
            this.title = title;
            this.imgUrl = imgUrl;
            this.param = param;
            this.description = description;
            this.url = url;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public ShareMessage() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getShareKey() {
            return shareKey;
        }

        public void setShareKey(String shareKey) {
            this.shareKey = shareKey;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlAndParams() {
            // Appends param with no separator, so param must already carry any '?' or '&'. For
            // example, url "shop/item" with param "?id=7" gives "shop/item?id=7", and a null or
            // empty param gives url alone.
            return url + (TextUtils.isEmpty(param) ? "" : param);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
