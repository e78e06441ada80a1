package com.pridato.ut.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null、空串或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
