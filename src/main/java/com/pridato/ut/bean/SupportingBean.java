/*
 * Bare holder whose public name and state fields are read and written directly.
 */
package com.pridato.ut.bean;

/**
 * 茶约的配套设施（名称和图标）
 */
public class SupportingBean {

    public String name;
    public int state;
}
