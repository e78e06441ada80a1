/*
 * Holds the login result: a token string and a nested UserInfoBean that wraps the UserBean. No
 * field has a setter.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：登录后的会话：token 和用户信息
 */
public class UserSessionBean {

    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }
    }
}
