/*
 * Makes an activity exit only on a second Back press. A press more than two seconds after the last
 * recorded one shows a hint toast and records its time; a press within two seconds finishes the
 * activity.
 */
package com.pridato.ut.app.ui.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 两次返回键退出：第一次提示，2 秒内再按一次关闭界面
 */
public class DoubleClickExitUtil {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    /**
     * Zero at the start, so the first press always counts as too late and only shows the toast.
     */
    private long mLastBackTime;

    public DoubleClickExitUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * @return 返回键已处理时为 true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime > EXIT_INTERVAL) {
            mLastBackTime = now;
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            mActivity.finish();
        }
        return true;
    }
}
