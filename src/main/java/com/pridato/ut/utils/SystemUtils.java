package com.pridato.ut.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统功能工具类
 */
public class SystemUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
