/*
 * Hides the soft keyboard for an activity via the input method manager, using the window token of
 * the focused view. The decor view is the fallback when nothing has focus, so a token is still
 * available.
 */
package com.pridato.ut.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

    /**
     * 关闭当前界面打开的软键盘
     */
    public static void closeKeyBordAll(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
