/*
 * Two wrappers around SweetAlertDialogTools that share the title "提示". The one-button alert uses
 * NORMAL_TYPE and the two-button prompt uses WARNING_TYPE.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;

import com.pridato.ut.app.tools.SweetAlertDialogTools;
import com.ut.third.view.sweetalert.SweetAlertDialog;

/**
 * 常用的 SweetAlertDialog 提示框
 */
public class SweetAlertDialogHelper {

    private static final String TITLE = "提示";

    /**
     * 只有确定按钮的提示
     */
    public static void alertDialog(Activity context, String msg) {
        SweetAlertDialogTools.SweetAlertDialogType(context, SweetAlertDialog.NORMAL_TYPE, TITLE, msg);
    }

    /**
     * 带取消、确定两个按钮的提示
     */
    public static void alertDialogEvent(Activity context, String msg,
                                        String btnCancel, SweetAlertDialog.OnSweetClickListener cancelListener,
                                        String btnConfirm, SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Labels and listeners are forwarded in cancel-then-confirm order, so each listener stays
        // paired with its own button.
        SweetAlertDialogTools.SweetAlertDialogEvent(context, SweetAlertDialog.WARNING_TYPE, TITLE, msg,
                btnCancel, cancelListener, btnConfirm, confirmListener);
    }
}
