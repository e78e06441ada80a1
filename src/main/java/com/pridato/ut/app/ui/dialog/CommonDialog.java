/*
 * Builds title-less dialogs from an Activity; callers supply the body through setContent, which
 * can pad the view evenly before installing it as the content view.
 */
package com.pridato.ut.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * 自定义内容的对话框基类：无标题，内容由子类通过 setContent 设置
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Window features must be requested before content is set, so both constructors do it
        // right after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Activity context, int defStyleRes) {
        super(context, defStyleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param view    对话框内容
     * @param padding 内容四周的留白（px），0 表示不留白
     */
    public void setContent(View view, int padding) {
        // Only positive values are applied, e.g. 12 sets 12px on all four sides; 0 or less leaves
        // the view's own padding as it was.
        if (padding > 0) {
            view.setPadding(padding, padding, padding, padding);
        }
        setContentView(view);
    }
}
