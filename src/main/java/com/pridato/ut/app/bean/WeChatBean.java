/*
 * Holds WeChat-related data: a mobile_require value, a token and user info, all simply stored and
 * returned. userInfo reuses the nested UserInfoBean type from UserSessionBean.
 */
package com.pridato.ut.app.bean;

public class WeChatBean {
    private String mobile_require;
    private String token;
    private UserSessionBean.UserInfoBean userInfo;

    public String getMobile_require() {
        return mobile_require;
    }
    public void setMobile_require(String mobile_require) {
        this.mobile_require = mobile_require;
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public UserSessionBean.UserInfoBean getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(UserSessionBean.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
