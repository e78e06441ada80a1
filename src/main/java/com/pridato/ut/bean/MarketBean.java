/*
 * Models the market home page response. It holds an int status ret with msg, a share link, and a
 * data block of banner ads, categories, hot, new and best-selling goods, the cart count, one
 * limited-time item, and the links and images for each section's "more" page.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 市集首页
 * share 为分享链接
 */
public class MarketBean {

    /**
     * ret is an int here, while ChosenBean and MessageListBean keep it as a string, so compare it
     * as a number.
     */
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

    /**
     * ShoppingNumber 为购物车里的商品数；purchase 为限时抢购的商品
     */
    public static class DataBean {

        private List<AdsBean> ads;
        private List<CateBean> cate;
        private List<GoodsBean> hot;
        private List<GoodsBean> news;
        private List<GoodsBean> sell;
        /**
         * An int, so when it is never filled it reads 0, the same as an empty cart.
         */
        private int ShoppingNumber;
        private UrlsBean urls;
        /**
         * A single GoodsBean, not a list, so it holds only one limited-time item.
         */
        private GoodsBean purchase;

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public List<GoodsBean> getHot() {
            return hot;
        }

        public List<GoodsBean> getNews() {
            return news;
        }

        public List<GoodsBean> getSell() {
            return sell;
        }

        public int getShoppingNumber() {
            return ShoppingNumber;
        }

        public UrlsBean getUrls() {
            return urls;
        }

        public GoodsBean getPurchase() {
            return purchase;
        }

        /**
         * 各栏目"更多"的地址和栏目图片
         */
        public static class UrlsBean {

            /**
             * Only three of the four links have an image (hot, news, sell; cate has none), and the
             * link names are plural (hots, sells) where the image names are singular.
             */
            private ImgsBean imgs;
            private String cate;
            private String hots;
            private String news;
            private String sells;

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

            public String getSells() {
                return sells;
            }

            public static class ImgsBean {

                private String hot;
                private String news;
                private String sell;

                public String getHot() {
                    return hot;
                }

                public String getNews() {
                    return news;
                }

                public String getSell() {
                    return sell;
                }
            }
        }
    }
}
