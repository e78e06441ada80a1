/*
 * Holds a personal wallet's balance and ucoin amount as two Strings, with no conversion or checks.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：  个人钱包-余额+有价币
 */

public class WalletBean {

    /**
     * balance : 余额
     * ucoin : 有价币
     */

    private String balance;
    /**
     * Per the class comment, a valued coin amount kept apart from balance.
     */
    private String ucoin;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUcoin() {
        return ucoin;
    }

    public void setUcoin(String ucoin) {
        this.ucoin = ucoin;
    }
}
