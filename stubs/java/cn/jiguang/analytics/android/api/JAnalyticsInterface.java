// Stand-in for JAnalytics' JAnalyticsInterface: init only; no statistics are collected or sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void init(Context context) {
        Log.i("JAnalytics", "init " + context.getPackageName());
    }
}
