/*
 * Read-only search tag with id, name and image, all strings that stay null until filled.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：搜索页的活动标签
 */
public class SearchTypeBean {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
