/*
 * Carries a cart item count that is set once in the constructor and only read afterwards.
 */
package com.pridato.ut.bean;

/**
 * EventBus 消息：购物车里的商品数
 */
public class ShoppingCarNumberBean {

    private int num;

    public ShoppingCarNumberBean(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
