/*
 * Creates a dialog with no title bar from a layout resource and shows it. Only then does it hand
 * the window and dialog to the optional listener, so the listener works with an already inflated
 * layout and a live window.
 */
package com.pridato.ut.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 以布局创建并显示一个无标题对话框，显示后交给调用方设置内容和事件
 */
public class LinDialog {

    public static Dialog showDialog(Context context, int layoutId, DialogListener listener) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.show();
        if (listener != null) {
            listener.onLayout(dialog.getWindow(), dialog);
        }
        return dialog;
    }

    public interface DialogListener {
        void onLayout(Window window, Dialog dialog);
    }
}
