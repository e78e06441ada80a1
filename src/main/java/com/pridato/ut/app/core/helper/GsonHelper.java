/*
 * Static wrappers around one shared Gson instance. Gson is thread-safe, so the single instance
 * serves every caller.
 */
package com.pridato.ut.app.core.helper;

import com.google.gson.Gson;

/**
 * JSON 与对象互转
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    /**
     * JSON 转对象
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 对象转 JSON
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
