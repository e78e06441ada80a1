/*
 * Holds one article list entry: id, title, cover image and creation time, all strings read through
 * getters, so the time needs parsing before it is formatted.
 */
package com.pridato.ut.bean;

/**
 * 文章列表的一项，create_time 为秒级时间戳字符串
 */
public class Home3Bean {

    private String article_id;
    private String article_title;
    private String article_cover;
    private String create_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_cover() {
        return article_cover;
    }

    public String getCreate_time() {
        return create_time;
    }
}
