/*
 * Models a product list response: an int status and a message, a share link, and the goods as the
 * same GoodsBean used on the market home.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 商品列表
 * share 为分享链接
 */
public class MarketListBean {

    private int ret;
    private String msg;
    private String share;
    private List<GoodsBean> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getShare() {
        return share;
    }

    public List<GoodsBean> getData() {
        return data;
    }
}
