/*
 * Stand-in for the Banner library's click listener: receives the index of the tapped page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
