/*
 * Writes one string to the default shared preferences; apply updates memory at once and saves to
 * disk later.
 */
package com.pridato.ut.citylistlibrary.citylist;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 城市列表的设置保存在默认 SharedPreferences 中（如 "city"，BaseApplication.getCity 读取）
 */
public class Setting {

    public static void Save2SharedPreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
