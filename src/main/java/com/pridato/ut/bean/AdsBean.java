/*
 * Holds one ad's id, type code and poster image, and exposes them only through getters.
 */
package com.pridato.ut.bean;

/**
 * 广告（轮播图、本月推荐）
 * ad_type 为数字字符串："1" 打开广告详情，"2" 打开商品或活动
 */
public class AdsBean {

    private String ad_id;
    private String ad_type;
    private String ad_poster;

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_poster() {
        return ad_poster;
    }
}
