/*
 * Does decimal arithmetic on doubles by going through Double.toString, so BigDecimal sees the
 * printed value: round(2.675, 2) gives 2.68, not the 2.67 an exact binary conversion yields.
 */
package com.pridato.ut.utils;

import java.math.BigDecimal;

/**
 * 精确的金额计算
 */
public class MyMath {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确乘法
     */
    public static double mul(double v1, int v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(v2)).doubleValue();
    }
}
