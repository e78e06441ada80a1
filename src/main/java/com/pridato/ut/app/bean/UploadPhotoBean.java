/*
 * Read-only holder for the url string of an uploaded image, which is null until filled.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：上传图片后返回的地址
 */
public class UploadPhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
