/*
 * Reads the login token from BaseApplication memory. clearToken reverses
 * SharedPreferenceHelper.setUserToken by emptying the in-memory token and removing both stored
 * keys.
 */
package com.pridato.ut.app.core.helper;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;

/**
 * 当前登录 token：保存在 BaseApplication 中（启动时由 SPUtils 的 "SPUtoken" 恢复）
 */
public class TokenHelper {

    /**
     * @return 已登录时为 token，未登录时为 null
     */
    public static String getToken() {
        String token = BaseApplication.getToken();
        // An empty string is turned into null, so callers check only for null. After clearToken
        // stores "", this returns null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * 退出登录：清除内存和本地保存的 token
     */
    public static void clearToken() {
        BaseApplication.setToken("");
        Context context = UIUtils.getContext();
        SPUtils.remove(context, SharedPreferenceHelper.KEY_SP_TOKEN);
        // The default-preferences key is removed too, so neither stored copy survives logout.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(SharedPreferenceHelper.KEY_PREF_TOKEN).apply();
    }
}
