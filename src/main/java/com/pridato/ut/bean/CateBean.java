/*
 * Holds one category's id and display name, both strings, read through getters.
 */
package com.pridato.ut.bean;

/**
 * 分类（市集、趣约、文章）
 */
public class CateBean {

    private String category_id;
    private String category_name;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
