/*
 * Web-page share whose text fields are fixed at construction; only the thumbnail can change, and
 * it stays null until setThumb is called.
 */
package com.zr.noodle.business.third.core.shareparam;

/**
 * A web page link with a thumbnail.
 */
public class ShareParamWebPage extends BaseShareParam {
    private ShareImage thumb;

    public ShareParamWebPage(String title, String content, String targetUrl) {
        super(title, content, targetUrl);
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
