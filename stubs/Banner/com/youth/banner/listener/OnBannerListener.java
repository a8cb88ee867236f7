// Replacement of the youth Banner library (1.4 API), written for this app from its callers.
package com.youth.banner.listener;

/**
 * Told which image of a banner was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
