/*
 * Stand-in for the Banner library's BannerConfig (com.youth.banner, not served by any registry
 * here): banner styles.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
