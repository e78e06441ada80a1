/*
 * Static helpers that check whether an app is installed, start navigation in a map app through its
 * URI scheme, and test or read text. Both navigation methods build a view intent limited to one
 * package with setPackage and add FLAG_ACTIVITY_NEW_TASK, so they can be started from any Context,
 * not only from an activity.
 */
package com.pridato.ut.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;

/**
 * 地图相关工具：检查地图应用是否安装，调起高德、百度导航
 */
public class AMapUtil {

    /**
     * 通过应用数据目录判断是否安装了某个应用
     */
    public static boolean isInstallByRead(String packageName) {
        // Returns true when the directory /data/data/ followed by packageName exists as seen from
        // this process.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 调起高德地图导航
     *
     * @param sourceApplication 来源应用名
     * @param poiname           目的地名称
     * @param lat               纬度
     * @param lon               经度
     * @param dev               是否偏移（0 不偏移，1 偏移）
     * @param style             导航方式
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname,
                                        String lat, String lon, String dev, String style) {
        // Only poiname is URL-encoded; lat, lon, dev and style are inserted as given, so lat 31.2
        // and lon 121.4 become &lat=31.2&lon=121.4.
        String uri = "androidamap://navi?sourceApplication=" + sourceApplication
                + "&poiname=" + Uri.encode(poiname)
                + "&lat=" + lat + "&lon=" + lon
                + "&dev=" + dev + "&style=" + style;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed app in that package
        // handles the URI.
        context.startActivity(intent);
    }

    /**
     * 调起百度地图驾车导航（坐标为高德坐标系）
     */
    public static void goToBaiDuActivity(Context context, String src, String address, String lat, String lon) {
        // coord_type=gcj02 tells the target app which coordinate system lat and lon use; address
        // is encoded, but the coordinates are not.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:" + Uri.encode(address)
                + "&coord_type=gcj02&mode=driving&src=" + src;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 字符串是否为 null 或只含空白
     */
    public static boolean IsEmptyOrNullString(String s) {
        // Example: null and "  " give true, while " a " gives false.
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * 读取输入框内容并去掉首尾空白，空时为 ""
     */
    public static String checkEditText(EditText editText) {
        // A null box or null text gives "" instead of throwing.
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }
}
