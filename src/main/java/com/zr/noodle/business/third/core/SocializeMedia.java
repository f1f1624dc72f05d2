package com.zr.noodle.business.third.core;

/**
 * Share targets: QQ, a WeChat chat, WeChat Moments.
 */
public enum SocializeMedia {
    QQ,
    WEIXIN,
    WEIXIN_MONMENT
}
