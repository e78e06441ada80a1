// Stand-in for NetEase's bugrpt CrashHandler: init only; there is no report server, so crashes go to the usual handler.
package com.netease.nis.bugrpt;

import android.content.Context;
import android.util.Log;

public class CrashHandler {

    public static void init(Context context) {
        Log.i("CrashHandler", "init " + context.getPackageName() + ": crashes are not reported");
    }
}
