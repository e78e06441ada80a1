/*
 * Models the home page data: "more" links and images for the hot-event, new-event, doyen and
 * merchant sections, a list of ads, and the lists that fill each section. The two nested classes
 * group the per-section links and images, while the lists reuse EventBean, UserBean and
 * BusinessBean. The class only stores and returns values, so a getter returns null for anything
 * never set.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：首页的对象
 */
public class HomeBean {

    /**
     * urls : {"hotEventMore":"","newEventMore":"","doyenMore":"","merchantMore":""}
     * imgs : {"event_new_img":"","event_hot_img":"","event_doyen_img":"","event_merchant_img":""}
     * ads : [{"ad_id":"","image_url":"","event_content_url":"","is_event_url":""}]
     * hotEvents : [{"list_type":"1","event_id":"1","follow_flag":"1","join_flag":"1","invite_flag":"1","event_name":"测试数据","utc_event_start_time":"测试数据","utc_event_end_time":"测试数据","event_address":"测试数据","event_fee":"1","event_pic_url":"代表图片url地址（图片地址）","invitation_url":"测试数据/","event_content_url":"测试数据/","is_doyen":"1","share_url":"测试数据","loginsuccess_url":"测试数据","wxcomfirm_url":"测试数据"}]
     * newEvents : [{"event_id":"1","event_name":"测试数据","event_address":"测试数据","utc_event_start_time":"测试数据","utc_event_end_time":"测试数据","cover_pic_url":"代表图片url地址（图片地址）","left_seats":"空余座位","total_seats":"总座位","follow_flag":"1","join_flag":"1","event_fee":"1","event_cover_pic_url":"测试数据/"}]
     * hotDoyens : [{"id":"1","list_type":"1","user_id":"","name":"","image_url":"测试数据/","active_flag":"0/1","use_flag":"1","creater_id":""}]
     * hotMerchants : [{"id":"1","list_type":"1","user_id":"","name":"","image_url":"测试数据/","active_flag":"0/1","use_flag":"1","creater_id":""}]
     */

    private UrlsBean urls;
    /**
     * Per-section images, covering the same four sections as urls.
     */
    private ImgsBean imgs;
    /**
     * Per the class comment sample, each ad carries an id, an image URL, a content URL and a flag
     * for whether that URL is an event URL.
     */
    private List<AdsBean> ads;
    /**
     * hotEvents and newEvents share the EventBean type, though the sample entries in the class
     * comment list different keys for each, such as left_seats only for newEvents.
     */
    private List<EventBean> hotEvents;
    private List<EventBean> newEvents;
    /**
     * The sample entries for hotDoyens and hotMerchants have identical keys, yet the lists hold
     * different types, UserBean and BusinessBean.
     */
    private List<UserBean> hotDoyens;
    private List<BusinessBean> hotMerchants;

    public UrlsBean getUrls() {
        return urls;
    }

    public void setUrls(UrlsBean urls) {
        this.urls = urls;
    }

    public ImgsBean getImgs() {
        return imgs;
    }

    public void setImgs(ImgsBean imgs) {
        this.imgs = imgs;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<EventBean> getHotEvents() {
        return hotEvents;
    }

    public void setHotEvents(List<EventBean> hotEvents) {
        this.hotEvents = hotEvents;
    }

    public List<EventBean> getNewEvents() {
        return newEvents;
    }

    public void setNewEvents(List<EventBean> newEvents) {
        this.newEvents = newEvents;
    }

    public List<UserBean> getHotDoyens() {
        return hotDoyens;
    }

    public void setHotDoyens(List<UserBean> hotDoyens) {
        this.hotDoyens = hotDoyens;
    }

    public List<BusinessBean> getHotMerchants() {
        return hotMerchants;
    }

    public void setHotMerchants(List<BusinessBean> hotMerchants) {
        this.hotMerchants = hotMerchants;
    }

    /**
     * Holds the four "more" link targets, one per home section, all as Strings.
     */
    public static class UrlsBean {

        private String hotEventMore;
        private String newEventMore;
        private String doyenMore;
        private String merchantMore;

        public String getHotEventMore() {
            return hotEventMore;
        }

        public void setHotEventMore(String hotEventMore) {
            this.hotEventMore = hotEventMore;
        }

        public String getNewEventMore() {
            return newEventMore;
        }

        public void setNewEventMore(String newEventMore) {
            this.newEventMore = newEventMore;
        }

        public String getDoyenMore() {
            return doyenMore;
        }

        public void setDoyenMore(String doyenMore) {
            this.doyenMore = doyenMore;
        }

        public String getMerchantMore() {
            return merchantMore;
        }

        public void setMerchantMore(String merchantMore) {
            this.merchantMore = merchantMore;
        }
    }

    /**
     * One image per home section; these fields use snake_case names while UrlsBean's use
     * camelCase, matching the keys shown in the class comment.
     */
    public static class ImgsBean {

        private String event_new_img;
        private String event_hot_img;
        private String event_doyen_img;
        private String event_merchant_img;

        public String getEvent_new_img() {
            return event_new_img;
        }

        public void setEvent_new_img(String event_new_img) {
            this.event_new_img = event_new_img;
        }

        public String getEvent_hot_img() {
            return event_hot_img;
        }

        public void setEvent_hot_img(String event_hot_img) {
            this.event_hot_img = event_hot_img;
        }

        public String getEvent_doyen_img() {
            return event_doyen_img;
        }

        public void setEvent_doyen_img(String event_doyen_img) {
            this.event_doyen_img = event_doyen_img;
        }

        public String getEvent_merchant_img() {
            return event_merchant_img;
        }

        /**
         * Like every setter here, it stores the reference with no check, so null is accepted.
         */
        public void setEvent_merchant_img(String event_merchant_img) {
            this.event_merchant_img = event_merchant_img;
        }
    }
}
