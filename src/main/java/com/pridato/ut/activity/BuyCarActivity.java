/*
 * Shows the shopping cart: initFragments returns an SBFairBuyCarFragment for index 3 and null for
 * any other index. The activity registers with EaseUIHelper on each resume and pops that
 * registration on stop.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.Fair.SBFairBuyCarFragment;
import com.pridato.ut.utils.EaseUIHelper;

/**
 * 购物车activity
 */
public class BuyCarActivity extends LinBaseActivity {

    public static final int FRAGMENT_BUYCAR = 3;


    @Override
    public Fragment initFragments(int index) {
        Fragment fragment = null;
        switch (index) {
            case FRAGMENT_BUYCAR:   //购物车
                fragment = new SBFairBuyCarFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
