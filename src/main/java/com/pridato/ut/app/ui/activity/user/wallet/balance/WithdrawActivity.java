/*
 * Shows the withdraw screen's title with toolbar navigation and hides the soft keyboard when a
 * touch lands outside the focused input. initView and initData are empty, so nothing is loaded or
 * submitted from this class.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ut.third.utils.HideSoftInputUtil;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * @description 提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_withdraw));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_withdraw;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    // 点击空白处隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the check, which asks isShouldHideInput about the focused view
        // and the touch. The keyboard is then hidden through that view's window token.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        // Every event, including the one that hid the keyboard, is still forwarded to super for
        // normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
