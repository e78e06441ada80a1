/*
 * Wraps SweetAlertDialog so a screen can show an alert of a given type in one call.
 * SweetAlertDialogType shows only a title and a message. SweetAlertDialogEvent adds a cancel
 * button and a confirm button, each with text and a click listener from the caller. Both build and
 * show a new dialog each time and keep no state.
 */
package com.pridato.ut.app.tools;

import android.app.Activity;

import com.ut.third.view.sweetalert.SweetAlertDialog;

public class SweetAlertDialogTools {

    /**
     * 普通SweetAlertDialog
     *
     * @param context
     * @param alertType
     * @param title
     * @param msg
     */
    public static void SweetAlertDialogType(Activity context, int alertType, String title, String msg) {
        new SweetAlertDialog(context, alertType)
                .setTitleText(title)
                .setContentText(msg)
                .show();
    }

    /**
     * SweetAlertDialog 带有确定点击事件
     *
     * @param context
     * @param alertType
     * @param title
     * @param msg
     * @param btnCancel
     * @param cancelListener
     * @param btnConfirm
     * @param confirmListener
     */
    public static void SweetAlertDialogEvent(Activity context, int alertType, String title, String msg,
                                             String btnCancel, SweetAlertDialog.OnSweetClickListener cancelListener,
                                             String btnConfirm, SweetAlertDialog.OnSweetClickListener confirmListener) {
        new SweetAlertDialog(context, alertType)
                .setTitleText(title)
                .setContentText(msg)
                .setCancelText(btnCancel)
                .setConfirmText(btnConfirm)
                .showCancelButton(true)
                .setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener)
                .show();
    }

}
