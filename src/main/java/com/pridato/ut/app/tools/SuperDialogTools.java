/*
 * Builds two kinds of SuperDialog on a FragmentActivity and passes clicks on to the listener
 * interfaces declared at the bottom. superDialog shows a title, a message and one positive button.
 * superDialogList shows a titled list of items with a cancel button, and it does not close on an
 * outside touch. Each call builds a new dialog, and only the listener passed to that call receives
 * its clicks.
 */
package com.pridato.ut.app.tools;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.ut.third.view.superdialog.SuperDialog;

public class SuperDialogTools {
    private static SuperDialogListener mSuperDialogListener = null;
    private static SuperDialogItemListener mSuperDialogItemListener = null;

    public static void setSuperDialogListener(final SuperDialogListener superDialogListener) {
        mSuperDialogListener = superDialogListener;
    }

    public static void setSuperDialogItemListener(final SuperDialogItemListener superDialogItemListener) {
        mSuperDialogItemListener = superDialogItemListener;
    }

    /**
     * 简单SuperDialog
     *
     * @param context
     * @param title
     * @param msg
     */
    public static void superDialog(FragmentActivity context, String title, String msg, String btnTxt, final SuperDialogListener superDialogListener) {
        // An empty button text falls back to the default confirm label, so callers can pass "" to
        // get it.
        if (btnTxt.equals("")) {
            btnTxt = "确定";
        }
        new SuperDialog.Builder(context)
                .setRadius(10)
                .setAlpha((float) 1.0)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btnTxt, new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked button view is passed on unchanged to the caller's listener.
                        superDialogListener.onDialogListener(v);
                    }
                }).build();
    }

    /**
     * SuperDialog Item
     *
     * @param context
     * @param title
     * @param list
     * @param superDialogItemListener
     */
    public static void superDialogList(FragmentActivity context, String title, Object list, final SuperDialogItemListener superDialogItemListener) {
        new SuperDialog.Builder(context)
                .setAlpha((float) 1.0)
                .setGravity(Gravity.CENTER)
                .setTitle(title, 0xff007aff)
                .setCanceledOnTouchOutside(false)
                .setItems(list, new SuperDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the zero-based index into the items passed as list, e.g. 1
                        // for the second entry, which is what the chooser in AmapAddressActivity
                        // switches on.
                        superDialogItemListener.onDialogItemListener(position);
                    }
                })
                .setNegativeButton("取消", null)
                .build();
    }


    /**
     * SuperDialog 点击事件
     */
    public interface SuperDialogListener {
        void onDialogListener(View v);
    }

    /**
     * SuperDialog Item 点击事件
     */
    public interface SuperDialogItemListener {
        void onDialogItemListener(int position);
    }
}
