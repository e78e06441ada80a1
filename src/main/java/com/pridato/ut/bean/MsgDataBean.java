/*
 * Models a home-screen reminder reply: ret carries the status, and the nested DataBean carries the
 * reminder type, event id, initiator id and message text. Neither class has setters or
 * constructors, so the fields are filled reflectively or stay at 0 and null.
 */
package com.pridato.ut.bean;

/**
 * 首页的活动提醒
 * ret 为 0 表示有提醒
 */
public class MsgDataBean {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * type：0 去签到，1 确认到达，2 去评价；open_id 为发起人
     */
    public static class DataBean {

        private int type;
        private String event_id;
        private String open_id;
        private String msg;

        public int getType() {
            return type;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getMsg() {
            return msg;
        }
    }
}
