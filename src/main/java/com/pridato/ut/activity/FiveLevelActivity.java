/*
 * Builds one of three result fragments from a fragment index. It registers itself with
 * EaseUIHelper in onResume and removes itself in onStop.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.tea.TeaDatingInfoAppleOKFragment;
import com.pridato.ut.fragment.user.teaManage.drafts.EditDraftsSuccessFragment;
import com.pridato.ut.fragment.user.teaManage.edit.EditSuccessFragment;
import com.pridato.ut.utils.EaseUIHelper;

//第五层Activity
public class FiveLevelActivity extends DrawerBaseActivity {

    //团游展-申请成功
    public static final int FRAGMENT_TEA__DATING_INFO_APPLY_OK = 1;
    public static final int FRAGMENT_TEA_DATING_EDIT_SUCCESS = 2;
    public static final int FRAGMENT_TEA_DATING_DRAFTS_SUCCESS = 3;


    /**
     * Indexes 1, 2 and 3 each build a new fragment instance, and any other index returns null. The
     * same numbers mean different fragments in FourLevelActivity.
     */
    @Override
    public Fragment initFragments(int fragment_index) {
        Fragment fragment = null;
        switch (fragment_index) {
            case FRAGMENT_TEA__DATING_INFO_APPLY_OK:
                fragment = new TeaDatingInfoAppleOKFragment();
                break;
            case FRAGMENT_TEA_DATING_EDIT_SUCCESS:
                fragment = new EditSuccessFragment();
                break;
            case FRAGMENT_TEA_DATING_DRAFTS_SUCCESS:
                fragment = new EditDraftsSuccessFragment();
                break;
        }

        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop makes the matching popActivity call with this same activity.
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
