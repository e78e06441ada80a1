/*
 * Builds one of twelve fragments from a fragment index, covering wallet details, comments, drafts,
 * profession editing, maps and several success pages. It registers with EaseUIHelper in onResume
 * and removes itself in onStop.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.release.EditSuccessFragment;
import com.pridato.ut.fragment.release.EditTempSuccessFragment;
import com.pridato.ut.fragment.release.ReleaseSuccessFragment;
import com.pridato.ut.fragment.release.ReleaseTempSuccessFragment;
import com.pridato.ut.fragment.tea.TeaDatingInfoAppleFragment;
import com.pridato.ut.fragment.tea.TeaDatingInfoMapFragment;
import com.pridato.ut.fragment.user.datum.EditProfessionTwoFragment;
import com.pridato.ut.fragment.user.teaFriend.TeaCommentsFragment;
import com.pridato.ut.fragment.user.teaFriend.TeaFriendCommentsFragment;
import com.pridato.ut.fragment.user.teaManage.drafts.EditTeaDatingDraftsFragment;
import com.pridato.ut.fragment.user.teaManage.edit.EditEventDetailsFragment;
import com.pridato.ut.fragment.user.wallet.WalletDetailsInfoFragment;
import com.pridato.ut.utils.EaseUIHelper;

//第四层Activity
public class FourLevelActivity extends DrawerBaseActivity {
    //团游展-钱包-详细信息
    public static final int FRAGMENT_TEA_WALLET_DETAILS_INFO = 1;
    /**
     * Indexes a caller passes to choose the fragment. Values 1 to 13 are declared here, and the
     * same numbers map to other fragments in FiveLevelActivity, so an index only has meaning
     * together with its target activity.
     */
    public static final int FRAGMENT_TEA_DATING_INFO_APPLY = 2;
    public static final int FRAGMENT_TEA_DATING_INFO_COMMENTS = 3;
    public static final int FRAGMENT_TEA_FRIEND_INFO_COMMENTS = 4;
    public static final int FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE = 5;
    public static final int FRAGMENT_TEA_MANAGE_SELECT_SUPPORTING = 6;
    public static final int FRAGMENT_TEA_EDIT_PROFESSION_TWO = 7;
    public static final int FRAGMENT_TEA_RELEASE_SUCCESS = 8;
    public static final int FRAGMENT_TEA_EDIT_EVENT_DETAILS = 9;
    public static final int FRAGMENT_TEA_DATING_INFO_MAP = 10;
    public static final int FRAGMENT_TEA_TEMP_RELEASE_SUCCESS = 11;
    public static final int EDIT_TEA_TEMP_RELEASE_SUCCESS = 12;
    public static final int EDIT_TEA_RELEASE_SUCCESS = 13;


    /**
     * Each case builds a new fragment instance. An index without a case, such as 0, 6 or 14,
     * returns null.
     */
    @Override
    public Fragment initFragments(int fragment_index) {
        Fragment fragment = null;
        switch (fragment_index) {
            case FRAGMENT_TEA_WALLET_DETAILS_INFO:
                fragment = new WalletDetailsInfoFragment();
                break;
            case FRAGMENT_TEA_DATING_INFO_APPLY:
                fragment = new TeaDatingInfoAppleFragment();
                break;
            case FRAGMENT_TEA_DATING_INFO_COMMENTS:
                fragment = new TeaCommentsFragment();
                break;
            case FRAGMENT_TEA_FRIEND_INFO_COMMENTS:
                fragment = new TeaFriendCommentsFragment();
                break;
            case FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE:
                fragment = new EditTeaDatingDraftsFragment();
                break;
            case FRAGMENT_TEA_EDIT_PROFESSION_TWO:
                fragment = new EditProfessionTwoFragment();
                break;
            case FRAGMENT_TEA_RELEASE_SUCCESS:
                fragment = new ReleaseSuccessFragment();
                break;
            case FRAGMENT_TEA_EDIT_EVENT_DETAILS:
                fragment = new EditEventDetailsFragment();
                break;
            case FRAGMENT_TEA_DATING_INFO_MAP:
                fragment = new TeaDatingInfoMapFragment();
                break;
            // Index 11 builds the temp counterpart of the release page built for 8. Likewise, 12
            // is the temp counterpart of the edit page built for 13.
            case FRAGMENT_TEA_TEMP_RELEASE_SUCCESS:
                fragment = new ReleaseTempSuccessFragment();
                break;
            case EDIT_TEA_TEMP_RELEASE_SUCCESS:
                fragment = new EditTempSuccessFragment();
                break;
            // This EditSuccessFragment comes from the release package. It is a different class
            // from the teaManage.edit EditSuccessFragment that FiveLevelActivity builds.
            case EDIT_TEA_RELEASE_SUCCESS:
                fragment = new EditSuccessFragment();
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
        // Removes the activity that onResume pushed, each time it stops.
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
