/*
 * Models a meetup message board response: a string status and a list of messages, each with the
 * writer's name and avatar, its text, and a creation time.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 茶约的留言板
 * ret 为 "0" 表示成功
 */
public class MessageListBean {

    private String ret;
    private List<DataBean> data;

    public String getRet() {
        return ret;
    }

    /**
     * Reads null when the list was never filled, so check it as well as ret.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条留言，create_time 为秒级时间戳字符串
     */
    public static class DataBean {

        private String name;
        private String avatar;
        private String content;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
