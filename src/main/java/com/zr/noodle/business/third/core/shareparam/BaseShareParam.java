/*
 * Immutable base of every share payload: subclasses pass the title, text and target link once to
 * the constructor, and the getters only return them. Any of the three may be null.
 */
package com.zr.noodle.business.third.core.shareparam;

/**
 * What is shared: title, text and the link it opens.
 */
public abstract class BaseShareParam {
    private final String title;
    private final String content;
    private final String targetUrl;

    protected BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
