/*
 * Represents one shopping-cart row with product data, a stored subtotal and UI flags for selection
 * and edit mode. Every listed field has a public setter, so callers update rows in place.
 */
package com.pridato.ut.bean;

/**
 * 购物车里的一项
 * singiltotal 为这一项的小计；is_check 为是否选中结算，is_edit 为是否在编辑状态
 */
public class ShoppingBean {

    private String pro_id;
    private String pro_name;
    private String pro_thumb;
    private double pro_price;
    private double pro_market_price;
    /**
     * Stored and never computed here: nothing in the class multiplies pro_price by pro_number.
     * Whoever changes either value must also call setSingiltotal; for a price of 12.5 and a number
     * of 3, that value is 37.5.
     */
    private double singiltotal;
    private int pro_number;
    /**
     * Both flags default to false on a freshly built or parsed row until they are set.
     */
    private boolean is_check;
    private boolean is_edit;
    /**
     * Has no meaning inside this class; it holds whatever index the caller assigns with
     * setPosition.
     */
    private int position;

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

    public String getPro_thumb() {
        return pro_thumb;
    }

    public void setPro_thumb(String pro_thumb) {
        this.pro_thumb = pro_thumb;
    }

    public double getPro_price() {
        return pro_price;
    }

    public void setPro_price(double pro_price) {
        this.pro_price = pro_price;
    }

    public void setPro_market_price(double pro_market_price) {
        this.pro_market_price = pro_market_price;
    }

    public double getSingiltotal() {
        return singiltotal;
    }

    public void setSingiltotal(double singiltotal) {
        this.singiltotal = singiltotal;
    }

    public int getPro_number() {
        return pro_number;
    }

    public void setPro_number(int pro_number) {
        this.pro_number = pro_number;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public boolean is_edit() {
        return is_edit;
    }

    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
    }
}
