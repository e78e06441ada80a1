/*
 * Minimal BaseActivity subclass: it reports layout id 0 and a null toolbar title, and its view and
 * data setup hooks do nothing.
 */
package com.pridato.ut.app.ui.activity.pay.recharge;

import com.pridato.ut.app.core.base.BaseActivity;

/**
 * Demo Activity
 **/
public class DemoActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return 0;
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

}
