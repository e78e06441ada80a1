// Generated code from Butter Knife. Do not modify!
package com.pridato.ut.app.ui.frag.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pridato.ut.R;
import com.ut.third.widget.badgetextview.MaterialBadgeTextView;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a UsersFragment's layout in one pass. It assigns nineteen view fields, including the
 * not-logged-in and user containers, the count texts with their badge views, and two recycler
 * views. It also puts click listeners on fourteen views, all of which call onClick(View). unbind
 * undoes both halves.
 */
public class UsersFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses that to refuse a second call.
   */
  private UsersFragment target;

  /**
   * Fourteen fields like this one each hold a click-bound view solely so unbind can clear its
   * listener.
   */
  private View view2131624328;

  private View view2131624979;

  private View view2131624982;

  private View view2131624788;

  private View view2131624786;

  private View view2131624987;

  private View view2131624990;

  private View view2131624993;

  private View view2131624994;

  private View view2131624784;

  private View view2131624995;

  private View view2131624180;

  private View view2131624181;

  private View view2131624996;

  /**
   * Main thread only; target is final because each of the fourteen anonymous listeners captures
   * it.
   */
  @UiThread
  public UsersFragment_ViewBinding(final UsersFragment target, View source) {
    this.target = target;

    View view;
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    // The not-logged-in container and the user container are both required lookups, so the layout
    // must contain both ids at bind time.
    target.mNotLoginContainer = Utils.findRequiredViewAsType(source, R.id.notLoginContainer, "field 'mNotLoginContainer'", LinearLayout.class);
    target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'mUserContainer'", LinearLayout.class);
    // ivAvatar is the only field here that is also a click target: it is found, cast to ImageView,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131624328 = view;
    // Clicks go through a debouncing listener, which filters a rapid repeat click before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // The four *Point fields need MaterialBadgeTextView views, not plain TextViews; any other
    // widget at these ids makes binding throw.
    target.mFansPoint = Utils.findRequiredViewAsType(source, R.id.tv_fans_point, "field 'mFansPoint'", MaterialBadgeTextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.mAttentionPoint = Utils.findRequiredViewAsType(source, R.id.tv_attention_point, "field 'mAttentionPoint'", MaterialBadgeTextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.mFriendPoint = Utils.findRequiredViewAsType(source, R.id.tv_friend_point, "field 'mFriendPoint'", MaterialBadgeTextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.mPeoplePoint = Utils.findRequiredViewAsType(source, R.id.tv_people_point, "field 'mPeoplePoint'", MaterialBadgeTextView.class);
    // ivSetting is bound as a field only and gets no listener here.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // The two RecyclerView fields and nearestInterestLayout are also bound as fields only.
    target.nearestRecycler = Utils.findRequiredViewAsType(source, R.id.nearestRecycler, "field 'nearestRecycler'", RecyclerView.class);
    target.nearestInterestLayout = Utils.findRequiredViewAsType(source, R.id.nearest_interest_layout, "field 'nearestInterestLayout'", LinearLayout.class);
    target.mRoleRecyclerView = Utils.findRequiredViewAsType(source, R.id.roleRecyclerView, "field 'mRoleRecyclerView'", RecyclerView.class);
    // From here each view is a click target with no field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'onClick'");
    view2131624979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_layout, "method 'onClick'");
    view2131624982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and two others below are looked up by a numeric id literal rather than an R.id
    // constant; the lookup still fails unless the layout has a view with exactly that id.
    view = Utils.findRequiredView(source, 2131624788, "method 'onClick'");
    view2131624788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624786, "method 'onClick'");
    view2131624786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // friend_layout, people_layout, interest_layout and invite_friend_layout each get a listener
    // of their own, but all of them forward to the same handler.
    view = Utils.findRequiredView(source, R.id.friend_layout, "method 'onClick'");
    view2131624987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.people_layout, "method 'onClick'");
    view2131624990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_layout, "method 'onClick'");
    view2131624993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend_layout, "method 'onClick'");
    view2131624994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624784, "method 'onClick'");
    view2131624784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_layout, "method 'onClick'");
    view2131624995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two login views are required like every other id, and each forwards its click to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onClick'");
    view2131624180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "method 'onClick'");
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // money_layout is found by R.id like most views; only three lookups use numeric literals.
    view = Utils.findRequiredView(source, R.id.money_layout, "method 'onClick'");
    view2131624996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Fourteenth and last listener; onClick must distinguish all fourteen sources by the view
        // it receives.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the clearing below reach the fragment after this.target is nulled.
    UsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a second unbind throw at the check above.
    this.target = null;

    // Nulls the nineteen fields assigned in the constructor, so the fragment holds no views
    // afterward.
    target.mUtRefreshLayout = null;
    target.mNotLoginContainer = null;
    target.mUserContainer = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.levelLayout = null;
    target.tvFansNum = null;
    target.mFansPoint = null;
    target.tvAttentionNum = null;
    target.mAttentionPoint = null;
    target.tvFriendNum = null;
    target.mFriendPoint = null;
    target.tvPeopleNum = null;
    target.mPeoplePoint = null;
    target.ivSetting = null;
    target.nearestRecycler = null;
    target.nearestInterestLayout = null;
    target.mRoleRecyclerView = null;

    // Each listener is an anonymous class holding the fragment; setting it to null breaks that
    // link before the view field is dropped.
    view2131624328.setOnClickListener(null);
    view2131624328 = null;
    view2131624979.setOnClickListener(null);
    view2131624979 = null;
    view2131624982.setOnClickListener(null);
    view2131624982 = null;
    view2131624788.setOnClickListener(null);
    view2131624788 = null;
    view2131624786.setOnClickListener(null);
    view2131624786 = null;
    view2131624987.setOnClickListener(null);
    view2131624987 = null;
    view2131624990.setOnClickListener(null);
    view2131624990 = null;
    view2131624993.setOnClickListener(null);
    view2131624993 = null;
    view2131624994.setOnClickListener(null);
    view2131624994 = null;
    view2131624784.setOnClickListener(null);
    view2131624784 = null;
    view2131624995.setOnClickListener(null);
    view2131624995 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624996.setOnClickListener(null);
    // Last of the fourteen; a view added to the constructor's listener list needs its pair here.
    view2131624996 = null;
  }
}
