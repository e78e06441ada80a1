/*
 * Read-only user record for login and the profile page, with getters only. Its counts are ints
 * that read as 0 when never filled, while cert_status stays a string code. The nested
 * InvitePageModel carries the share title, text and URL.
 */
package com.pridato.ut.bean;

/**
 * 登录和"我"页面的用户
 * cert_status 为实名认证状态（"1" 为已认证）；follow、invited、fan 为关注数、邀请数、粉丝数；
 * invitePage 为邀请好友的分享内容
 */
public class UserBean {

    private String open_id;
    private String name;
    private String avatar;
    private String cert_status;
    private int follow;
    private int invited;
    private int fan;
    /**
     * Null when no invite section was filled, so check it before calling its getters.
     */
    private InvitePageModel invitePage;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCert_status() {
        return cert_status;
    }

    public int getFollow() {
        return follow;
    }

    public int getInvited() {
        return invited;
    }

    public int getFan() {
        return fan;
    }

    public InvitePageModel getInvitePage() {
        return invitePage;
    }

    public static class InvitePageModel {

        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
