/*
 * Connects a UserFragment's fields to views found under a root view, sends taps on the clickable
 * views to the fragment's onClick, and later undoes all of it. The constructor looks up each view
 * by resource id and assigns it to a fragment field. For the clickable views, it also keeps its
 * own reference and installs a listener that forwards the tap to target.onClick. unbind is meant
 * to run once, after the constructor: it nulls the fragment's fields, detaches every listener it
 * installed and clears target, so a second call throws instead of silently doing nothing.
 */
package com.pridato.ut.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ut.third.widget.pulltorefresh.PullToRefreshScrollView;
import com.pridato.ut.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null value is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. The two login views have
   * no field in the fragment, so these fields are the only references this class holds to them.
   */
  private View headLayoutView;
  private View teaLayoutView;
  private View marketLayoutView;
  private View moneyLayoutView;
  private View cardLayoutView;
  private View attentionLayoutView;
  private View inviteLayoutView;
  private View accountsLayoutView;
  private View extendLayoutView;
  private View shareLayoutView;
  private View moreLayoutView;
  private View fansLayoutView;
  private View wxLoginView;
  private View mobileLoginView;

  /**
   * Expects source to contain every id listed below with the expected view type. The quoted
   * description string is used in the error ButterKnife raises when a lookup fails, which makes a
   * missing or mistyped view fail here rather than later in the fragment.
   */
  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mNotLoginContainer = Utils.findRequiredViewAsType(source, R.id.notLoginContainer, "field 'mNotLoginContainer'", LinearLayout.class);
    target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'mUserContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mIds = Utils.findRequiredViewAsType(source, R.id.tv_ids, "field 'mIds'", TextView.class);
    // Scratch reference reused for each clickable view, so that the same instance is cast into the
    // fragment field, remembered privately and given a listener.
    View view;
    // Clickable views are looked up as plain Views first and then cast separately, because the
    // same instance is needed three times; the description names both the field and the onClick
    // method that depend on this id.
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'onClick'");
    target.headLayout = Utils.castView(view, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    headLayoutView = view;
    // A debouncing listener collapses rapid repeated taps. It passes the tapped view as p0, so a
    // single onClick in the fragment serves every view and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, remember and listen sequence repeats for each clickable layout. Only
    // the field, id and cast type change: some layouts are LinearLayout and others RelativeLayout,
    // and a wrong type fails during the cast.
    view = Utils.findRequiredView(source, R.id.tea_layout, "field 'teaLayout' and method 'onClick'");
    target.teaLayout = Utils.castView(view, R.id.tea_layout, "field 'teaLayout'", LinearLayout.class);
    teaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_layout, "field 'marketLayout' and method 'onClick'");
    target.marketLayout = Utils.castView(view, R.id.market_layout, "field 'marketLayout'", LinearLayout.class);
    marketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_layout, "field 'moneyLayout' and method 'onClick'");
    target.moneyLayout = Utils.castView(view, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
    moneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout' and method 'onClick'");
    target.cardLayout = Utils.castView(view, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Counter text views are plain bindings with no listener, so no private reference is kept and
    // unbind only nulls their fragment field.
    target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mAttentionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onClick'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", RelativeLayout.class);
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mInviteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onClick'");
    target.inviteLayout = Utils.castView(view, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accounts_layout, "field 'accountsLayout' and method 'onClick'");
    target.accountsLayout = Utils.castView(view, R.id.accounts_layout, "field 'accountsLayout'", RelativeLayout.class);
    accountsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_layout, "field 'extendLayout' and method 'onClick'");
    target.extendLayout = Utils.castView(view, R.id.extend_layout, "field 'extendLayout'", RelativeLayout.class);
    extendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onClick'");
    target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", RelativeLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mFansNum'", TextView.class);
    // These two layouts are bound without a click handler, so unbind clears them with the other
    // fragment fields and has no listener to detach.
    target.myShareLayout = Utils.findRequiredViewAsType(source, R.id.my_share_layout, "field 'myShareLayout'", RelativeLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    // The login views are looked up only to attach the click listener. Their description names no
    // field, because the fragment has none for them.
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "method 'onClick'");
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before the null check; the same local is then used for every
    // field reset below.
    T target = this.target;
    // A second call, or a call after clearing, fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each fragment field assigned in the constructor, so the fragment no longer points at
    // views from the layout after unbinding.
    target.pullToRefreshScrollView = null;
    target.mNotLoginContainer = null;
    target.mUserContainer = null;
    target.ivAvatar = null;
    target.mUserName = null;
    target.mIds = null;
    target.headLayout = null;
    target.teaLayout = null;
    target.marketLayout = null;
    target.moneyLayout = null;
    target.cardLayout = null;
    target.mAttentionNum = null;
    target.attentionLayout = null;
    target.mInviteNum = null;
    target.inviteLayout = null;
    target.accountsLayout = null;
    target.extendLayout = null;
    target.shareLayout = null;
    target.moreLayout = null;
    target.fansLayout = null;
    target.mFansNum = null;
    target.myShareLayout = null;
    target.root_layout = null;

    // Each remembered clickable view loses its listener before its reference is dropped. The
    // listeners close over target, so detaching them stops later taps from reaching the fragment.
    // This relies on the constructor having set all fourteen references.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    teaLayoutView.setOnClickListener(null);
    teaLayoutView = null;
    marketLayoutView.setOnClickListener(null);
    marketLayoutView = null;
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    accountsLayoutView.setOnClickListener(null);
    accountsLayoutView = null;
    extendLayoutView.setOnClickListener(null);
    extendLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;

    // Runs last, so that the null check at the top of unbind catches any later call.
    this.target = null;
  }
}
