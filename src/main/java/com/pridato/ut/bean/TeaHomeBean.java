/*
 * Wraps the home-page reply: a status code, message and share link around a DataBean of banners,
 * categories, three event lists, featured users and section links. Every class here has only
 * getters, so the tree is filled reflectively and any missing part is null.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 趣约首页
 * share 为分享链接
 */
public class TeaHomeBean {

    private int ret;
    private String msg;
    private String share;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getShare() {
        return share;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdsBean> ads;
        private List<CateBean> cate;
        /**
         * top, nearby and newest share the element type ChaYueBean, the same one TeaListBean uses
         * for its data.
         */
        private List<ChaYueBean> top;
        private List<ChaYueBean> nearby;
        private List<ChaYueBean> newest;
        /**
         * Reuses StarBean from this package.
         */
        private List<StarBean> stars;
        /**
         * May be null, and so may its imgs, so getUrls().getImgs().getStar() needs a null check at
         * each step.
         */
        private UrlsBean urls;

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public List<ChaYueBean> getTop() {
            return top;
        }

        public List<ChaYueBean> getNearby() {
            return nearby;
        }

        public List<ChaYueBean> getNewest() {
            return newest;
        }

        public List<StarBean> getStars() {
            return stars;
        }

        public UrlsBean getUrls() {
            return urls;
        }

        /**
         * 各栏目"更多"的地址和栏目图片
         */
        public static class UrlsBean {

            private ImgsBean imgs;
            private String cate;
            private String hots;
            private String news;

            public ImgsBean getImgs() {
                return imgs;
            }

            public String getCate() {
                return cate;
            }

            public String getHots() {
                return hots;
            }

            public String getNews() {
                return news;
            }

            public static class ImgsBean {

                private String star;

                public String getStar() {
                    return star;
                }
            }
        }
    }
}
