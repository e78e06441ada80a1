/*
 * Stateless static helper that sets up a Banner in one chained call, with start() last so it runs
 * after the images and the click listener are set.
 */
package com.pridato.ut.app.core.helper;

import com.ut.third.widget.banner.Banner;
import com.ut.third.widget.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 轮播图设置
 */
public class BannerHelper {

    /**
     * 设置图片地址和点击回调并开始轮播
     */
    public static void setBanner(Banner banner, List<String> images, OnBannerListener listener) {
        banner.setImages(images)
                .setOnBannerListener(listener)
                .start();
    }
}
