/*
 * Holds a user center page: the user's profile, their relation counts and a list of events. The
 * counts use UserNumberBean and the profile and events use UserBean and EventBean; the class
 * itself only stores and returns them.
 */
package com.pridato.ut.app.bean;

import java.util.List;

public class UserCenterBean {

    /**
     * user : {"user_id":"","name":"用户名","gender":"1","constellation":"狮子座","birthday":"19871225","phone_number":"电话号码","avatar_url":"相对地址","role_id":"1","role_name":"群众","ucoin":"uc币","introduction":"介绍","cellect_msg":"收藏信息","is_lock":"是否被锁定","lock_reason":"锁定原因","email":"","account":"","openid":"","unionid":"","pw":"","description":"就是测试了"}
     * number : {"connections_number":"1","followers_number":"关注数","following_number":"关注了多少人","friends_number":"1"}
     * event_array : [{"event_id":"1","list_type":"1","follow_flag":"1","join_flag":"1","invite_flag":"1","event_name":"测试数据","utc_event_start_time":"测试数据","utc_event_end_time":"测试数据","event_address":"测试数据","event_fee":"1","left_seats":"空余座位","total_seats":"总座位","event_pic_url":"代表图片url地址（图片地址）","invitation_url":"测试数据/","event_content_url":"测试数据/","is_doyen":"1","share_url":"测试数据","loginsuccess_url":"测试数据","wxcomfirm_url":"测试数据"}]
     */

    private UserBean user;
    /**
     * The sample number object in the class comment has the keys connections_number,
     * followers_number, following_number and friends_number, all of which are fields of
     * UserNumberBean.
     */
    private UserNumberBean number;
    /**
     * Null if never set; the getter returns the list itself.
     */
    private List<EventBean> event_array;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserNumberBean getNumber() {
        return number;
    }

    public void setNumber(UserNumberBean number) {
        this.number = number;
    }

    public List<EventBean> getEvent_array() {
        return event_array;
    }

    public void setEvent_array(List<EventBean> event_array) {
        this.event_array = event_array;
    }
}
