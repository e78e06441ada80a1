package com.pridato.ut.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridato.ut.bean.UserApiModel;

/**
 * 聊天用户资料缓存：以环信用户名为 key 保存昵称和头像，供会话界面显示
 */
public class UserInfoCacheSvc {

    private static final String PREF_NAME = "chat_user_cache";

    private static SharedPreferences getPref() {
        return UIUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 新增或更新一条用户资料，没有环信用户名的资料不保存
     */
    public static void createOrUpdate(UserApiModel model) {
        if (model == null || TextUtils.isEmpty(model.EaseMobUserName)) {
            return;
        }
        getPref().edit().putString(model.EaseMobUserName, new Gson().toJson(model)).apply();
    }

    /**
     * 按环信用户名保存昵称和头像，已有的其他字段保留
     */
    public static void createOrUpdate(String chatUserName, String userName, String avatar) {
        if (TextUtils.isEmpty(chatUserName)) {
            return;
        }
        UserApiModel model = getByChatUserName(chatUserName);
        if (model == null) {
            model = new UserApiModel();
            model.setEaseMobUserName(chatUserName);
        }
        model.setUsername(userName);
        model.setHeadImg(avatar);
        createOrUpdate(model);
    }

    /**
     * 按环信用户名读取，没有缓存时为 null
     */
    public static UserApiModel getByChatUserName(String chatUserName) {
        if (TextUtils.isEmpty(chatUserName)) {
            return null;
        }
        String json = getPref().getString(chatUserName, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, UserApiModel.class);
    }
}
