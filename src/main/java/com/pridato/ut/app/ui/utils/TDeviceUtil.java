/*
 * Reads the active network from ConnectivityManager and reports it as one of four int codes, and
 * opens the phone dialer with a number filled in.
 */
package com.pridato.ut.app.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.pridato.ut.utils.UIUtils;

/**
 * 设备相关工具
 */
public class TDeviceUtil {

    public static final int NETTYPE_NONE = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;
    public static final int NETTYPE_OTHER = 3;

    /**
     * 当前网络类型：0 无网络，1 WiFi，2 移动网络，3 其他
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in NETTYPE_NONE below.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETTYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETTYPE_MOBILE;
            // Any connected type other than WiFi or mobile, such as Ethernet, maps to
            // NETTYPE_OTHER.
            default:
                return NETTYPE_OTHER;
        }
    }

    /**
     * 打开拨号界面
     */
    public static void openDial(Context context, String number) {
        // ACTION_DIAL only fills in the number, and the user must still press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets this start from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
