/*
 * Translates between view tags, layout resource ids and small integer field ids for the data
 * binding runtime in the android.databinding package. getLayoutId turns a tag of the form
 * "layout/<layout name>_0" into an R.layout id. The single-view getDataBinder turns such an id
 * into a binding object by calling the static bind method of that layout's binding class.
 * convertBrIdToString turns an id into a name from a fixed static table. No method reads or
 * changes instance state; every answer comes from a switch or that table, so the calls need no
 * particular order. Unknown input gives 0 from getLayoutId and null from the other methods, not an
 * exception.
 */
package android.databinding;

import android.view.View;

import com.android.xlibrary.databinding.DialogPasswordBinding;
import com.pridato.ut.R;
import com.pridato.ut.databinding.ActyMessageBinding;
import com.pridato.ut.databinding.ActyUserInfoBinding;
import com.pridato.ut.databinding.AuthenticationListBinding;
import com.pridato.ut.databinding.BaseLayoutBinding;
import com.pridato.ut.databinding.DialogAlertBinding;
import com.pridato.ut.databinding.DialogBtnOneBinding;
import com.pridato.ut.databinding.DialogBtnTwo5tBinding;
import com.pridato.ut.databinding.DialogBtnTwoBinding;
import com.pridato.ut.databinding.FairItem1Binding;
import com.pridato.ut.databinding.FragArticleBinding;
import com.pridato.ut.databinding.FragmentAdFairBinding;
import com.pridato.ut.databinding.FragmentAddAddressBinding;
import com.pridato.ut.databinding.FragmentBindingNewphoneBinding;
import com.pridato.ut.databinding.FragmentCertificateBinding;
import com.pridato.ut.databinding.FragmentCitySeachBinding;
import com.pridato.ut.databinding.FragmentCityidseachBinding;
import com.pridato.ut.databinding.FragmentCommentsBinding;
import com.pridato.ut.databinding.FragmentCommentsItemBinding;
import com.pridato.ut.databinding.FragmentDetailsBinding;
import com.pridato.ut.databinding.FragmentFairHotmoreBinding;
import com.pridato.ut.databinding.FragmentFairSeachBinding;
import com.pridato.ut.databinding.FragmentFairbuycarBinding;
import com.pridato.ut.databinding.FragmentGetmoneyBinding;
import com.pridato.ut.databinding.FragmentGopayBinding;
import com.pridato.ut.databinding.FragmentGotopayBinding;
import com.pridato.ut.databinding.FragmentHomeBinding;
import com.pridato.ut.databinding.FragmentHomeHeaderBinding;
import com.pridato.ut.databinding.FragmentHomeMain2Binding;
import com.pridato.ut.databinding.FragmentHomeMain2ItemBinding;
import com.pridato.ut.databinding.FragmentHomeMain3ItemBinding;
import com.pridato.ut.databinding.FragmentHomeMainArticlesItemBinding;
import com.pridato.ut.databinding.FragmentInviteBinding;
import com.pridato.ut.databinding.FragmentMarketBinding;
import com.pridato.ut.databinding.FragmentMyorderList2Binding;
import com.pridato.ut.databinding.FragmentMyorderListBinding;
import com.pridato.ut.databinding.FragmentMyorderviewpageBinding;
import com.pridato.ut.databinding.FragmentNotLoginBinding;
import com.pridato.ut.databinding.FragmentOrderDetailBinding;
import com.pridato.ut.databinding.FragmentPaySuccessBinding;
import com.pridato.ut.databinding.FragmentQrcodeBinding;
import com.pridato.ut.databinding.FragmentSecondaryBar80Binding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.FragmentSecondaryIbBarBinding;
import com.pridato.ut.databinding.FragmentSecondaryTeaBarBinding;
import com.pridato.ut.databinding.FragmentTeadatingSeachBinding;
import com.pridato.ut.databinding.FragmentThreeloginBinding;
import com.pridato.ut.databinding.FragmentWalletDetailBinding;
import com.pridato.ut.databinding.FragmentWalletListBinding;
import com.pridato.ut.databinding.FragmentWriteremarkBinding;
import com.pridato.ut.databinding.ItemMessageBinding;
import com.pridato.ut.databinding.ItemUserTeaManageBinding;
import com.pridato.ut.databinding.OtherDottedBinding;
import com.pridato.ut.databinding.PagerLoginBinding;
import com.pridato.ut.databinding.PagerRegisteredBinding;
import com.pridato.ut.databinding.PagerReleaseBinding;
import com.pridato.ut.databinding.PagerReleaseUploadBinding;
import com.pridato.ut.databinding.PagerUserBinding;
import com.pridato.ut.databinding.ReleaseAddressDetails22Binding;
import com.pridato.ut.databinding.ReleaseAddressDetailsBinding;
import com.pridato.ut.databinding.ReleaseEventDetailsBinding;
import com.pridato.ut.databinding.ReleaseSupportingItemBinding;
import com.pridato.ut.databinding.ReleaseThemeItemBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;
import com.pridato.ut.databinding.TeaDatingInfoBinding;
import com.pridato.ut.databinding.TeaDatingInfoMapBinding;
import com.pridato.ut.databinding.TeaDatingInfoSupportingBinding;
import com.pridato.ut.databinding.TeaDatingPhotoBinding;
import com.pridato.ut.databinding.UserAccountsManagementBinding;
import com.pridato.ut.databinding.UserDatumMaintenanceBinding;
import com.pridato.ut.databinding.UserEditBindingMobileBinding;
import com.pridato.ut.databinding.UserEditNicknameBinding;
import com.pridato.ut.databinding.UserEditPasswordBinding;
import com.pridato.ut.databinding.UserEditProfessionItemBinding;
import com.pridato.ut.databinding.UserEditProfessionItemTwoBinding;
import com.pridato.ut.databinding.UserEditSexBinding;
import com.pridato.ut.databinding.UserEditTextsBinding;
import com.pridato.ut.databinding.UserMoreAboutBinding;
import com.pridato.ut.databinding.UserMoreBinding;
import com.pridato.ut.databinding.UserMoreFeedbackBinding;
import com.pridato.ut.databinding.UserMoreNewGuideBinding;
import com.pridato.ut.databinding.UserTeaDatingCommentBinding;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.databinding.UserTeaDatingItemDraftsBinding;
import com.pridato.ut.databinding.UserTeaDatingItemOverBinding;
import com.pridato.ut.databinding.UserTeaDatingReportBinding;
import com.pridato.ut.databinding.UserTeaFriendCommentBinding;
import com.pridato.ut.databinding.UserTeaFriendEventBinding;
import com.pridato.ut.databinding.UserTeaFriendInfoBinding;
import com.pridato.ut.databinding.UserTeaFriendItemBinding;
import com.pridato.ut.databinding.UserTeaFriendSponsorInfoBinding;
import com.pridato.ut.databinding.UserTeaManageOverItemBinding;
import com.pridato.ut.databinding.UserTeaManageSoonBinding;
import com.pridato.ut.databinding.UserTeaManageSoonItemBinding;
import com.pridato.ut.databinding.UserWalletDetailsBinding;
import com.pridato.ut.databinding.UserWalletDetailsInfoBinding;
import com.pridato.ut.databinding.UserWalletDetailsItemBinding;

/**
 * Package-private, so only code in android.databinding can create or call it. Apart from the
 * constant below and the nested name table, it declares no state. Each method's result therefore
 * depends only on its arguments, and one instance can serve every lookup.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  /**
   * Sets nothing up, because every lookup reads switch constants or static data. Creating several
   * instances gives identical results.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns a new binding for a view that has already been inflated from the given layout. The
   * layout id picks the case. That case passes view and bindingComponent to the static bind method
   * of the matching binding class and returns its result unchanged, so R.layout.pager_user yields
   * PagerUserBinding.bind(view, bindingComponent). Any id without a case returns null, including
   * 0, which getLayoutId returns for an unknown tag. A caller can therefore chain getLayoutId into
   * this method and test the result once for null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The case labels are R.layout fields, and Java only accepts constant expressions as case
    // labels. Every case ends in return, so control never falls into the next case and no break is
    // needed.
    switch(layoutId) {
        // Cases follow the alphabetical order of the layout names only for reading. The switch
        // selects by value, so a new layout can go at any position. The same R.layout constant
        // must not appear twice, because Java rejects duplicate case labels.
        case R.layout.acty_message:
          return ActyMessageBinding.bind(view, bindingComponent);
        case R.layout.acty_user_info:
          return ActyUserInfoBinding.bind(view, bindingComponent);
        case R.layout.authentication_list:
          return AuthenticationListBinding.bind(view, bindingComponent);
        case R.layout.base_layout:
          return BaseLayoutBinding.bind(view, bindingComponent);
        case R.layout.dialog_alert:
          return DialogAlertBinding.bind(view, bindingComponent);
        // dialog_btn_one, dialog_btn_two and dialog_btn_two_5t are three separate layout ids, each
        // with its own binding class. Swapping two returns would hand a caller an object of a
        // different type from the layout it asked for.
        case R.layout.dialog_btn_one:
          return DialogBtnOneBinding.bind(view, bindingComponent);
        case R.layout.dialog_btn_two:
          return DialogBtnTwoBinding.bind(view, bindingComponent);
        case R.layout.dialog_btn_two_5t:
          return DialogBtnTwo5tBinding.bind(view, bindingComponent);
        // DialogPasswordBinding is imported from com.android.xlibrary.databinding, not the app's
        // own binding package, yet its id is still read from the app's R.layout. One switch
        // therefore covers both packages' layouts.
        case R.layout.dialog_password:
          return DialogPasswordBinding.bind(view, bindingComponent);
        case R.layout.fair_item1:
          return FairItem1Binding.bind(view, bindingComponent);
        case R.layout.frag_article:
          return FragArticleBinding.bind(view, bindingComponent);
        case R.layout.fragment_ad_fair:
          return FragmentAdFairBinding.bind(view, bindingComponent);
        case R.layout.fragment_add_address:
          return FragmentAddAddressBinding.bind(view, bindingComponent);
        case R.layout.fragment_binding_newphone:
          return FragmentBindingNewphoneBinding.bind(view, bindingComponent);
        case R.layout.fragment_certificate:
          return FragmentCertificateBinding.bind(view, bindingComponent);
        // fragment_city_seach and fragment_cityidseach have nearly identical names but separate
        // ids and separate binding classes. Each case must keep its own class, since the names
        // differ only by "id".
        case R.layout.fragment_city_seach:
          return FragmentCitySeachBinding.bind(view, bindingComponent);
        case R.layout.fragment_cityidseach:
          return FragmentCityidseachBinding.bind(view, bindingComponent);
        case R.layout.fragment_comments:
          return FragmentCommentsBinding.bind(view, bindingComponent);
        case R.layout.fragment_comments_item:
          return FragmentCommentsItemBinding.bind(view, bindingComponent);
        case R.layout.fragment_details:
          return FragmentDetailsBinding.bind(view, bindingComponent);
        case R.layout.fragment_fair_hotmore:
          return FragmentFairHotmoreBinding.bind(view, bindingComponent);
        case R.layout.fragment_fair_seach:
          return FragmentFairSeachBinding.bind(view, bindingComponent);
        case R.layout.fragment_fairbuycar:
          return FragmentFairbuycarBinding.bind(view, bindingComponent);
        case R.layout.fragment_getmoney:
          return FragmentGetmoneyBinding.bind(view, bindingComponent);
        case R.layout.fragment_gopay:
          return FragmentGopayBinding.bind(view, bindingComponent);
        case R.layout.fragment_gotopay:
          return FragmentGotopayBinding.bind(view, bindingComponent);
        case R.layout.fragment_home:
          return FragmentHomeBinding.bind(view, bindingComponent);
        case R.layout.fragment_home_header:
          return FragmentHomeHeaderBinding.bind(view, bindingComponent);
        // fragment_home_main_2 is a separate layout from fragment_home_main_2_item below. The item
        // layout has its own binding class, so the two cases cannot be merged even though one name
        // starts with the other.
        case R.layout.fragment_home_main_2:
          return FragmentHomeMain2Binding.bind(view, bindingComponent);
        case R.layout.fragment_home_main_2_item:
          return FragmentHomeMain2ItemBinding.bind(view, bindingComponent);
        case R.layout.fragment_home_main_3_item:
          return FragmentHomeMain3ItemBinding.bind(view, bindingComponent);
        case R.layout.fragment_home_main_articles_item:
          return FragmentHomeMainArticlesItemBinding.bind(view, bindingComponent);
        case R.layout.fragment_invite:
          return FragmentInviteBinding.bind(view, bindingComponent);
        case R.layout.fragment_market:
          return FragmentMarketBinding.bind(view, bindingComponent);
        // fragment_myorder_list and fragment_myorder_list2 are two layouts with two binding
        // classes. The trailing digit is part of the layout name, so each id returns only its own
        // type.
        case R.layout.fragment_myorder_list:
          return FragmentMyorderListBinding.bind(view, bindingComponent);
        case R.layout.fragment_myorder_list2:
          return FragmentMyorderList2Binding.bind(view, bindingComponent);
        case R.layout.fragment_myorderviewpage:
          return FragmentMyorderviewpageBinding.bind(view, bindingComponent);
        case R.layout.fragment_not_login:
          return FragmentNotLoginBinding.bind(view, bindingComponent);
        case R.layout.fragment_order_detail:
          return FragmentOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_pay_success:
          return FragmentPaySuccessBinding.bind(view, bindingComponent);
        case R.layout.fragment_qrcode:
          return FragmentQrcodeBinding.bind(view, bindingComponent);
        // The four fragment_secondary_*bar layouts (bar, bar_80, ib_bar, tea_bar) each get a
        // distinct binding class. A view inflated from one of them must be bound with that
        // layout's own id.
        case R.layout.fragment_secondary_bar:
          return FragmentSecondaryBarBinding.bind(view, bindingComponent);
        case R.layout.fragment_secondary_bar_80:
          return FragmentSecondaryBar80Binding.bind(view, bindingComponent);
        case R.layout.fragment_secondary_ib_bar:
          return FragmentSecondaryIbBarBinding.bind(view, bindingComponent);
        case R.layout.fragment_secondary_tea_bar:
          return FragmentSecondaryTeaBarBinding.bind(view, bindingComponent);
        case R.layout.fragment_teadating_seach:
          return FragmentTeadatingSeachBinding.bind(view, bindingComponent);
        case R.layout.fragment_threelogin:
          return FragmentThreeloginBinding.bind(view, bindingComponent);
        case R.layout.fragment_wallet_detail:
          return FragmentWalletDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_wallet_list:
          return FragmentWalletListBinding.bind(view, bindingComponent);
        case R.layout.fragment_writeremark:
          return FragmentWriteremarkBinding.bind(view, bindingComponent);
        // item_message is a separate layout from acty_message at the top of the switch. Each is
        // bound by its own class.
        case R.layout.item_message:
          return ItemMessageBinding.bind(view, bindingComponent);
        // item_user_tea_manage is listed under "item", apart from the user_tea_manage_* layouts
        // further down. It is still a distinct id with its own binding class.
        case R.layout.item_user_tea_manage:
          return ItemUserTeaManageBinding.bind(view, bindingComponent);
        case R.layout.other_dotted:
          return OtherDottedBinding.bind(view, bindingComponent);
        case R.layout.pager_login:
          return PagerLoginBinding.bind(view, bindingComponent);
        case R.layout.pager_registered:
          return PagerRegisteredBinding.bind(view, bindingComponent);
        case R.layout.pager_release:
          return PagerReleaseBinding.bind(view, bindingComponent);
        case R.layout.pager_release_upload:
          return PagerReleaseUploadBinding.bind(view, bindingComponent);
        case R.layout.pager_user:
          return PagerUserBinding.bind(view, bindingComponent);
        // release_address_details and release_address_details22 are different layouts. The "22"
        // suffix is part of the name, and each case returns its own binding class.
        case R.layout.release_address_details:
          return ReleaseAddressDetailsBinding.bind(view, bindingComponent);
        case R.layout.release_address_details22:
          return ReleaseAddressDetails22Binding.bind(view, bindingComponent);
        case R.layout.release_event_details:
          return ReleaseEventDetailsBinding.bind(view, bindingComponent);
        case R.layout.release_supporting_item:
          return ReleaseSupportingItemBinding.bind(view, bindingComponent);
        case R.layout.release_theme_item:
          return ReleaseThemeItemBinding.bind(view, bindingComponent);
        // The tea_dating_info family (plain, apple, apple_ok, map, supporting) are five distinct
        // layouts. For example, R.layout.tea_dating_info_apple_ok returns
        // TeaDatingInfoAppleOkBinding, not TeaDatingInfoAppleBinding.
        case R.layout.tea_dating_info:
          return TeaDatingInfoBinding.bind(view, bindingComponent);
        case R.layout.tea_dating_info_apple:
          return TeaDatingInfoAppleBinding.bind(view, bindingComponent);
        case R.layout.tea_dating_info_apple_ok:
          return TeaDatingInfoAppleOkBinding.bind(view, bindingComponent);
        case R.layout.tea_dating_info_map:
          return TeaDatingInfoMapBinding.bind(view, bindingComponent);
        case R.layout.tea_dating_info_supporting:
          return TeaDatingInfoSupportingBinding.bind(view, bindingComponent);
        case R.layout.tea_dating_photo:
          return TeaDatingPhotoBinding.bind(view, bindingComponent);
        case R.layout.user_accounts_management:
          return UserAccountsManagementBinding.bind(view, bindingComponent);
        case R.layout.user_datum_maintenance:
          return UserDatumMaintenanceBinding.bind(view, bindingComponent);
        case R.layout.user_edit_binding_mobile:
          return UserEditBindingMobileBinding.bind(view, bindingComponent);
        case R.layout.user_edit_nickname:
          return UserEditNicknameBinding.bind(view, bindingComponent);
        case R.layout.user_edit_password:
          return UserEditPasswordBinding.bind(view, bindingComponent);
        // user_edit_profession_item and user_edit_profession_item_two are separate layouts with
        // separate binding classes. Neither shares a binding with the other.
        case R.layout.user_edit_profession_item:
          return UserEditProfessionItemBinding.bind(view, bindingComponent);
        case R.layout.user_edit_profession_item_two:
          return UserEditProfessionItemTwoBinding.bind(view, bindingComponent);
        case R.layout.user_edit_sex:
          return UserEditSexBinding.bind(view, bindingComponent);
        case R.layout.user_edit_texts:
          return UserEditTextsBinding.bind(view, bindingComponent);
        // user_more and its three longer-named relatives (about, feedback, new_guide) are separate
        // ids. The plain user_more case matches only its own id, not the others, because switch
        // labels compare whole int values, not name prefixes.
        case R.layout.user_more:
          return UserMoreBinding.bind(view, bindingComponent);
        case R.layout.user_more_about:
          return UserMoreAboutBinding.bind(view, bindingComponent);
        case R.layout.user_more_feedback:
          return UserMoreFeedbackBinding.bind(view, bindingComponent);
        case R.layout.user_more_new_guide:
          return UserMoreNewGuideBinding.bind(view, bindingComponent);
        case R.layout.user_tea_dating_comment:
          return UserTeaDatingCommentBinding.bind(view, bindingComponent);
        // The user_tea_dating_item layouts come in three forms (item, item_drafts, item_over), and
        // each is bound by its own class. A list showing more than one form must pass each view's
        // own layout id.
        case R.layout.user_tea_dating_item:
          return UserTeaDatingItemBinding.bind(view, bindingComponent);
        case R.layout.user_tea_dating_item_drafts:
          return UserTeaDatingItemDraftsBinding.bind(view, bindingComponent);
        case R.layout.user_tea_dating_item_over:
          return UserTeaDatingItemOverBinding.bind(view, bindingComponent);
        case R.layout.user_tea_dating_report:
          return UserTeaDatingReportBinding.bind(view, bindingComponent);
        // The five user_tea_friend_* layouts map one to one onto the five UserTeaFriend*Binding
        // classes imported above.
        case R.layout.user_tea_friend_comment:
          return UserTeaFriendCommentBinding.bind(view, bindingComponent);
        case R.layout.user_tea_friend_event:
          return UserTeaFriendEventBinding.bind(view, bindingComponent);
        case R.layout.user_tea_friend_info:
          return UserTeaFriendInfoBinding.bind(view, bindingComponent);
        case R.layout.user_tea_friend_item:
          return UserTeaFriendItemBinding.bind(view, bindingComponent);
        case R.layout.user_tea_friend_sponsor_info:
          return UserTeaFriendSponsorInfoBinding.bind(view, bindingComponent);
        case R.layout.user_tea_manage_over_item:
          return UserTeaManageOverItemBinding.bind(view, bindingComponent);
        case R.layout.user_tea_manage_soon:
          return UserTeaManageSoonBinding.bind(view, bindingComponent);
        case R.layout.user_tea_manage_soon_item:
          return UserTeaManageSoonItemBinding.bind(view, bindingComponent);
        // The user_wallet_details family has three layouts (details, details_info, details_item),
        // each bound by its own class.
        case R.layout.user_wallet_details:
          return UserWalletDetailsBinding.bind(view, bindingComponent);
        case R.layout.user_wallet_details_info:
          return UserWalletDetailsInfoBinding.bind(view, bindingComponent);
        case R.layout.user_wallet_details_item:
          return UserWalletDetailsItemBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case above, including 0 and negative ids. Callers must check for
    // null before using the binding.
    return null;
  }

  /**
   * Overload for a binding whose root is an array of views rather than one view. It returns null
   * for every input, whatever the array or the layout id, so a caller of this overload always
   * receives no binding.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a view tag to a layout resource id. A recognised tag has the form "layout/<layout
   * name>_0", so "layout/pager_user_0" returns R.layout.pager_user. Any other text, such as
   * "layout/pager_user_1", "pager_user" or "layout/pager_user_0 " with a trailing space, returns
   * 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on null would throw NullPointerException. 0 is never
    // a valid Android resource id, so it also serves as the "no match" result.
    if (tag == null) {
      return 0;
    }
    // Hashing once lets the switch jump straight to one candidate case by int value, instead of
    // comparing the tag against every known string in turn. The result is kept in a local so it is
    // computed only once per call.
    final int code = tag.hashCode();
    // Each case pairs an int label with one tag string. A tag reaches a case only when its
    // hashCode equals the label, and it returns a layout only if equals also matches. A different
    // string that happens to share the hash therefore falls through to break and ends with 0.
    switch(code) {
      // If two tags ever needed the same hash value, both equals tests would have to sit inside a
      // single case. Java rejects duplicate case labels, so a second case with this value would
      // not compile.
      case -2132224727: {
        // The comparison is exact and case-sensitive, and it covers the full "layout/" prefix and
        // "_0" suffix. "LAYOUT/fragment_qrcode_0" or "fragment_qrcode_0" never returns
        // R.layout.fragment_qrcode.
        if(tag.equals("layout/fragment_qrcode_0")) {
          return R.layout.fragment_qrcode;
        }
        // Leaves the switch after a hash match whose text differs. No other case is tried, and
        // control goes to the final return 0.
        break;
      }
      case -2052497389: {
        // "layout/fragment_home_main_2_0" and "layout/fragment_home_main_2_item_0" are compared as
        // whole strings. The shorter name being a prefix of the longer one cannot make either
        // match the other's case.
        if(tag.equals("layout/fragment_home_main_2_0")) {
          return R.layout.fragment_home_main_2;
        }
        break;
      }
      case -2037748109: {
        if(tag.equals("layout/user_edit_binding_mobile_0")) {
          return R.layout.user_edit_binding_mobile;
        }
        break;
      }
      case -1921014261: {
        if(tag.equals("layout/release_address_details_0")) {
          return R.layout.release_address_details;
        }
        break;
      }
      case -1905963548: {
        if(tag.equals("layout/fragment_invite_0")) {
          return R.layout.fragment_invite;
        }
        break;
      }
      case -1881166511: {
        if(tag.equals("layout/item_message_0")) {
          return R.layout.item_message;
        }
        break;
      }
      case -1789535397: {
        if(tag.equals("layout/user_tea_dating_report_0")) {
          return R.layout.user_tea_dating_report;
        }
        break;
      }
      case -1772717568: {
        if(tag.equals("layout/acty_user_info_0")) {
          return R.layout.acty_user_info;
        }
        break;
      }
      case -1761852492: {
        if(tag.equals("layout/pager_registered_0")) {
          return R.layout.pager_registered;
        }
        break;
      }
      case -1605591497: {
        if(tag.equals("layout/fragment_teadating_seach_0")) {
          return R.layout.fragment_teadating_seach;
        }
        break;
      }
      case -1577103073: {
        // The whole-string test here keeps "layout/tea_dating_info_0" from matching the tags for
        // the apple, apple_ok, map or supporting layouts, even though they all start the same way.
        if(tag.equals("layout/tea_dating_info_0")) {
          return R.layout.tea_dating_info;
        }
        break;
      }
      case -1538017411: {
        if(tag.equals("layout/pager_user_0")) {
          return R.layout.pager_user;
        }
        break;
      }
      case -1420292619: {
        if(tag.equals("layout/fragment_cityidseach_0")) {
          return R.layout.fragment_cityidseach;
        }
        break;
      }
      case -1313106444: {
        if(tag.equals("layout/fragment_fair_seach_0")) {
          return R.layout.fragment_fair_seach;
        }
        break;
      }
      case -1299922157: {
        if(tag.equals("layout/user_wallet_details_info_0")) {
          return R.layout.user_wallet_details_info;
        }
        break;
      }
      case -1294412744: {
        if(tag.equals("layout/user_wallet_details_item_0")) {
          return R.layout.user_wallet_details_item;
        }
        break;
      }
      case -1243482795: {
        // "layout/user_more_0" matches only user_more. The about, feedback and new_guide tags have
        // their own cases and their own hash labels.
        if(tag.equals("layout/user_more_0")) {
          return R.layout.user_more;
        }
        break;
      }
      case -1190537576: {
        // Digits that belong to the layout name stay before the suffix, so the full tag is
        // "layout/dialog_btn_two_5t_0". The trailing "_0" is not part of the name.
        if(tag.equals("layout/dialog_btn_two_5t_0")) {
          return R.layout.dialog_btn_two_5t;
        }
        break;
      }
      case -1177283067: {
        if(tag.equals("layout/fragment_comments_item_0")) {
          return R.layout.fragment_comments_item;
        }
        break;
      }
      case -1120899129: {
        if(tag.equals("layout/fragment_gopay_0")) {
          return R.layout.fragment_gopay;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1108916893: {
        if(tag.equals("layout/user_more_about_0")) {
          return R.layout.user_more_about;
        }
        break;
      }
      case -964839097: {
        if(tag.equals("layout/fragment_ad_fair_0")) {
          return R.layout.fragment_ad_fair;
        }
        break;
      }
      case -952652914: {
        if(tag.equals("layout/user_edit_profession_item_two_0")) {
          return R.layout.user_edit_profession_item_two;
        }
        break;
      }
      case -913372622: {
        if(tag.equals("layout/user_edit_password_0")) {
          return R.layout.user_edit_password;
        }
        break;
      }
      case -888203365: {
        if(tag.equals("layout/dialog_alert_0")) {
          return R.layout.dialog_alert;
        }
        break;
      }
      case -826641980: {
        if(tag.equals("layout/fragment_not_login_0")) {
          return R.layout.fragment_not_login;
        }
        break;
      }
      case -825024197: {
        if(tag.equals("layout/fragment_city_seach_0")) {
          return R.layout.fragment_city_seach;
        }
        break;
      }
      case -817010494: {
        if(tag.equals("layout/user_tea_friend_info_0")) {
          return R.layout.user_tea_friend_info;
        }
        break;
      }
      case -811501081: {
        if(tag.equals("layout/user_tea_friend_item_0")) {
          return R.layout.user_tea_friend_item;
        }
        break;
      }
      case -811380651: {
        if(tag.equals("layout/tea_dating_info_supporting_0")) {
          return R.layout.tea_dating_info_supporting;
        }
        break;
      }
      case -782707302: {
        if(tag.equals("layout/user_tea_dating_comment_0")) {
          return R.layout.user_tea_dating_comment;
        }
        break;
      }
      case -765287678: {
        if(tag.equals("layout/dialog_btn_one_0")) {
          return R.layout.dialog_btn_one;
        }
        break;
      }
      case -760392344: {
        if(tag.equals("layout/dialog_btn_two_0")) {
          return R.layout.dialog_btn_two;
        }
        break;
      }
      case -742148047: {
        if(tag.equals("layout/user_edit_sex_0")) {
          return R.layout.user_edit_sex;
        }
        break;
      }
      case -736013839: {
        if(tag.equals("layout/release_event_details_0")) {
          return R.layout.release_event_details;
        }
        break;
      }
      case -735170239: {
        if(tag.equals("layout/user_edit_profession_item_0")) {
          return R.layout.user_edit_profession_item;
        }
        break;
      }
      case -659652657: {
        if(tag.equals("layout/fragment_secondary_bar_0")) {
          return R.layout.fragment_secondary_bar;
        }
        break;
      }
      case -632482946: {
        if(tag.equals("layout/user_accounts_management_0")) {
          return R.layout.user_accounts_management;
        }
        break;
      }
      case -613366889: {
        if(tag.equals("layout/pager_release_0")) {
          return R.layout.pager_release;
        }
        break;
      }
      case -563320070: {
        if(tag.equals("layout/user_tea_dating_item_0")) {
          return R.layout.user_tea_dating_item;
        }
        break;
      }
      case -560024845: {
        if(tag.equals("layout/user_more_new_guide_0")) {
          return R.layout.user_more_new_guide;
        }
        break;
      }
      case -543434014: {
        if(tag.equals("layout/fragment_fair_hotmore_0")) {
          return R.layout.fragment_fair_hotmore;
        }
        break;
      }
      case -454624931: {
        if(tag.equals("layout/fragment_add_address_0")) {
          return R.layout.fragment_add_address;
        }
        break;
      }
      case -441904303: {
        if(tag.equals("layout/authentication_list_0")) {
          return R.layout.authentication_list;
        }
        break;
      }
      case -397686113: {
        if(tag.equals("layout/frag_article_0")) {
          return R.layout.frag_article;
        }
        break;
      }
      case -352276857: {
        if(tag.equals("layout/user_tea_friend_sponsor_info_0")) {
          return R.layout.user_tea_friend_sponsor_info;
        }
        break;
      }
      case -330815108: {
        if(tag.equals("layout/user_wallet_details_0")) {
          return R.layout.user_wallet_details;
        }
        break;
      }
      case -303720218: {
        if(tag.equals("layout/fragment_writeremark_0")) {
          return R.layout.fragment_writeremark;
        }
        break;
      }
      case -176872447: {
        if(tag.equals("layout/fragment_home_main_2_item_0")) {
          return R.layout.fragment_home_main_2_item;
        }
        break;
      }
      case 42397939: {
        if(tag.equals("layout/fragment_pay_success_0")) {
          return R.layout.fragment_pay_success;
        }
        break;
      }
      case 55580217: {
        if(tag.equals("layout/pager_login_0")) {
          return R.layout.pager_login;
        }
        break;
      }
      case 64215517: {
        if(tag.equals("layout/fragment_myorderviewpage_0")) {
          return R.layout.fragment_myorderviewpage;
        }
        break;
      }
      case 64706532: {
        if(tag.equals("layout/base_layout_0")) {
          return R.layout.base_layout;
        }
        break;
      }
      case 86838140: {
        if(tag.equals("layout/tea_dating_info_map_0")) {
          return R.layout.tea_dating_info_map;
        }
        break;
      }
      case 108706083: {
        if(tag.equals("layout/tea_dating_photo_0")) {
          return R.layout.tea_dating_photo;
        }
        break;
      }
      case 201264958: {
        if(tag.equals("layout/dialog_password_0")) {
          return R.layout.dialog_password;
        }
        break;
      }
      case 216842810: {
        if(tag.equals("layout/tea_dating_info_apple_0")) {
          return R.layout.tea_dating_info_apple;
        }
        break;
      }
      case 327072502: {
        if(tag.equals("layout/fragment_home_main_articles_item_0")) {
          return R.layout.fragment_home_main_articles_item;
        }
        break;
      }
      case 335322179: {
        if(tag.equals("layout/tea_dating_info_apple_ok_0")) {
          return R.layout.tea_dating_info_apple_ok;
        }
        break;
      }
      case 344474373: {
        if(tag.equals("layout/user_datum_maintenance_0")) {
          return R.layout.user_datum_maintenance;
        }
        break;
      }
      case 344950827: {
        if(tag.equals("layout/pager_release_upload_0")) {
          return R.layout.pager_release_upload;
        }
        break;
      }
      case 367537777: {
        if(tag.equals("layout/user_more_feedback_0")) {
          return R.layout.user_more_feedback;
        }
        break;
      }
      case 382414563: {
        if(tag.equals("layout/fragment_binding_newphone_0")) {
          return R.layout.fragment_binding_newphone;
        }
        break;
      }
      case 402433327: {
        if(tag.equals("layout/other_dotted_0")) {
          return R.layout.other_dotted;
        }
        break;
      }
      case 408879973: {
        if(tag.equals("layout/acty_message_0")) {
          return R.layout.acty_message;
        }
        break;
      }
      case 412458155: {
        if(tag.equals("layout/fragment_wallet_list_0")) {
          return R.layout.fragment_wallet_list;
        }
        break;
      }
      case 500404908: {
        if(tag.equals("layout/fragment_gotopay_0")) {
          return R.layout.fragment_gotopay;
        }
        break;
      }
      case 541085785: {
        if(tag.equals("layout/fair_item1_0")) {
          return R.layout.fair_item1;
        }
        break;
      }
      case 549424183: {
        if(tag.equals("layout/release_theme_item_0")) {
          return R.layout.release_theme_item;
        }
        break;
      }
      case 648494641: {
        if(tag.equals("layout/user_edit_texts_0")) {
          return R.layout.user_edit_texts;
        }
        break;
      }
      case 678479218: {
        if(tag.equals("layout/item_user_tea_manage_0")) {
          return R.layout.item_user_tea_manage;
        }
        break;
      }
      case 739896779: {
        // As with dialog_btn_two_5t, the "22" belongs to the layout name, giving
        // "layout/release_address_details22_0". This is different from
        // "layout/release_address_details_0" earlier in the switch.
        if(tag.equals("layout/release_address_details22_0")) {
          return R.layout.release_address_details22;
        }
        break;
      }
      case 934108318: {
        if(tag.equals("layout/fragment_wallet_detail_0")) {
          return R.layout.fragment_wallet_detail;
        }
        break;
      }
      case 972616009: {
        if(tag.equals("layout/fragment_details_0")) {
          return R.layout.fragment_details;
        }
        break;
      }
      case 1040775116: {
        if(tag.equals("layout/user_tea_manage_soon_item_0")) {
          return R.layout.user_tea_manage_soon_item;
        }
        break;
      }
      case 1133586171: {
        if(tag.equals("layout/user_tea_dating_item_over_0")) {
          return R.layout.user_tea_dating_item_over;
        }
        break;
      }
      case 1135372084: {
        if(tag.equals("layout/fragment_home_header_0")) {
          return R.layout.fragment_home_header;
        }
        break;
      }
      case 1295130086: {
        if(tag.equals("layout/fragment_threelogin_0")) {
          return R.layout.fragment_threelogin;
        }
        break;
      }
      case 1303891781: {
        if(tag.equals("layout/user_edit_nickname_0")) {
          return R.layout.user_edit_nickname;
        }
        break;
      }
      case 1352480574: {
        // "layout/fragment_myorder_list2_0" and "layout/fragment_myorder_list_0" differ by one
        // character before the suffix. Each maps to its own R.layout id.
        if(tag.equals("layout/fragment_myorder_list2_0")) {
          return R.layout.fragment_myorder_list2;
        }
        break;
      }
      case 1378586649: {
        if(tag.equals("layout/user_tea_dating_item_drafts_0")) {
          return R.layout.user_tea_dating_item_drafts;
        }
        break;
      }
      case 1415532616: {
        if(tag.equals("layout/user_tea_friend_event_0")) {
          return R.layout.user_tea_friend_event;
        }
        break;
      }
      case 1418533224: {
        if(tag.equals("layout/user_tea_manage_soon_0")) {
          return R.layout.user_tea_manage_soon;
        }
        break;
      }
      case 1460653949: {
        if(tag.equals("layout/fragment_order_detail_0")) {
          return R.layout.fragment_order_detail;
        }
        break;
      }
      case 1488643166: {
        if(tag.equals("layout/fragment_certificate_0")) {
          return R.layout.fragment_certificate;
        }
        break;
      }
      case 1565937888: {
        if(tag.equals("layout/fragment_home_main_3_item_0")) {
          return R.layout.fragment_home_main_3_item;
        }
        break;
      }
      case 1590477709: {
        if(tag.equals("layout/user_tea_friend_comment_0")) {
          return R.layout.user_tea_friend_comment;
        }
        break;
      }
      case 1638430003: {
        if(tag.equals("layout/release_supporting_item_0")) {
          return R.layout.release_supporting_item;
        }
        break;
      }
      case 1720704947: {
        if(tag.equals("layout/fragment_secondary_ib_bar_0")) {
          return R.layout.fragment_secondary_ib_bar;
        }
        break;
      }
      case 1723136352: {
        if(tag.equals("layout/fragment_secondary_tea_bar_0")) {
          return R.layout.fragment_secondary_tea_bar;
        }
        break;
      }
      case 1730125637: {
        if(tag.equals("layout/fragment_getmoney_0")) {
          return R.layout.fragment_getmoney;
        }
        break;
      }
      case 1834000915: {
        if(tag.equals("layout/user_tea_manage_over_item_0")) {
          return R.layout.user_tea_manage_over_item;
        }
        break;
      }
      case 1969744717: {
        if(tag.equals("layout/fragment_fairbuycar_0")) {
          return R.layout.fragment_fairbuycar;
        }
        break;
      }
      case 2004562519: {
        if(tag.equals("layout/fragment_market_0")) {
          return R.layout.fragment_market;
        }
        break;
      }
      case 2020883343: {
        if(tag.equals("layout/fragment_comments_0")) {
          return R.layout.fragment_comments;
        }
        break;
      }
      case 2058329258: {
        // The "_80" is part of the layout name, so this tag ends "_bar_80_0", while plain
        // fragment_secondary_bar's tag ends "_bar_0".
        if(tag.equals("layout/fragment_secondary_bar_80_0")) {
          return R.layout.fragment_secondary_bar_80;
        }
        break;
      }
      case 2121839734: {
        if(tag.equals("layout/fragment_myorder_list_0")) {
          return R.layout.fragment_myorder_list;
        }
        break;
      }
    }
    // Reached when the tag's hash matches no label, or when it matched a label whose string
    // differed. Both cases return the same 0.
    return 0;
  }

  /**
   * Maps a numeric field id to its name by indexing the InnerBrLookup table. With one entry in
   * that table, id 0 returns "_all", and any other id, such as 1 or -1, returns null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are tested so a negative id, or one at or past the end, gives null instead of
    // ArrayIndexOutOfBoundsException. The upper bound reads the array's length, so it follows the
    // table if entries are added.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The id is used directly as the array index. A name's id is its position in sKeys, so
    // inserting a name in the middle would shift the id of every later name.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in its own nested class. Java initialises a nested class on its first
   * active use, so the array is built when convertBrIdToString first reads sKeys, not when
   * DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * "_all" sits at index 0 and is the only entry, so the length is 1 and the bounds check above
     * accepts just id 0.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
