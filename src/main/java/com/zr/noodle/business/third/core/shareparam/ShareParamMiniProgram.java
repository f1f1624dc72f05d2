/*
 * Adds mini-program fields to a web-page share. The title, description and fallback link go to the
 * web-page base, where getTitle, getContent and getTargetUrl read them, and a thumbnail can still
 * be set through setThumb. The four extra fields are fixed at construction.
 */
package com.zr.noodle.business.third.core.shareparam;

/**
 * A WeChat mini-program card; webPageUrl opens where mini programs are not supported.
 */
public class ShareParamMiniProgram extends ShareParamWebPage {
    private final String userName;
    private final String path;
    private final boolean withShareTicket;
    private final int miniprogramType;

    public ShareParamMiniProgram(String title, String description, String webPageUrl, String userName, String path,
                                 boolean withShareTicket, int miniprogramType) {
        super(title, description, webPageUrl);
        this.userName = userName;
        this.path = path;
        this.withShareTicket = withShareTicket;
        this.miniprogramType = miniprogramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }
}
