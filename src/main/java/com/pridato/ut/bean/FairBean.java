/*
 * One row of the market home list. Unlike the read-only beans, each field has a setter, so rows
 * can be put together after parsing. DataBean holds five category slots, item0 to item4, all with
 * the same shape through subclasses of Item0Bean, each with a name, a category id and a product
 * list.
 */
package com.pridato.ut.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 市集首页的一行
 * 每一行都带着整个 data：jsondata 为原样的 JSON（轮播图从这里读），data 为解析后的分类商品；
 * type 决定这一行显示哪一块（2 轮播图，3 到 7 为 item0 到 item4）
 */
public class FairBean {

    /**
     * Rows given the same DataBean object share it, so a change made through one row shows in all
     * of them.
     */
    private DataBean data;
    /**
     * transient keeps the JSONObject out of Java serialization and out of reflection-based JSON
     * mappers that skip transient fields, so it holds a value only after setJsondata.
     */
    private transient JSONObject jsondata;
    /**
     * An unset type reads 0. Under the class comment's mapping, type 5 picks item2, since 5 − 3 =
     * 2.
     */
    private int type;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public JSONObject getJsondata() {
        return jsondata;
    }

    public void setJsondata(JSONObject jsondata) {
        this.jsondata = jsondata;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {

        /**
         * A slot reads null if it was never filled, so check it before reading the one chosen by
         * the row type.
         */
        private Item0Bean item0;
        private Item1Bean item1;
        private Item2Bean item2;
        private Item3Bean item3;
        private Item4Bean item4;

        public Item0Bean getItem0() {
            return item0;
        }

        public Item1Bean getItem1() {
            return item1;
        }

        public Item2Bean getItem2() {
            return item2;
        }

        public Item3Bean getItem3() {
            return item3;
        }

        public Item4Bean getItem4() {
            return item4;
        }

        /**
         * 一个分类：名称、分类 id 和它的商品
         */
        public static class Item0Bean {

            private String name;
            private String category_id;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Each ListBean field has a setter, so product entries can be changed in place.
             */
            public static class ListBean {

                private String pro_id;
                private String pro_name;
                private String pro_price;
                private String pro_thumb;
                /**
                 * number is a string like the price, so it must be parsed before any arithmetic.
                 */
                private String number;

                public String getPro_id() {
                    return pro_id;
                }

                public void setPro_id(String pro_id) {
                    this.pro_id = pro_id;
                }

                public String getPro_name() {
                    return pro_name;
                }

                public void setPro_name(String pro_name) {
                    this.pro_name = pro_name;
                }

                public String getPro_price() {
                    return pro_price;
                }

                public void setPro_price(String pro_price) {
                    this.pro_price = pro_price;
                }

                public String getPro_thumb() {
                    return pro_thumb;
                }

                public void setPro_thumb(String pro_thumb) {
                    this.pro_thumb = pro_thumb;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }

        /**
         * item1 到 item4 与 item0 的结构相同（ListBean 也沿用 item0 的）
         */
        public static class Item1Bean extends Item0Bean {
        }

        /**
         * Adds no fields; each slot gets its own class name but shares Item0Bean's fields and
         * ListBean.
         */
        public static class Item2Bean extends Item0Bean {
        }

        public static class Item3Bean extends Item0Bean {
        }

        public static class Item4Bean extends Item0Bean {
        }
    }
}
