/*
 * Stores the current user's id, name, picture and chat account in one private SharedPreferences
 * file. The setters and typed getters reach the file through UIUtils.getContext(), write with
 * apply() and return an empty string for keys never saved. getString instead uses the caller's
 * context and default value.
 */
package com.pridato.ut.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前用户资料（含环信账号）的偏好存储
 */
public class PrefUtils {

    private static final String PREF_NAME = "user_pref";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PIC = "user_pic";
    private static final String KEY_USER_CHAT_ID = "user_chat_id";
    private static final String KEY_USER_CHAT_PWD = "user_chat_pwd";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so
        // an immediate read already sees the new value.
        getPref(UIUtils.getContext()).edit().putString(key, value).apply();
    }

    private static String readString(String key) {
        return getPref(UIUtils.getContext()).getString(key, "");
    }

    /**
     * 读取任意 key，未保存时为 defValue
     */
    public static String getString(Context context, String key, String defValue) {
        // Reads the same file as the typed getters, so passing one of their key strings returns
        // the same stored value.
        return getPref(context).getString(key, defValue);
    }

    public static void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static void setUserPic(String userPic) {
        putString(KEY_USER_PIC, userPic);
    }

    public static void setUserChatId(String chatId) {
        putString(KEY_USER_CHAT_ID, chatId);
    }

    public static void setUserChatPwd(String chatPwd) {
        putString(KEY_USER_CHAT_PWD, chatPwd);
    }

    public static String getUserName() {
        return readString(KEY_USER_NAME);
    }

    public static String getUserPic() {
        return readString(KEY_USER_PIC);
    }

    public static String getUserChatId() {
        return readString(KEY_USER_CHAT_ID);
    }
}
