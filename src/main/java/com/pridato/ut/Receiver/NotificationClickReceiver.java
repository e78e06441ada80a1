/*
 * Handles a notification tap by opening HomeActivity, then broadcasting a gotoEaseUI action that
 * carries error code 911.
 */
package com.pridato.ut.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridato.ut.activity.HomeActivity;

/**
 * 接收启动 Home主界面
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Notification", "NotificationClickReceiver被点击");
        Intent i = new Intent(context, HomeActivity.class);
        // A receiver's context is not an Activity, so starting one from it needs this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        // Sent with no target component, so every receiver registered for gotoEaseUI gets it after
        // the launch request.
        Intent intent2 = new Intent();
        intent2.setAction("gotoEaseUI");
        intent2.putExtra("errCode",911);  //自定义错误码
        context.sendBroadcast(intent2);
    }
}
