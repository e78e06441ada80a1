/*
 * Registers the given string as this device's JPush alias, using a new sequence number for each
 * request.
 */
package com.pridato.ut.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 类描述：登录成功后把用户 id 设为推送别名，服务器按用户推送
 */
public class JpushAlias {

    private static int sSequence;

    private final Context mContext;

    public JpushAlias(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setAlias(String alias) {
        // The shared static counter is pre-incremented, so the first call sends 1.
        JPushInterface.setAlias(mContext, ++sSequence, alias);
    }
}
