/*
 * Builds title-less dialogs from data-bound layouts, places them in the middle of the screen, and
 * sends button presses to a subclass. Confirm calls the abstract determineTask and cancel calls
 * cancelTask, which does nothing unless overridden; each press then dismisses the dialog. Every
 * builder inflates a layout, binds it, sets the message as parsed HTML, and wires the buttons. It
 * then pins the window to the top-left and sets x and y so that a box of fixed dp size sits
 * centered, and shows the dialog before returning. The static not-logged-in dialog needs no
 * subclass.
 */
package com.pridato.ut.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.databinding.DialogAlertBinding;
import com.pridato.ut.databinding.DialogBtnOneBinding;
import com.pridato.ut.databinding.DialogBtnTwo5tBinding;
import com.pridato.ut.databinding.DialogBtnTwoBinding;

/**
 * 弹窗工具类
 */
public abstract class DialogUtils {
    /**
     * 定义抽象方法并且去调用
     */
    public abstract void determineTask();

    /**
     * 定义方法实现多态性
     */
    public void cancelTask() {

    }

    /**
     * 一个按钮的按钮的默认dialog
     */
    public Dialog newOntBtnDialog(Context context, String title) {
        // Uses "确定" as the default label for the single button.
        return newOntBtnDialog(context, title, "确定");
    }

    /**
     * 一个按钮的按钮，设置按钮的文字
     */
    public Dialog newOntBtnDialog(Context context, String title,String btnName) {
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because Android only accepts window feature requests
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other builders, this one inflates with UIUtils.getContext() rather than the
        // passed context.
        final View dialogView = View.inflate(UIUtils.getContext(), R.layout.dialog_btn_one, null);
        final DialogBtnOneBinding dialogBtnOneBinding = DataBindingUtil.bind(dialogView);
        // The title is parsed as HTML, so it may carry simple tags; literal angle brackets must be
        // escaped.
        dialogBtnOneBinding.tvMessage.setText(Html.fromHtml(title));
        dialogBtnOneBinding.btnDetermine.setText(btnName);
        dialogBtnOneBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // determineTask runs while the dialog is still showing, and the dialog is
                // dismissed only after it returns.
                determineTask();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With LEFT|TOP gravity, lp.x and lp.y are absolute offsets from the screen's top-left
        // corner, which the centering math below depends on.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int width = BaseApplication.getScreenWidth();
        int height = BaseApplication.getScreenHeight();
        LogUtils.sf("screenWidth:" + width + "screenHeight:" + height);
        // Example at density 3: a 1080 px wide screen minus 900 px (300 dp) gives x = 90, and a
        // 1920 px tall screen minus 540 px (180 dp) gives y = 690.
        lp.x = (width - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        lp.y = (height - UIUtils.dip2Px(180)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(180); // 高度
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        // The dialog is already visible when returned, so the caller only holds it in order to
        // dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * 带两个按钮的dialog
     */
    public Dialog newTwoBtnDialog(Context context, String title) {
        // Same layout steps as the one-button dialog, with a second button that calls cancelTask.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = LinearLayout.inflate(context, R.layout.dialog_btn_two, null);
        final DialogBtnTwoBinding dialogBtnTwoBinding = DataBindingUtil.bind(dialogView);
        dialogBtnTwoBinding.tvMessage.setText(Html.fromHtml(title));
        dialogBtnTwoBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determineTask();
                dialog.dismiss();
            }
        });
        dialogBtnTwoBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelTask is empty by default, so cancel simply closes the dialog unless a
                // subclass overrides it.
                cancelTask();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int width = BaseApplication.getScreenWidth();
        int height = BaseApplication.getScreenHeight();
        LogUtils.sf("screenWidth:" + width + "screenHeight:" + height);
        lp.x = (width - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        lp.y = (height - UIUtils.dip2Px(180)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(180); // 高度
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 带两个按钮的，确定取消的dialog
     */
    public void newTwoBtnDialog5T(Context context, String title) {
        // Returns nothing, so a caller cannot dismiss this dialog from code; only its buttons
        // close it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Builds from its own layout and binding class but wires the same confirm and cancel
        // callbacks.
        final View dialogView = LinearLayout.inflate(context, R.layout.dialog_btn_two_5t, null);
        final DialogBtnTwo5tBinding dialogBtnTwoBinding = DataBindingUtil.bind(dialogView);
        dialogBtnTwoBinding.tvMessage.setText(Html.fromHtml(title));
        dialogBtnTwoBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determineTask();
                dialog.dismiss();
            }
        });
        dialogBtnTwoBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTask();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int width = BaseApplication.getScreenWidth();
        int height = BaseApplication.getScreenHeight();
        LogUtils.sf("screenWidth:" + width + "screenHeight:" + height);
        lp.x = (width - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        lp.y = (height - UIUtils.dip2Px(180)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(180); // 高度
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 一个按钮的按钮
     */
    public Dialog newNoticeBtnDialog(Context context, String title,String name) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Single-button notice layout whose button text comes from name.
        final View dialogView = LinearLayout.inflate(context, R.layout.dialog_alert, null);
        final DialogAlertBinding dialogBtnTwoBinding = DataBindingUtil.bind(dialogView);
        dialogBtnTwoBinding.tvMessage.setText(Html.fromHtml(title));
        dialogBtnTwoBinding.btnDetermine.setText(name);
        dialogBtnTwoBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determineTask();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int width = BaseApplication.getScreenWidth();
        int height = BaseApplication.getScreenHeight();
        lp.x = (width - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        // The box is 260 dp tall here, so at density 3 it is 780 px, and on a 1920 px screen y =
        // 570.
        lp.y = (height - UIUtils.dip2Px(260)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(260); // 高度
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    /**
     * 未登录提示框
     */
    public static Dialog newNotLoginDialog(final Activity activity) {
        // Static, so it calls neither determineTask nor cancelTask; the Activity is needed both to
        // host the dialog and to start the next screen.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = LinearLayout.inflate(activity, R.layout.dialog_btn_two, null);
        final DialogBtnTwoBinding dialogBtnTwoBinding = DataBindingUtil.bind(dialogView);
        // The fixed message is set as plain text, not parsed as HTML.
        dialogBtnTwoBinding.tvMessage.setText("您还未登录,请登录!");
        dialogBtnTwoBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EntranceActivity.class);
                // The current activity is not finished, so going back from the entrance screen
                // returns here.
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialogBtnTwoBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int width = BaseApplication.getScreenWidth();
        int height = BaseApplication.getScreenHeight();
        LogUtils.sf("screenWidth:" + width + "screenHeight:" + height);
        lp.x = (width - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        lp.y = (height - UIUtils.dip2Px(180)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(180); // 高度
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

}
