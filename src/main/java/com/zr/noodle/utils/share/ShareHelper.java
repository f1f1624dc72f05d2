/*
 * Wraps the process-wide BiliShare client to share a web page or a mini-program card, or to open a
 * mini program, from a FragmentActivity. Each instance(activity) call builds a new helper. Its
 * constructor rejects a null activity and applies a WeChat configuration to the shared client, so
 * the client is configured before any share call. Each share method builds a parameter object and
 * hands it, together with the stored activity, to that same client.
 */
package com.zr.noodle.utils.share;

import androidx.fragment.app.FragmentActivity;

import com.zr.noodle.business.third.core.BiliShare;
import com.zr.noodle.business.third.core.BiliShareConfiguration;
import com.zr.noodle.business.third.core.SocializeListeners;
import com.zr.noodle.business.third.core.SocializeMedia;
import com.zr.noodle.business.third.core.shareparam.GoMiniProgram;
import com.zr.noodle.business.third.core.shareparam.ShareImage;
import com.zr.noodle.business.third.core.shareparam.ShareParamMiniProgram;
import com.zr.noodle.business.third.core.shareparam.ShareParamWebPage;

/**
 * 分享帮助类
 */
public class ShareHelper {

    private FragmentActivity mContext;

    public static ShareHelper instance(FragmentActivity activity) {
        return new ShareHelper(activity);
    }

    private ShareHelper(FragmentActivity activity) {
        this.mContext = activity;
        // The check runs before configuration, so a null activity throws and the global client is
        // left untouched.
        if (null == this.mContext) {
            throw new NullPointerException("activity must not be null");
        }

        BiliShareConfiguration configuration = new BiliShareConfiguration.Builder(
                this.mContext)
                .weixin("WEIXIN_APP_ID_PLACEHOLDER")
                .build();
        // The configuration is applied to the global client that every helper shares, so each new
        // helper configures it again.
        shareClient().config(configuration);
    }

    public void shareTo(SocializeMedia shareWho, String title,
                        String previewText, ShareImage previewImage, ShareImage image, String url,
                        SocializeListeners.ShareListener listener) {
        // Builds the web-page parameter from the title, summary text and link, and sets
        // previewImage as its thumbnail.
        ShareParamWebPage shareEntity = new ShareParamWebPage(title, previewText, url);
        shareEntity.setThumb(previewImage);
        shareClient().share(mContext, shareWho, shareEntity, listener);
    }

    public void shareToMiniProgram(SocializeMedia shareWho, String title,
                                   String description,
                                   ShareImage image,
                                   String webPageUrl,
                                   String userName,
                                   String path,
                                   boolean withShareTicket,
                                   int miniprogramType,
                                   SocializeListeners.ShareListener listener) {
        ShareParamMiniProgram shareEntity = new ShareParamMiniProgram(
                title, description, webPageUrl, userName, path, withShareTicket, miniprogramType);
        shareEntity.setThumb(image);
        shareClient().share(mContext, shareWho, shareEntity, listener);
    }

    public void goToMiniProgram(SocializeMedia shareWho, String userName,
                                int miniprogramType, String path, SocializeListeners.ShareListener listener) {
        // Opening a mini program goes through the same share() entry point, with a GoMiniProgram
        // object as its parameter.
        GoMiniProgram shareEntity = new GoMiniProgram(
                userName, miniprogramType, path);

        shareClient().share(mContext, shareWho, shareEntity, listener);
    }

    /**
     * Static, so the client can be reached without a helper; it returns BiliShare.global().
     */
    public static BiliShare shareClient() {
        return BiliShare.global();
    }

    /**
     * Drops the activity reference; share calls made after this pass null as the activity.
     */
    public void release() {
        if (mContext != null) {
            mContext = null;
        }
    }
}
