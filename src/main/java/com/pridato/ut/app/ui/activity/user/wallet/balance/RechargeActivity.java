/*
 * Presents the recharge screen with two payment-method checkboxes and a submit button, and hides
 * the soft keyboard when a touch lands outside the focused input. The submit click only shows the
 * shared hud. The checkboxes are bound, but their state is not read anywhere in this class.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * @description 充值
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.cb_alipay)
    SmoothCheckBox cbAlipay;
    @BindView(R.id.cb_wechat)
    SmoothCheckBox cbWechat;
    @BindView(R.id.submit)
    Button submit;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_recharge));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_recharge;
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

    @OnClick(R.id.submit)
    public void onClick() {
        hud.show();
    }

    // 点击空白处隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so the keyboard is hidden once per touch rather than
        // on every move event. isShouldHideInput decides from the focused view and the touch
        // position whether to hide it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        // The event is always passed on to super, so the touched view still receives it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
