/*
 * Stand-in for the Banner library's OnBannerListener (com.youth.banner, not served by any registry
 * here): a tap on the page at position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
