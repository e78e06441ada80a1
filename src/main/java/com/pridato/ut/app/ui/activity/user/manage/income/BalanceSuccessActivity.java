/*
 * Shows the amounts of a settlement that has just been submitted. The pay type string and an
 * IncomeBalanceBean arrive as the intent extras "pay_type" and "balance", and balanceType copies
 * the fields that match that type into the text views. The submit button only closes the screen.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.IncomeBalanceBean;
import com.pridato.ut.app.core.base.BaseActivity;

public class BalanceSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.cash_note)
    TextView cashNote;
    @BindView(R.id.balance_type)
    TextView balanceType;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.balance_amount)
    TextView balanceAmount;
    @BindView(R.id.hand_fee)
    TextView handFee;
    @BindView(R.id.hand_fee_layout)
    LinearLayout handFeeLayout;
    @BindView(R.id.service_fee)
    TextView serviceFee;
    @BindView(R.id.service_fee_layout)
    LinearLayout serviceFeeLayout;

    private String pay_type;
    /**
     * In initData this default is replaced by the "balance" extra, which must be present because
     * balanceType reads it without a null check.
     */
    private IncomeBalanceBean mBean = new IncomeBalanceBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.balance_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_balance_success;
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

        pay_type = getIntent().getStringExtra("pay_type");
        mBean = getIntent().getParcelableExtra("balance");
        // This must run after mBean is assigned; otherwise it would show the empty default bean.
        balanceType(pay_type);
    }


    /**
     * Type "1" shows the balance_* fields and hides the hand-fee row, "2" shows the alipay_*
     * fields, and "3" shows the weixin_* fields. All three show total_income and platform_fee. Any
     * other value leaves the views unchanged, and a null pay_type throws NullPointerException at
     * the switch.
     */
    private void balanceType(String pay_type) {
        switch (pay_type) {
            case "1":
                handFeeLayout.setVisibility(View.GONE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getBalance_actual_income());
                handFee.setText(mBean.getBalance_fee());
                serviceFee.setText(mBean.getPlatform_fee());
                break;
            case "2":
                handFeeLayout.setVisibility(View.VISIBLE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getAlipay_actual_income());
                handFee.setText(mBean.getAlipay_fee());
                serviceFee.setText(mBean.getPlatform_fee());
                break;
            case "3":
                handFeeLayout.setVisibility(View.VISIBLE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getWeixin_actual_income());
                handFee.setText(mBean.getWeixin_fee());
                serviceFee.setText(mBean.getPlatform_fee());
                break;
        }
    }

    /**
     * Tapping submit only closes the screen; nothing is sent.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        finish();
    }
}
