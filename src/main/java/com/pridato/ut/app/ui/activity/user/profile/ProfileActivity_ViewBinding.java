/*
 * Connects the ProfileActivity layout to its fields and routes taps on five views to its onClick
 * method. The constructor looks up each required view by id, stores it in the target, and for
 * click views keeps a reference plus a debouncing listener. unbind nulls every field and detaches
 * every listener, and it can be called only once.
 */
package com.pridato.ut.app.ui.activity.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.pridato.ut.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach it
   * later.
   */
  private View view2131624328;

  private View view2131624342;

  private View view2131624330;

  private View view2131624332;

  private View view2131624336;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    // A single lookup serves both the field and the click handler; the view is cast to ImageView
    // and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131624328 = view;
    // DebouncingOnClickListener ignores rapid repeated taps before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    target.tvProfessionText = Utils.findRequiredViewAsType(source, R.id.tvProfessionText, "field 'tvProfessionText'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tvProfession, "field 'tvProfession'", TextView.class);
    target.tvInterestsText = Utils.findRequiredViewAsType(source, R.id.tvInterestsText, "field 'tvInterestsText'", TextView.class);
    target.tvInterests = Utils.findRequiredViewAsType(source, R.id.tvInterests, "field 'tvInterests'", TextView.class);
    target.rlInterests = Utils.findRequiredViewAsType(source, R.id.rlInterests, "field 'rlInterests'", RelativeLayout.class);
    target.tvBriefText = Utils.findRequiredViewAsType(source, R.id.tvBriefText, "field 'tvBriefText'", TextView.class);
    target.tvBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tvBriefIntroduction, "field 'tvBriefIntroduction'", TextView.class);
    // This row is bound both as a field and as a click source, like the avatar.
    view = Utils.findRequiredView(source, R.id.rlBriefIntroduction, "field 'rlBriefIntroduction' and method 'onClick'");
    target.rlBriefIntroduction = Utils.castView(view, R.id.rlBriefIntroduction, "field 'rlBriefIntroduction'", RelativeLayout.class);
    view2131624342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUtRefreshLayout = Utils.findRequiredViewAsType(source, R.id.utRefreshLayout, "field 'mUtRefreshLayout'", UTRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    // These rows are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rlNickname, "method 'onClick'");
    view2131624330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGender, "method 'onClick'");
    view2131624332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProfession, "method 'onClick'");
    view2131624336 = view;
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
    T target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvGender = null;
    target.tvDateOfBirth = null;
    target.tvProfessionText = null;
    target.tvProfession = null;
    target.tvInterestsText = null;
    target.tvInterests = null;
    target.rlInterests = null;
    target.tvBriefText = null;
    target.tvBriefIntroduction = null;
    target.rlBriefIntroduction = null;
    target.mUtRefreshLayout = null;
    target.mEmptyLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer call into it.
    view2131624328.setOnClickListener(null);
    view2131624328 = null;
    view2131624342.setOnClickListener(null);
    view2131624342 = null;
    view2131624330.setOnClickListener(null);
    view2131624330 = null;
    view2131624332.setOnClickListener(null);
    view2131624332 = null;
    view2131624336.setOnClickListener(null);
    view2131624336 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
