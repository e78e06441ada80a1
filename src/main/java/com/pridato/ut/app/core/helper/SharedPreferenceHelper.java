/*
 * Writes login data to local storage. TokenHelper.clearToken removes the same two token keys, so
 * renaming a key here requires the same change there.
 */
package com.pridato.ut.app.core.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pridato.ut.utils.SPUtils;

/**
 * 登录用户信息的保存。token 写到旧版登录同样使用的两处：SPUtils 的 "SPUtoken"（应用启动时由此恢复）
 * 和默认偏好的 "token"（旧版登录页自动登录读取），两代界面因此看到同一个登录状态。
 */
public class SharedPreferenceHelper {

    public static final String KEY_SP_TOKEN = "SPUtoken";
    public static final String KEY_PREF_TOKEN = "token";
    public static final String KEY_USER_NAME = "user_name";

    public static void setUserToken(Context context, String token) {
        SPUtils.put(context, KEY_SP_TOKEN, token);
        // apply() queues the write without waiting for it to finish.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PREF_TOKEN, token).apply();
    }

    public static void setUserName(Context context, String userName) {
        // The user name goes only to SPUtils, not to the default preferences.
        SPUtils.put(context, KEY_USER_NAME, userName);
    }
}
