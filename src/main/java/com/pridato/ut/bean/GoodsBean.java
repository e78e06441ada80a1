/*
 * Holds one product: id, name, thumbnail, regular and purchase prices, and a sale time window. All
 * of these are strings read through getters.
 */
package com.pridato.ut.bean;

/**
 * 商品
 * start_time、end_time 为秒级时间戳字符串（限时抢购）；pro_name 供列表适配器显示
 */
public class GoodsBean {

    private String pro_id;
    private String pro_name;
    private String pro_thumb;
    private String pro_price;
    private String purchase_price;
    private String start_time;
    private String end_time;

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_thumb() {
        return pro_thumb;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    /**
     * Being strings, the times must be parsed before comparing; for example "60" seconds becomes
     * 60000 on a millisecond clock.
     */
    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
