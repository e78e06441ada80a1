/*
 * Holds a user's profile page: profile fields, follow state, counts and four nested parts, which
 * are a comment list, certification state, joined events and created events. Every class here has
 * only getters, so the whole tree is filled reflectively or stays at defaults. Any list, and
 * user_cert, may therefore be null, so callers should check before iterating.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 茶友或发起人的主页
 * birthday 为 "yyyy-MM-dd"（"0000-00-00" 表示未填），create_time 为秒级时间戳字符串；
 * comment_count 为数字字符串；apply_list 为报名过的茶约，events_list 为发起的茶约
 */
public class TeaFriendDetailBean {

    private String open_id;
    private String name;
    private String avatar;
    /**
     * Check for the unset marker before parsing, because month 00 and day 00 are not valid dates
     * and a non-lenient date parser rejects them.
     */
    private String birthday;
    private String work_name;
    private String hobbies;
    private String introduction;
    private String create_time;
    /**
     * A plain boolean here, unlike the int follow flags in TeaFriendBean; it is false when
     * missing.
     */
    private boolean followed;
    /**
     * event_count and comment_count are strings. Integer.parseInt("12") gives 12, while null or an
     * empty string throws NumberFormatException.
     */
    private String event_count;
    private String comment_count;
    private List<CommentListBean> comment_list;
    /**
     * A single object, not a list, and null when the data has no certification part.
     */
    private UserCertBean user_cert;
    private List<ApplyListBean> apply_list;
    private List<EventsListBean> events_list;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWork_name() {
        return work_name;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isFollowed() {
        return followed;
    }

    public String getEvent_count() {
        return event_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public UserCertBean getUser_cert() {
        return user_cert;
    }

    public List<ApplyListBean> getApply_list() {
        return apply_list;
    }

    public List<EventsListBean> getEvents_list() {
        return events_list;
    }

    /**
     * 一条评价
     */
    public static class CommentListBean {

        private String author_name;
        private String avatar;
        private String content;

        public String getAuthor_name() {
            return author_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 认证状态，"2" 表示已认证
     */
    public static class UserCertBean {

        /**
         * Both verify values are strings, so test them with equals, for example
         * "2".equals(getId_card_verify()), which is false for null instead of throwing.
         */
        private String id_card_verify;
        private String mobile_phone_verify;

        public String getId_card_verify() {
            return id_card_verify;
        }

        public String getMobile_phone_verify() {
            return mobile_phone_verify;
        }
    }

    /**
     * An event the user joined; it has the same fields as EventsListBean minus templet_id and
     * open_id.
     */
    public static class ApplyListBean {

        private String event_id;
        private String title;
        private String posters;
        private String address;
        private String start_time;
        private String end_time;
        private String cost;

        public String getEvent_id() {
            return event_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPosters() {
            return posters;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCost() {
            return cost;
        }
    }

    /**
     * An event the user created; it adds templet_id and open_id to the fields of ApplyListBean.
     */
    public static class EventsListBean {

        private String event_id;
        /**
         * An int that defaults to 0 when absent, the same value TeaDatingDetailBean documents for
         * a freely published event.
         */
        private int templet_id;
        private String open_id;
        private String title;
        private String posters;
        private String address;
        private String start_time;
        private String end_time;
        private String cost;

        public String getEvent_id() {
            return event_id;
        }

        public int getTemplet_id() {
            return templet_id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPosters() {
            return posters;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCost() {
            return cost;
        }
    }
}
