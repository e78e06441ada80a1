/*
 * Maps an integer screen index to a newly created fragment for a container activity built on
 * DrawerBaseActivity. Its screens cover profile editing, password and phone binding, event detail,
 * preview, comments, reports, photos, payment, articles and help. Callers pick the screen by
 * index; TeaFriendInfoActivity, for example, sends FRAGMENT_TEA_DATING_INFO under the
 * "fragment_index" extra. initFragments builds one fresh instance per call and returns null for
 * any index without a case. Like the other container activities, it pushes itself onto
 * EaseUIHelper in onResume and pops itself in onStop.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.tea.ParticipateTeaDatingReportFragment;
import com.pridato.ut.fragment.tea.TeaDatingArticlesInfoFragment;
import com.pridato.ut.fragment.tea.TeaDatingInfoFragment;
import com.pridato.ut.fragment.tea.TeaDatingPhotoViewFragment;
import com.pridato.ut.fragment.tea.TeaDatingPreviewInfoFragment;
import com.pridato.ut.fragment.tea.WXPayFragment;
import com.pridato.ut.fragment.user.accountsManagement.EditBindingMobileFragment;
import com.pridato.ut.fragment.user.accountsManagement.EditBindingNewMobileFragment;
import com.pridato.ut.fragment.user.accountsManagement.EditPasswordFragment;
import com.pridato.ut.fragment.user.accountsManagement.SuccessfulFragment;
import com.pridato.ut.fragment.user.authentication.AuthPhotoViewFragment;
import com.pridato.ut.fragment.user.datum.EditBriefIntroductionFragment;
import com.pridato.ut.fragment.user.datum.EditInterestsFragment;
import com.pridato.ut.fragment.user.datum.EditNicknameFragment;
import com.pridato.ut.fragment.user.datum.EditProfessionFragment;
import com.pridato.ut.fragment.user.datum.EditSexFragment;
import com.pridato.ut.fragment.user.datum.EditWorkFragment;
import com.pridato.ut.fragment.user.more.AboutUsFragment;
import com.pridato.ut.fragment.user.more.FeedbackUsFragment;
import com.pridato.ut.fragment.user.more.NewGuideUsFragment;
import com.pridato.ut.fragment.user.teaDating.ParticipateTeaDatingCommentFragment;
import com.pridato.ut.fragment.user.teaFriend.ApplyTeaFriendFragment;
import com.pridato.ut.fragment.user.teaFriend.TeaFriendCommentFragment;
import com.pridato.ut.fragment.user.teaManage.TeaManageCalendarFragment;
import com.pridato.ut.fragment.user.teaManage.TeaManageDraftsFragment;
import com.pridato.ut.fragment.user.teaManage.edit.EditTeaDatingFragment;
import com.pridato.ut.fragment.user.wallet.WalletDetailsFragment;
import com.pridato.ut.utils.EaseUIHelper;

public class ThreeLevelActivity extends DrawerBaseActivity {
    // 预览
    public static final int FRAGMENT_TEA_DATING_PREVIEW_INFO = 101;
    /**
     * Indexes need to be unique only within this class, because the switch rejects duplicate case
     * labels at compile time. The same number means a different screen in TwoLevelActivity: 10
     * here is event detail, but there it is the joined-events list.
     */
    public static final int FRAGMENT_TEA_CALENDAR = 1;
    public static final int FRAGMENT_TEA_DRAFT = 2;
    public static final int FRAGMENT_TEA_WALLET_DETAILS = 3;
    public static final int FRAGMENT_TEA_EDIT_BINDING_MOBILE = 4;
    public static final int FRAGMENT_TEA_EDIT_PASSWORD = 5;
    public static final int FRAGMENT_TEA_EDIT_NICKNAME = 6;
    public static final int FRAGMENT_TEA_EDIT_SEX = 7; //修改性别
    public static final int FRAGMENT_TEA_EDIT_PROFESSION = 8;
    public static final int FRAGMENT_TEA_APPLY_TEA_FRIEND = 9;
    /**
     * Sent by the event rows in TeaFriendInfoActivity to open one event's detail page.
     */
    public static final int FRAGMENT_TEA_DATING_INFO = 10;
    public static final int FRAGMENT_TEA_ADDRESS_DETAILS = 11;
    public static final int FRAGMENT_EDIT_TEA_DATING_INFO = 12;
    public static final int FRAGMENT_EDIT_TEA_DATING_COMMENT = 13;
    public static final int FRAGMENT_EDIT_TEA_FRIEND_COMMENT = 14;
    public static final int FRAGMENT_TEA_EDIT_INTERESTS = 16;
    public static final int FRAGMENT_TEA_EDIT_BRIEF_INTRODUCTION = 17;
    public static final int FRAGMENT_TEA_MANAGE_OVER_RELEASE = 18;
    public static final int FRAGMENT_TEA_DATING_OTHER_ABOUT = 19;
    public static final int FRAGMENT_TEA_MANAGE_OVER_END = 20;
    public static final int FRAGMENT_TEA_DATING_PHOTO = 21;
    public static final int FRAGMENT_USER_ABOUT_US = 22;
    public static final int FRAGMENT_WX_PAY = 23;
    public static final int FRAGMENT_TAE_DATING_ARTICLES_INFO = 24;
    public static final int FRAGMENT_AUTHPHOTOVIEWFRAGMENT = 25;
    public static final int FRAGMENT_TAE_DATING_USER_REPORT = 26;

    public static final int FRAGMENT_USER_NEW_GUIDE = 27;
    public static final int FRAGMENT_USER_FEEDBACK = 28;

    /**
     * The values 61, 41, 411 and 101 sit outside the run from 1 to 28. Any new index must avoid
     * every existing value, including these.
     */
    public static final int FRAGMENT_TEA_EDIT_WORK = 61;
    public static final int FRAGMENT_TEA_EDIT_BINDING_NEWMOBILE = 41;
    public static final int FRAGMENT_TEA_EDIT_SUCCESSFULFRAGMENT = 411;

    private String mMsg;
    public void setMsg(String msg) {
        mMsg = msg;
    }

    @Override
    public Fragment initFragments(int fragment_index) {
        // Starts as null, so an index that matches no case returns null, as 0 does here.
        Fragment fragment = null;
        // Case labels must be compile-time constants, which these public static final int fields
        // are. Each case creates a new fragment rather than reusing one, so every call starts with
        // fresh fragment state.
        switch (fragment_index) {
            case FRAGMENT_TEA_CALENDAR:
                // 日历
                fragment = new TeaManageCalendarFragment();
                break;
            case FRAGMENT_TEA_DRAFT:
                // 草稿箱
                fragment = new TeaManageDraftsFragment();
                break;
            case FRAGMENT_TEA_WALLET_DETAILS:
                // 钱包明细
                fragment = new WalletDetailsFragment();
                break;
            case FRAGMENT_TEA_EDIT_BINDING_MOBILE:
                // 修改手机号
                fragment = new EditBindingMobileFragment();
                break;
            case FRAGMENT_TEA_EDIT_PASSWORD:
                // 修改密码
                fragment = new EditPasswordFragment();
                break;
            case FRAGMENT_TEA_EDIT_NICKNAME:
                // 完善资料|修改信息(nickname)
                fragment = new EditNicknameFragment();
                break;
            case FRAGMENT_TEA_EDIT_SEX:
                // 完善资料|修改信息(sex)
                fragment = new EditSexFragment();
                break;
            case FRAGMENT_TEA_EDIT_PROFESSION:
                // 完善资料|修改信息(profession)
                fragment = new EditProfessionFragment();
                break;
            case FRAGMENT_TEA_APPLY_TEA_FRIEND:
                // 申请成为会友
                fragment = new ApplyTeaFriendFragment();
                break;
            case FRAGMENT_TEA_DATING_INFO:
                // 会活详情
                fragment = new TeaDatingInfoFragment();
                break;
            case FRAGMENT_EDIT_TEA_DATING_INFO:
                // 会活详情编辑界面(text)
                fragment = new EditTeaDatingFragment();
                break;
            case FRAGMENT_EDIT_TEA_DATING_COMMENT:
                // 会活详情评论界面(text)
                fragment = new ParticipateTeaDatingCommentFragment();
                break;
            case FRAGMENT_EDIT_TEA_FRIEND_COMMENT:
                // 会友详情评论界面(text)
                fragment = new TeaFriendCommentFragment();
                break;
            case FRAGMENT_TEA_EDIT_INTERESTS:
                // 完善资料|修改信息(interests)
                fragment = new EditInterestsFragment();
                break;
            case FRAGMENT_TEA_EDIT_BRIEF_INTRODUCTION:
                // 完善资料|修改信息(brief_introduction)
                fragment = new EditBriefIntroductionFragment();
                break;
            // Index 26 opens the event report screen, even though the constant is declared with
            // the spelling "TAE".
            case FRAGMENT_TAE_DATING_USER_REPORT:
                // 会活举报
                fragment = new ParticipateTeaDatingReportFragment();
                break;
            // Preview uses 101, far outside the other values, so it cannot collide with the
            // editing index 12.
            case FRAGMENT_TEA_DATING_PREVIEW_INFO:
                // 会活详情预览界面
                fragment = new TeaDatingPreviewInfoFragment();
                break;
            case FRAGMENT_TEA_DATING_PHOTO:
                // 会活详情(图片九宫格)
                fragment = new TeaDatingPhotoViewFragment();
                break;
            case FRAGMENT_USER_ABOUT_US:
                // 帮助与关于
                fragment = new AboutUsFragment();
                break;
            // Index 23 hosts the payment fragment inside this container like any other screen.
            case FRAGMENT_WX_PAY:
                //微信支付
                fragment = new WXPayFragment();
                break;
            case FRAGMENT_TAE_DATING_ARTICLES_INFO:
                //会活美文
                fragment = new TeaDatingArticlesInfoFragment();
                break;
            // No existing comment; index 25 maps to AuthPhotoViewFragment.
            case FRAGMENT_AUTHPHOTOVIEWFRAGMENT:
                fragment = new AuthPhotoViewFragment();
                break;
            // Index 41 is separate from 4, so the current-number and new-number screens are
            // reached by different indexes.
            case FRAGMENT_TEA_EDIT_BINDING_NEWMOBILE:
                //修改新手机号
                fragment = new EditBindingNewMobileFragment();
                break;
            case FRAGMENT_TEA_EDIT_WORK:
                //完善资料|修改信息(work)
                fragment = new EditWorkFragment();
                break;
            // Index 411 is the confirmation screen shown after a phone number change.
            case FRAGMENT_TEA_EDIT_SUCCESSFULFRAGMENT:
                //修改手机号|成功
                fragment = new SuccessfulFragment();
                break;
            case FRAGMENT_USER_NEW_GUIDE:
                //新手指南
                fragment = new NewGuideUsFragment();
                break;
            case FRAGMENT_USER_FEEDBACK:
                //问题反馈
                fragment = new FeedbackUsFragment();
                break;
        }
        // Null is returned here for any unmatched index.
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Each resume pushes, matched by the pop in onStop.
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Pops what onResume pushed, keeping the helper's calls paired for each visible period.
        sdkHelper.popActivity(this);
    }
}
