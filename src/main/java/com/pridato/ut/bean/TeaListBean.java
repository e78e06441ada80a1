/*
 * Wraps one page of events as a status code, message, share link and a list of ChaYueBean; the
 * fields have only getters, so data is null when absent.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 茶约列表
 * share 为分享链接
 */
public class TeaListBean {

    private int ret;
    private String msg;
    private String share;
    private List<ChaYueBean> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getShare() {
        return share;
    }

    public List<ChaYueBean> getData() {
        return data;
    }
}
