/*
 * Stand-in for the banner library's tap listener (com.youth.banner 1.4 API), written for this
 * project: only what the app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
