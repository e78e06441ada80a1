/*
 * Sets up the wallet currency screen. It names its layout, and after the base init has run it
 * turns on the toolbar with navigation and shows a string resource in its own title view.
 */
package com.pridato.ut.app.ui.activity.user.wallet.currency;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

public class CurrencyActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_my_ucurrency;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_my_u_currency));
    }

    /**
     * Returns no text here, because the visible title is the string that init places in
     * tvTitleBar.
     */
    @Override
    public String returnToolBarTitle() {
        return "";
    }


}
