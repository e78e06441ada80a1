/*
 * Read-only invitation preview: the event's title, start time and address plus a list of
 * templates, each a nested TemplatesBean with an id and two image addresses.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：生成邀请函的预览：活动信息和可选模板
 */
public class EventPublishInvitationBean {

    private String title;
    private String start_time;
    private String address;
    /**
     * Null when no templates were filled, so check it before indexing.
     */
    private List<TemplatesBean> templates;

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    /**
     * image 为模板大图，thumb 为缩略图
     */
    public static class TemplatesBean {

        /**
         * Being a static nested class, a TemplatesBean is created without any outer
         * EventPublishInvitationBean instance.
         */
        private String id;
        private String image;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
