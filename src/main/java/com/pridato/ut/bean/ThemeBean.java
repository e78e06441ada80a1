/*
 * Topic tag whose public fields are read and written directly, with no accessors.
 */
package com.pridato.ut.bean;

/**
 * 茶约的主题标签，isSelect 为列表里是否选中
 */
public class ThemeBean {

    public String tag_id;
    public String tag_name;
    public boolean isSelect;
}
