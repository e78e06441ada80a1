/*
 * Read-only holder for one generated image URL string, which is null until set.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：生成的邀请函图片地址
 */
public class InvitationSuccessBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
