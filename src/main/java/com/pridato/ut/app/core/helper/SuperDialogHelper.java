/*
 * Thin wrappers that open SuperDialogTools list dialogs with fixed titles. The items and listener
 * pass straight through, so the caller's items array decides what each index means.
 */
package com.pridato.ut.app.core.helper;

import android.support.v4.app.FragmentActivity;

import com.pridato.ut.app.tools.SuperDialogTools;

/**
 * 常用的选项列表对话框
 */
public class SuperDialogHelper {

    /**
     * 选择导航用的地图应用
     */
    public static void chooseMap(FragmentActivity context, String[] items,
                                 SuperDialogTools.SuperDialogItemListener listener) {
        SuperDialogTools.superDialogList(context, "选择地图", items, listener);
    }

    /**
     * 选择图片来源
     */
    public static void choosePhoto(FragmentActivity context, String[] items,
                                   SuperDialogTools.SuperDialogItemListener listener) {
        SuperDialogTools.superDialogList(context, "选择图片", items, listener);
    }
}
