/*
 * Holds the figures and options for managing one event: enrollment, read, share and follower
 * counts, amount and income, flags for which action buttons to show, share text and links, and the
 * event URL. Every value, numeric ones included, is kept as a String, and the class only stores
 * and returns them with no checks or conversion.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：活动的管理
 */

public class EventManageInfoBean {

    /**
     * enrollment_number : 人数
     * read_number : 阅读数
     * share_number : 转发数
     * followers_number : 关注数
     * free : 金额
     * income : 收益
     * enrollment_button : 查看名单，1为显示
     * modify_button : 修改活动
     * income_button : 提现，1为显示
     * share_title : 分享标题
     * share_content : 分享描述
     * share_icon : 分享的图标
     * share_url : 分享链接
     * invitation_button : 邀请报名，1为显示
     * event_url : 活动的Url
     */

    private String enrollment_number;
    /**
     * Like the other counts, a String that the class never parses, so a null or non-numeric value
     * passes through unchanged to whoever reads it.
     */
    private String read_number;
    private String share_number;
    private String followers_number;
    private String free;
    private String income;
    /**
     * A visibility flag held as text; the class comment gives "1" as the value that shows the
     * name-list button, and no value is interpreted here.
     */
    private String enrollment_button;
    /**
     * Unlike the other button fields, the class comment states no value for this one, so its
     * meaning rests only with the code that reads it.
     */
    private String modify_button;
    private String income_button;
    /**
     * share_title through share_url make up the content for sharing the event: title, description,
     * icon and link.
     */
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;
    /**
     * Another text flag where, per the class comment, "1" shows the invite-to-enroll button.
     */
    private String invitation_button;
    /**
     * Kept apart from share_url, so the event's own page and the shared link can differ.
     */
    private String event_url;

    public String getEnrollment_number() {
        return enrollment_number;
    }

    public void setEnrollment_number(String enrollment_number) {
        this.enrollment_number = enrollment_number;
    }

    public String getRead_number() {
        return read_number;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getFollowers_number() {
        return followers_number;
    }

    public void setFollowers_number(String followers_number) {
        this.followers_number = followers_number;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEnrollment_button() {
        return enrollment_button;
    }

    public void setEnrollment_button(String enrollment_button) {
        this.enrollment_button = enrollment_button;
    }

    public String getModify_button() {
        return modify_button;
    }

    public void setModify_button(String modify_button) {
        this.modify_button = modify_button;
    }

    public String getIncome_button() {
        return income_button;
    }

    public void setIncome_button(String income_button) {
        this.income_button = income_button;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getInvitation_button() {
        return invitation_button;
    }

    public void setInvitation_button(String invitation_button) {
        this.invitation_button = invitation_button;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }
}
