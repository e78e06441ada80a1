/*
 * A DrawerBaseActivity container that follows the same pattern as ThreeLevelActivity for another
 * set of screens. These include the user centre, wallet, authentication, account and more pages,
 * friends and invitations, and event lists: top, nearby, themed, other, newest, collected and
 * articles. It also hosts the event creation steps, the registration result and terms, follow and
 * fan lists, and event editing. initFragments turns the index into a new fragment instance and
 * returns null when no case matches. onActivityResult only passes through to the superclass.
 * onResume and onStop pair push and pop calls on EaseUIHelper.
 */
package com.pridato.ut.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pridato.ut.fragment.Fair.MarketDetailsFragment;
import com.pridato.ut.fragment.UserFragment;
import com.pridato.ut.fragment.entrance.EntranceRegisterOKFragment;
import com.pridato.ut.fragment.entrance.EntranceRegisterTermsFragment;
import com.pridato.ut.fragment.release.SelectSupportingFragment;
import com.pridato.ut.fragment.release.SelectThemeFragment;
import com.pridato.ut.fragment.release.SetExpensesFragment;
import com.pridato.ut.fragment.release.SetQuantityFragment;
import com.pridato.ut.fragment.user.TeaDatingArticlesFragment;
import com.pridato.ut.fragment.user.TeaDatingNearbyFragment;
import com.pridato.ut.fragment.user.TeaDatingNewestFragment;
import com.pridato.ut.fragment.user.TeaDatingThemeFragment;
import com.pridato.ut.fragment.user.TeaDatingTopFragment;
import com.pridato.ut.fragment.user.accountsManagement.AccountsManageFragment;
import com.pridato.ut.fragment.user.attention.AttentionFragment;
import com.pridato.ut.fragment.user.attention.FansFragment;
import com.pridato.ut.fragment.user.authentication.AuthenticationFragment;
import com.pridato.ut.fragment.user.datum.UserDatumFragment;
import com.pridato.ut.fragment.user.invite.InviteFragment;
import com.pridato.ut.fragment.user.more.MoreFragment;
import com.pridato.ut.fragment.user.teaCollect.CollectTeaDatingFragment;
import com.pridato.ut.fragment.user.teaDating.ParticipateTeaDatingFragment;
import com.pridato.ut.fragment.user.teaDatings.OtherTeaDatingFragment;
import com.pridato.ut.fragment.user.teaFriend.InviteMyTeaFriendFragment;
import com.pridato.ut.fragment.user.teaFriend.InviteTeaFriendFragment;
import com.pridato.ut.fragment.user.teaFriend.MyTeaFriendFragment;
import com.pridato.ut.fragment.user.teaManage.TeaManageFragment;
import com.pridato.ut.fragment.user.teaManage.drafts.EditEventDetailsDraftsFragment;
import com.pridato.ut.fragment.user.teaManage.edit.EditEventDetailsFragment;
import com.pridato.ut.fragment.user.wallet.WalletFragment;
import com.pridato.ut.utils.EaseUIHelper;

public class TwoLevelActivity extends DrawerBaseActivity {
    // 我（旧版个人中心）
    public static final int FRAGMENT_USER = 0;
    // 活动
    public static final int FRAGMENT_USER_DATING = 1;
    // 购物
    public static final int FRAGMENT_USER_SHOPPING = 2;
    // 钱包
    public static final int FRAGMENT_USER_WALLET = 3;
    // 认证
    public static final int FRAGMENT_USER_AUTHENTICATION = 4;
    // 账户管理
    public static final int FRAGMENT_USER_ACCOUNTS_MANAGE = 5;
    // 更多
    public static final int FRAGMENT_USER_MORE = 6;
    // 我的会友
    public static final int FRAGMENT_USER_MY_TEA_FRIEND = 7;

    // 邀请会友
    public static final int FRAGMENT_USER_INVITE_TEA_FRIEND = 8;
    // 完善资料
    public static final int FRAGMENT_USER_DATUM_MAINTENANCE = 9;
    // 报名的活动
    public static final int FRAGMENT_USER_APPLE_TEA_DATING = 10;
    // 邀请
    public static final int FRAGMENT_USER_INVITE = 11;
    // 设置名额多少-发起控制类fragment
    public static final int FRAGMENT_SET_QUANTITY = 12;
    // 设置花费-发起控制类fragment
    public static final int FRAGMENT_SET_EXPENSES = 13;
    // 选择成员-发起控制类fragment
    public static final int FRAGMENT_SELECT_SUPPORTING = 14;
    // 活动详情
    public static final int FRAGMENT_EVENT_DETAILS = 15;
    // 收藏会活
    public static final int FRAGMENT_COLLECT_TEA_DATING = 16;
    // 会活排行
    public static final int FRAGMENT_TEA_DATING_TOP = 17;
    // 附近的会活
    public static final int FRAGMENT_TEA_DATING_NEARBY = 18;
    // 带主题的会活
    public static final int FRAGMENT_TEA_DATING_THEME = 19;
    // 其他会活
    public static final int FRAGMENT_TEA_DATING_OTHER = 20;
    /**
     * Index 21 shares the "select theme" step with the creation controls at 12 to 14 and maps to
     * SelectThemeFragment.
     */
    public static final int FRAGMENT_TEA_DATING_SELECT_THEME = 21;

    /**
     * The registration result and terms screens are hosted here at 22 and 23.
     */
    public static final int FRAGMENT_ENTRANCE_REGISTER_OK = 22;
    public static final int FRAGMENT_ENTRANCE_REGISTER_TERMS = 23;

    public static final int FRAGMENT_TEA_DATING_ARTICLES = 24;
    public static final int FRAGMENT_USER_INVITE_MY_TEA_FRIEND = 25;

    public static final int FRAGMENT_TEA_DATING_NEWEST = 26;

    public static final int FRAGMENT_ATTENTION = 27;
    public static final int FRAGMENT_FANS = 28;

    /**
     * Editing uses 151 and 152, outside the run from 0 to 28, so they cannot collide with the list
     * indexes.
     */
    public static final int FRAGMENT_EDIT_EVENT_DETAILS = 151;
    public static final int FRAGMENT_EDIT_EVENT_DETAILS_DRAFTS = 152;


    @Override
    public Fragment initFragments(int fragment_index) {
        // Starts as null, which is the result for any index with no matching case.
        Fragment fragment = null;
        switch (fragment_index) {
            // Index 0 is a real screen here, so passing 0 yields UserFragment, while in
            // ThreeLevelActivity 0 matches no case and yields null.
            case FRAGMENT_USER:
                fragment = new UserFragment();
                break;
            case FRAGMENT_USER_DATING:
                // 活动
                fragment = new TeaManageFragment();
                break;
            case FRAGMENT_USER_SHOPPING:
                // 购物
                fragment = new MarketDetailsFragment();
                break;
            case FRAGMENT_USER_WALLET:
                // 钱包
                fragment = new WalletFragment();
                break;
            case FRAGMENT_USER_AUTHENTICATION:
                // 认证
                fragment = new AuthenticationFragment();
                break;
            case FRAGMENT_USER_ACCOUNTS_MANAGE:
                // 账户管理
                fragment = new AccountsManageFragment();
                break;
            case FRAGMENT_USER_MORE:
                // 更多
                fragment = new MoreFragment();
                break;
            case FRAGMENT_USER_MY_TEA_FRIEND:
                // 我的会友
                fragment = new MyTeaFriendFragment();
                break;
            case FRAGMENT_USER_INVITE_TEA_FRIEND:
                // 邀请会友
                fragment = new InviteTeaFriendFragment();
                break;
            case FRAGMENT_USER_DATUM_MAINTENANCE:
                // 完善资料
                fragment = new UserDatumFragment();
                break;
            // Number 10 here is the joined-events list, but in ThreeLevelActivity it is a single
            // event's detail, so an index only makes sense with its target activity.
            case FRAGMENT_USER_APPLE_TEA_DATING:
                // 报名的活动
                fragment = new ParticipateTeaDatingFragment();
                break;
            case FRAGMENT_USER_INVITE:
                // 邀请
                fragment = new InviteFragment();
                break;
            // Indexes 12 to 14 are the quantity, expense and member steps of starting an event.
            case FRAGMENT_SET_QUANTITY:
                // 设置名额多少
                fragment = new SetQuantityFragment();
                break;
            case FRAGMENT_SET_EXPENSES:
                // 设置花费
                fragment = new SetExpensesFragment();
                break;
            case FRAGMENT_SELECT_SUPPORTING:
                // 选择成员
                fragment = new SelectSupportingFragment();
                break;
            // Index 16 is the collected-events list.
            case FRAGMENT_COLLECT_TEA_DATING:
                // 收藏会活
                fragment = new CollectTeaDatingFragment();
                break;
            // 会活排行
            case FRAGMENT_TEA_DATING_TOP:
                fragment = new TeaDatingTopFragment();
                break;
            // 附近会活
            case FRAGMENT_TEA_DATING_NEARBY:
                fragment = new TeaDatingNearbyFragment();
                break;
            // 有主题的
            case FRAGMENT_TEA_DATING_THEME:
                fragment = new TeaDatingThemeFragment();
                break;
            // 其他会活
            case FRAGMENT_TEA_DATING_OTHER:
                fragment = new OtherTeaDatingFragment();
                break;
            // No existing comment; index 21 maps to SelectThemeFragment.
            case FRAGMENT_TEA_DATING_SELECT_THEME:
                fragment = new SelectThemeFragment();
                break;
            case FRAGMENT_ENTRANCE_REGISTER_OK:
                fragment = new EntranceRegisterOKFragment();
                break;
            case FRAGMENT_ENTRANCE_REGISTER_TERMS:
                fragment = new EntranceRegisterTermsFragment();
                break;
            //美文
            case FRAGMENT_TEA_DATING_ARTICLES:
                fragment = new TeaDatingArticlesFragment();
                break;
            //找会友
            case FRAGMENT_USER_INVITE_MY_TEA_FRIEND:
                fragment = new InviteMyTeaFriendFragment();
                break;
            //最新会活
            case FRAGMENT_TEA_DATING_NEWEST:
                fragment = new TeaDatingNewestFragment();
                break;
            //关注
            case FRAGMENT_ATTENTION:
                fragment = new AttentionFragment();
                break;
            //粉丝
            case FRAGMENT_FANS:
                fragment = new FansFragment();
                break;
            // A fresh editor per call, so no edited state carries over between openings.
            case FRAGMENT_EDIT_EVENT_DETAILS:
                //编辑活动页面
                fragment = new EditEventDetailsFragment();
                break;
            // The drafts editor is a separate fragment class from the regular editor at 151.
            case FRAGMENT_EDIT_EVENT_DETAILS_DRAFTS:
                //编辑活动页面 草稿箱
                fragment = new EditEventDetailsDraftsFragment();
                break;
        }
        // Returns the new fragment, or null when the index matched no case.
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, adding nothing to the inherited handling of results.
        super.onActivityResult(requestCode, resultCode, data);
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
        // Pops what onResume pushed, so calls stay paired per visible period.
        sdkHelper.popActivity(this);
    }

}
