/*
 * Describes one product specification option with a name, a selected flag and a quantity; num can
 * be set but has no getter in this class.
 */
package com.pridato.ut.bean;

/**
 * 商品规格，check 为是否选中，num 为数量
 */
public class SPDBean {

    private String name;
    private boolean check;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
