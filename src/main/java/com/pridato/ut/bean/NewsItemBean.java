package com.pridato.ut.bean;

/**
 * 消息列表的一项
 */
public class NewsItemBean {

}
