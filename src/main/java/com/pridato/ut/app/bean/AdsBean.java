/*
 * Holds one poster string, exposed only through a getter; nothing in this class assigns it.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：首页轮播广告
 */
public class AdsBean {

    private String ad_poster;

    public String getAd_poster() {
        return ad_poster;
    }
}
