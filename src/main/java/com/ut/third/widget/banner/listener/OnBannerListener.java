package com.ut.third.widget.banner.listener;

public interface OnBannerListener {
    /**
     * A tap on the image at position (0-based) of the banner's list.
     */
    void OnBannerClick(int position);
}
