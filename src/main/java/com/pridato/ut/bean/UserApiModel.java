/*
 * Chat user record with public fields and a few accessors. Id has no accessor at all and the two
 * EaseMob fields have setters only, so reading them goes through the public fields.
 */
package com.pridato.ut.bean;

/**
 * 聊天用的用户信息：用户 id、昵称、头像和环信账号
 * 字段是公开的，保存到本地时直接读取
 */
public class UserApiModel {

    public String Id;
    public String Username;
    public String HeadImg;
    public String EaseMobUserName;
    public String EaseMobPassword;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setEaseMobUserName(String easeMobUserName) {
        EaseMobUserName = easeMobUserName;
    }

    public void setEaseMobPassword(String easeMobPassword) {
        EaseMobPassword = easeMobPassword;
    }
}
