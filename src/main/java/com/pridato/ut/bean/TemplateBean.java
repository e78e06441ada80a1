/*
 * Wrapper for the template list: data holds a list of ListBean entries, each pairing an int
 * template id with an image string. Callers go through getData().getList(), and either level may
 * be null.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 茶约模板
 */
public class TemplateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int templet_id;
            private String img;

            public int getTemplet_id() {
                return templet_id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
