/*
 * Models the featured home page response: a ret/msg status pair and a data block with the banner
 * ads, top meetups, selected articles, new goods, and a promotion ad with its link. The articles
 * use a nested type, while the other parts reuse the shared beans.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 精选首页
 * ret 为 "0" 表示成功
 */
public class ChosenBean {

    /**
     * ret is text here, so success means it equals the string "0"; MarketBean keeps ret as an int
     * instead.
     */
    private String ret;
    private String msg;
    private DataBean data;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdsBean> ads;
        private List<ChaYueBean> top;
        private List<DcjBean> dcj;
        private List<GoodsBean> new_items;
        private String promotion_url;
        /**
         * promotion reuses AdsBean, so it carries the same type codes as a banner ad;
         * promotion_url is a separate string.
         */
        private AdsBean promotion;

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<ChaYueBean> getTop() {
            return top;
        }

        public List<DcjBean> getDcj() {
            return dcj;
        }

        public List<GoodsBean> getNew_items() {
            return new_items;
        }

        public String getPromotion_url() {
            return promotion_url;
        }

        public AdsBean getPromotion() {
            return promotion;
        }

        /**
         * 精选文章（调茶局）
         */
        public static class DcjBean {

            private String article_id;
            private String article_title;
            private String article_cover;

            public String getArticle_id() {
                return article_id;
            }

            public String getArticle_title() {
                return article_title;
            }

            public String getArticle_cover() {
                return article_cover;
            }
        }
    }
}
