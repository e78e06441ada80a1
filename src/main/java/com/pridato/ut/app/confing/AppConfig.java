package com.pridato.ut.app.confing;

/**
 * 全局配置
 */
public class AppConfig {

    /**
     * 列表分页的起始位置，下拉刷新时归零
     */
    public static int POS = 0;
}
