/*
 * Acts as a navigation hub for the cash account. It shows a titled screen and routes taps on the
 * to-accounted, recharge and withdraw rows to their activities, each with the same right-slide
 * transition. No data is loaded here: initView and initData are empty, and tvAmount and
 * toAccounted are bound but never written by this class.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * @description 现金账户
 */
public class CashAccountActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.to_accounted_layout)
    LinearLayout toAccountedLayout;
    @BindView(R.id.to_accounted)
    TextView toAccounted;
    @BindView(R.id.recharge_layout)
    LinearLayout rechargeLayout;
    @BindView(R.id.withdraw_layout)
    LinearLayout withdrawLayout;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_cash_account));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_cash_account;
    }

    @Override
    public String returnToolBarTitle() {
        // The title is shown through tvTitleBar, set in init, rather than through this value.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.to_accounted_layout, R.id.recharge_layout, R.id.withdraw_layout})
    public void onClick(View view) {
        Intent intent;
        // Only the three ids listed in the annotation reach this switch, and each branch starts
        // exactly one activity.
        switch (view.getId()) {
            case R.id.to_accounted_layout:
                intent = new Intent(this, ToAccountedListActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge_layout:
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw_layout:
                intent = new Intent(this, WithdrawActivity.class);
                startActivity(intent);
                break;
        }
        // 切换时添加动画效果
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }
}
