package com.pridato.ut.app.bean;

/**
 * 类描述：用户主页的评论，主页只看条数
 */
public class CommentBean {

}
