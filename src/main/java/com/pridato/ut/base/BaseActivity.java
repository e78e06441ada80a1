package com.pridato.ut.base;

import android.support.v7.app.AppCompatActivity;

import com.pridato.ut.view.LoadingDialog;

/**
 * 类描述：Activity 基类
 * Gives every screen the loading dialog that its requests show and hide.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog mLoadingDialog;

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载框; does nothing when it is not showing, so a second hide is harmless.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
